/*
 * Drives the app-list screens under Robolectric against packages added to the shadow package
 * manager, and checks what their lists show and where a tap leads. Each test builds a screen,
 * waits for its RecyclerView rows to bind, then reads row texts or clicks row views. Usage access,
 * usage stats and package removal are changed through Robolectric shadows between steps, so the
 * order of steps within a test matters. Koin is stopped after every test.
 */
package com.privedor.appupdate.update

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.ui.activities.AppInfoActivity
import com.privedor.appupdate.update.ui.activities.AppUpdateScreenActivity
import com.privedor.appupdate.update.ui.activities.ManageAppsActivity
import com.privedor.appupdate.update.ui.activities.SystemAndUserAppsActivity
import com.privedor.appupdate.update.ui.fragments.AppUsageFragment
import com.privedor.appupdate.update.ui.fragments.PermissionFragment
import com.privedor.appupdate.update.ui.fragments.StorageFragment
import com.privedor.appupdate.update.ui.newActivities.UninstallAppsActivity
import com.quavotix.appupdate.update.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsageStatsManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppListsTest {
    /**
     * A getter rather than a stored value, so every use reads the application Robolectric set up
     * for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun down() {
        // Koin's global context outlives a single test, and stopping it lets the next test's
        // application start it afresh.
        stopKoin()
    }

    /**
     * Returns the item views of positions that currently have a bound view holder; positions not
     * laid out give null and mapNotNull drops them, so a long list can yield fewer views than
     * itemCount.
     */
    private fun rows(list: RecyclerView): List<View> {
        // Both conditions are needed because itemCount can already be non-zero before layout gives
        // position 0 a holder.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * The assertions compare these texts with package names, so tvAppName is expected to show the
     * package name of these test packages.
     */
    private fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tvAppName).text.toString() }

    /**
     * Searches only inside this fragment's view: both ViewPager pages use the id mRecycler, and an
     * activity-wide lookup would return whichever match comes first.
     */
    private fun Fragment.recycler(id: Int) = requireView().findViewById<RecyclerView>(id)

    /**
     * Sets this app's usage-stats app-op in the shadow AppOpsManager; the screen checks it at tap
     * time, which lets a test flip it between two clicks on the same row.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    @Test
    fun manageAppsSplitsUserAndSystemAppsAndOpensAppInfoOnlyWithUsageAccess() {
        // One user and one system package, so each list must hold one of them and lack the other.
        install("com.example.user")
        install("com.example.system", system = true)
        // Access is denied before the screen is built, so the first tap below meets the denied
        // case.
        usageAccess(AppOpsManager.MODE_IGNORED)
        val screen = Robolectric.buildActivity(ManageAppsActivity::class.java).setup().get()
        waitFor { screen.supportFragmentManager.fragments.isNotEmpty() }
        val userList = screen.supportFragmentManager.fragments[0].recycler(R.id.mRecycler)
        assertTrue("com.example.user" in names(userList))
        assertFalse("com.example.system" in names(userList))

        // Moving to page 1 without smooth scrolling makes the pager create the system-app
        // fragment, which then appears as fragments[1].
        screen.findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(1, false)
        waitFor { screen.supportFragmentManager.fragments.size > 1 }
        assertEquals(listOf("com.example.system"), names(screen.supportFragmentManager.fragments[1].recycler(R.id.mRecycler)))

        val userRow = rows(userList).first { it.findViewById<TextView>(R.id.tvAppName).text == "com.example.user" }
        userRow.findViewById<View>(R.id.mCard).performClick()
        // With usage access denied, the tap starts no activity and shows a dialog instead.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // The same row view is clicked again after access is granted, with no rebuild of the
        // screen.
        usageAccess(AppOpsManager.MODE_ALLOWED)
        userRow.findViewById<View>(R.id.mCard).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(AppInfoActivity::class.java.name, opened.component?.className)
        // The chosen app travels to AppInfoActivity as the selectedApp parcelable extra.
        assertEquals("com.example.user", opened.getParcelableExtra<ApplicationsDataClass>("selectedApp")?.appPackageName)
    }

    @Test
    fun appInfoSplitsPermissionsAndShowsTheTimeInForeground() {
        val info = PackageInfo().apply {
            packageName = "com.example.user"
            requestedPermissions = arrayOf("android.permission.CAMERA", "android.permission.READ_CONTACTS")
            // A permission counts as granted when its entry in requestedPermissionsFlags has
            // REQUESTED_PERMISSION_GRANTED. CAMERA has it and READ_CONTACTS has 0, so they go to
            // the allowed and denied lists respectively.
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED, 0)
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.user" }
        }
        shadowOf(app.packageManager).installPackage(info)
        // Total time in the foreground is 5,400,000 ms, which is 5,400 s or 1 h 30 min, so the
        // usage page must show 01:30:00.
        val usage = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.user")
            .setFirstTimeStamp(System.currentTimeMillis() - 3_600_000).setLastTimeStamp(System.currentTimeMillis())
            .setTotalTimeInForeground(5_400_000).build()
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_DAILY, usage)

        val intent = Intent(app, AppInfoActivity::class.java)
            .putExtra("selectedApp", ApplicationsDataClass("com.example.user").apply { appName = "User" })
        val screen = Robolectric.buildActivity(AppInfoActivity::class.java, intent).setup().get()
        waitFor { screen.supportFragmentManager.fragments.isNotEmpty() }
        val permissions = screen.supportFragmentManager.fragments.filterIsInstance<PermissionFragment>().single()
        fun permissionNames(id: Int) = rows(permissions.recycler(id)).map { it.findViewById<TextView>(R.id.tvPermission).text.toString() }
        // Names are expected as words built from the constant's last part:
        // android.permission.READ_CONTACTS shows as Read Contacts.
        assertEquals(listOf("Camera"), permissionNames(R.id.allowedRecycler))
        assertEquals(listOf("Read Contacts"), permissionNames(R.id.deniedRecycler))

        screen.findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(1, false)
        // Page 1 holds AppUsageFragment, and its view exists only once the pager has created it.
        waitFor { screen.supportFragmentManager.fragments.any { it is AppUsageFragment && it.view != null } }
        val usageView = screen.supportFragmentManager.fragments.filterIsInstance<AppUsageFragment>().single().requireView()
        val time = usageView.findViewById<TextView>(R.id.tvUsageTime)
        // The usage text is filled in after the view appears, so it is read only once it is
        // non-empty.
        waitFor { time.text.isNotEmpty() }
        assertEquals("01:30:00", time.text)
    }

    @Test
    fun systemAndUserAppsListTheirKindAndOpenTheUpdateScreen() {
        install("com.example.user")
        install("com.example.system", system = true)
        // The type extra picks the list: 1 gives the system apps under the system_apps header, 2
        // gives the user apps.
        fun open(type: Int) = Robolectric.buildActivity(
            SystemAndUserAppsActivity::class.java, Intent(app, SystemAndUserAppsActivity::class.java).putExtra("type", type)
        ).setup().get()

        val system = open(1)
        assertEquals(system.getString(R.string.system_apps), system.findViewById<TextView>(R.id.tvHeader).text)
        waitFor { system.supportFragmentManager.fragments.isNotEmpty() }
        assertEquals(listOf("com.example.system"), names(system.findViewById(R.id.mRecycler)))

        val user = open(2)
        waitFor { user.supportFragmentManager.fragments.isNotEmpty() }
        val userRows = rows(user.findViewById(R.id.mRecycler))
        val row = userRows.first { it.findViewById<TextView>(R.id.tvAppName).text == "com.example.user" }
        // btnAction on a user-app row opens AppUpdateScreenActivity.
        row.findViewById<View>(R.id.btnAction).performClick()
        assertEquals(AppUpdateScreenActivity::class.java.name, shadowOf(user).nextStartedActivity.component?.className)
    }

    @Test
    fun anAppUninstalledFromItsUpdateScreenLeavesTheUserList() {
        install("com.example.user")
        install("com.example.other")
        val screen = Robolectric.buildActivity(
            SystemAndUserAppsActivity::class.java, Intent(app, SystemAndUserAppsActivity::class.java).putExtra("type", 2)
        ).setup().get()
        waitFor { screen.supportFragmentManager.fragments.isNotEmpty() }
        val list = screen.findViewById<RecyclerView>(R.id.mRecycler)
        assertTrue("com.example.user" in names(list))

        // The package is still installed in the package manager, so its removal from the list
        // comes from the packageName + .unInstall broadcast carrying it as app, not from a fresh
        // package query; the other package must stay.
        app.sendBroadcast(Intent(app.packageName + ".unInstall").putExtra("app", ApplicationsDataClass("com.example.user")))
        waitFor { "com.example.user" !in names(list) }
        assertFalse("com.example.user" in names(list))
        assertTrue("com.example.other" in names(list))
    }

    @Test
    fun uninstallDropsTheRemovedAppFromTheList() {
        install("com.example.user")
        val controller = Robolectric.buildActivity(UninstallAppsActivity::class.java).setup()
        fun uninstallButton() = rows(controller.get().findViewById(R.id.appsRecycler))
            .first { it.findViewById<TextView>(R.id.tvAppName).text == "com.example.user" }.findViewById<View>(R.id.btnUnInstallApp)

        // A prompt answered after the screen was recreated leaves the list as it is.
        uninstallButton().performClick()
        // The delete prompt's request is kept so that it can be answered after recreate.
        val asked = shadowOf(controller.get()).nextStartedActivityForResult
        controller.recreate()
        // The cancel goes to the recreated activity's registry under the old request code.
        controller.get().activityResultRegistry.dispatchResult(asked.requestCode, Activity.RESULT_CANCELED, null)

        // controller.get() now returns the recreated activity, so every view is looked up afresh.
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.appsRecycler)
        val button = uninstallButton()
        // The row count before the removal; the list must end one row shorter.
        val before = list.adapter!!.itemCount
        button.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, request.intent.action)
        // The package leaves the shadow package manager before RESULT_OK arrives, so the screen
        // finds it gone when it handles the result.
        shadowOf(app.packageManager).removePackage("com.example.user")
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)

        waitFor { list.adapter!!.itemCount == before - 1 }
        assertFalse("com.example.user" in names(list))
    }

    @Test
    fun storageShowsTheSizesOfTheAppsFiles() {
        val dir = File(app.filesDir, "apps/com.example.user").apply { mkdirs() }
        // A 2 MiB file (2 × 1024 × 1024 bytes) shows as 2 MB with a trailing space, and with no
        // cache the total is the same 2 MB.
        File(dir, "base.apk").writeBytes(ByteArray(2 * 1024 * 1024))
        val intent = Intent(app, AppInfoActivity::class.java).putExtra(
            "selectedApp", ApplicationsDataClass("com.example.user").apply { appSourceDir = File(dir, "base.apk").path }
        )
        val host = Robolectric.buildActivity(AppInfoActivity::class.java, intent).setup().get()
        val storage = StorageFragment()
        // The fragment is added straight to the host's content view rather than through its pager,
        // and commitNow makes its view exist at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, storage).commitNow()
        val appSize = storage.requireView().findViewById<TextView>(R.id.tvAppSize)
        waitFor { appSize.text.isNotEmpty() }
        assertEquals("2 MB ", appSize.text)
        assertEquals("2 MB ", storage.requireView().findViewById<TextView>(R.id.tvTotal).text)

        // The app's cache folder in shared storage counts the files it holds.
        File(Environment.getExternalStorageDirectory(), "Android/data/com.example.user/cache/images").apply { mkdirs() }
            .resolve("a.bin").writeBytes(ByteArray(3 * 1024 * 1024))
        // A second fragment reads the sizes again now that the cache folder exists. The nested
        // images folder counts, so 3 MiB shows as 3 MB and the total is 2 + 3 = 5 MB.
        val again = StorageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, again).commitNow()
        val cache = again.requireView().findViewById<TextView>(R.id.tvCache)
        waitFor { cache.text.isNotEmpty() }
        assertEquals("3 MB ", cache.text)
        assertEquals("5 MB ", again.requireView().findViewById<TextView>(R.id.tvTotal).text)
    }
}
