/*
 * Checks HomeActivity's scan, scanned-app, data-usage and exit screens under Robolectric, each
 * shown as a fragment inside a freshly built HomeActivity. A local store server supplies release
 * dates for the scan, and ShadowNetworkStatsManagerForTest.usages supplies the data-usage figures.
 * The store, the store.url property, those usages and Koin are all reset after each test, so no
 * test sees another's data. Results are read from activity- or fragment-scoped view models and
 * from the views.
 */
package com.privedor.appupdate.update

import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.ui.activities.HomeActivity
import com.privedor.appupdate.update.ui.activities.ScannedAppsActivity
import com.privedor.appupdate.update.ui.activities.ScanningActivity
import com.privedor.appupdate.update.ui.fragments.AppDataUsageFragment
import com.privedor.appupdate.update.ui.fragments.PeriodPopupAdapter
import com.privedor.appupdate.update.ui.newActivities.ExitActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StoreStandIn
import states.ScanReady
import viewmodels.AppDataUsageViewModel
import viewmodels.ExitViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Network-stats classes are replaced by these shadows; the data-usage test feeds them through
 * ShadowNetworkStatsManagerForTest.usages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNetworkStatsManagerForTest::class, ShadowNetworkStatsForTest::class])
class AppScanAndExitTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so every test gets its own store, which down
     * stops.
     */
    private val store = StoreStandIn()

    @After
    fun down() {
        store.stop()
        // Clearing the property means no later test sees the address of a stopped store.
        System.clearProperty("store.url")
        ShadowNetworkStatsManagerForTest.usages.clear()
        stopKoin()
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * commitNow adds the fragment at once, so its view exists when this returns; by default it
     * goes into the activity's content view.
     */
    private fun <T : Fragment> HomeActivity.show(fragment: T, container: Int = android.R.id.content): T {
        supportFragmentManager.beginTransaction().add(container, fragment).commitNow()
        return fragment
    }

    @Test
    fun theAppScanEndsReadyWithTheAppTheStoreDatesLater() {
        // Both apps share the install date Jun 01, 2020. The store dates one later (Jan 01, 2030)
        // and one earlier (Jan 01, 2010), so only com.example.newer counts as having an update,
        // and updates is 1.
        val installed = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).parse("Jun 01, 2020")!!.time
        install("com.example.newer", installed)
        install("com.example.older", installed)
        // The store's address is set before the scan screen is shown.
        System.setProperty("store.url", store.put("com.example.newer", "Jan 01, 2030", "2.0").put("com.example.older", "Jan 01, 2010", "1.0").start())

        val home = home()
        home.show(ScanningActivity())
        // Taken from the activity's ViewModelProvider, the scope the scan results are read from.
        val viewModel = ViewModelProvider(home)[ExitViewModel::class.java]
        // Percent 100 marks the end of the scan, and the ScanReady values are read only after it.
        waitFor { (viewModel.state.value as? ScanReady)?.progress?.percent == 100 }
        val done = (viewModel.state.value as ScanReady).progress
        assertEquals(1, done.updates)
        assertEquals(listOf("com.example.newer"), done.apps.filter { it.isUpdateAvailable }.map { it.appPackageName })
        waitFor { viewModel.scannedApps.value!!.isNotEmpty() }
        assertEquals(done.apps.size, viewModel.scannedApps.value!!.size)
        val screen = home.supportFragmentManager.fragments.filterIsInstance<ScanningActivity>().single().requireView()
        assertEquals(home.getString(R.string.scan_done, done.checked, 1), screen.findViewById<TextView>(R.id.scanText).text)
        val list = screen.findViewById<RecyclerView>(R.id.list)
        // A row must not span the full width of the list.
        assertTrue(list.rowWhere { true }.width < list.width)

        // Its collectors end with its view, and the screen may go off once it is gone.
        val scanning = home.supportFragmentManager.fragments.filterIsInstance<ScanningActivity>().single()
        // The screen is kept on while the scan fragment is present.
        assertTrue(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // Detaching destroys the fragment's view but keeps the fragment, so subscriptionCount
        // falling to 0 shows that the state collectors stopped with the view.
        home.supportFragmentManager.beginTransaction().detach(scanning).commitNow()
        val collectors = (viewModel.state as MutableStateFlow).subscriptionCount
        waitFor { collectors.value == 0 }
        assertEquals(0, collectors.value)
        // Only removing the fragment clears FLAG_KEEP_SCREEN_ON.
        home.supportFragmentManager.beginTransaction().remove(scanning).commitNow()
        assertEquals(0, home.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun aScannedAppOpensItsDetailWhichSharesTheStoreLink() {
        val home = home()
        // The list data goes into the activity's ExitViewModel before the fragment is shown, so
        // the list binds it on creation.
        ViewModelProvider(home)[ExitViewModel::class.java].scannedAppsData.value = listOf(
            ApplicationsDataClass("com.example.one").apply { appName = "One"; appVersion = "1.2"; appVersionCode = 12 },
            ApplicationsDataClass("com.example.two").apply { appName = "Two"; appVersion = "3.0"; appVersionCode = 30 }
        )
        // Shown in the nav host container so that the tap below navigates through NavHostFragment.
        val list = home.show(ScannedAppsActivity(), R.id.nav_host_fragment_container).requireView().findViewById<RecyclerView>(R.id.appList)
        waitFor { list.adapter?.itemCount == 2 }
        list.rowWhere { it.findViewById<TextView>(R.id.tvAppName).text == "Two" }.findViewById<View>(R.id.mCard).performClick()

        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        waitFor { host.navController.currentDestination?.id == R.id.scannedAppViewFragment }
        val detail = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("Two", detail.findViewById<TextView>(R.id.appNameText).text)
        // The version line uses appVersion (3.0), not appVersionCode.
        assertEquals("Current Version: 3.0", detail.findViewById<TextView>(R.id.versionText).text)

        detail.findViewById<View>(R.id.shareCard).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the confirm click before the started
        // activity is read.
        ShadowLooper.idleMainLooper()
        // The started intent wraps the share intent in EXTRA_INTENT, and its text must end with
        // the app's details?id= path.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.example.two"))
    }

    @Test
    fun dataUsageShowsTodaysBytesAndHidesTheChartForAnEmptyPeriod() {
        val now = System.currentTimeMillis()
        // For this app's uid, Wi-Fi 3000 received / 1000 sent plus mobile 500 / 200 sum to 3500
        // and 1200; uid 12345 below adds a second card.
        ShadowNetworkStatsManagerForTest.usages += Usage(ConnectivityManager.TYPE_WIFI, Process.myUid(), 3000, 1000, now - 1000)
        ShadowNetworkStatsManagerForTest.usages += Usage(ConnectivityManager.TYPE_MOBILE, Process.myUid(), 500, 200, now - 1000)
        ShadowNetworkStatsManagerForTest.usages += Usage(ConnectivityManager.TYPE_WIFI, 12345, 2048, 0, now - 1000)
        // Called after the usages are in place and before the screen is built.
        ShadowNetworkStatsManagerForTest.publishService()
        val home = home()
        val screen = home.show(AppDataUsageFragment())
        val viewModel = ViewModelProvider(screen)[AppDataUsageViewModel::class.java]
        waitFor { viewModel.receivedUsageSummary.value?.isNotEmpty() == true }
        // Summaries are keyed by the uid's package name, or by the uid number when it has no name.
        val key = app.packageManager.getNameForUid(Process.myUid()) ?: Process.myUid().toString()
        assertEquals(mapOf("received" to 3500L, "sent" to 1200L), viewModel.receivedUsageSummary.value!![key])
        val chart = screen.requireView().findViewById<ViewGroup>(R.id.chart)
        assertEquals(View.VISIBLE, chart.visibility)
        assertEquals(2, chart.childCount)
        val card = (0 until 2).map { chart.getChildAt(it) }.single { it.findViewById<TextView>(R.id.cardTitleText).text == key }
        // Sizes are whole KB rounded down: 3500 / 1024 ≈ 3.4 gives 3 KB, 1200 / 1024 ≈ 1.2 gives 1
        // KB, and the total 4700 / 1024 ≈ 4.6 gives 4 KB, not 5.
        assertEquals(listOf("3 KB ", "1 KB ", "4 KB "), listOf(R.id.receiveText, R.id.sentText, R.id.totalText).map { card.findViewById<TextView>(it).text })

        screen.requireView().findViewById<View>(R.id.periodSelector).performClick()
        val popupList = screen.popupWindow!!.contentView.findViewById<RecyclerView>(R.id.list)
        val options = popupList.adapter as PeriodPopupAdapter
        // Option 5 is bound to a fresh holder and clicked directly, without laying out the popup's
        // rows. It selects a period that holds none of the entries stamped a second ago, so the
        // summary empties and the chart is hidden.
        val lastMonth = options.createViewHolder(popupList, 0).also { options.bindViewHolder(it, 5) }
        lastMonth.itemView.performClick()
        waitFor { viewModel.receivedUsageSummary.value?.isEmpty() == true }
        assertEquals(View.GONE, chart.visibility)
    }

    @Test
    fun theExitScreenListsItsRowsAndItsButtonsGoUp() {
        // Each button gets its own HomeActivity, because every click finishes the one it was shown
        // in.
        for (button in listOf(R.id.primaryButton, R.id.secondaryButton, R.id.button)) {
            val home = home()
            val exit = home.show(ExitActivity())
            val rows = exit.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Three rows, the first titled title_system_updates.
            waitFor { rows.adapter?.itemCount == 3 }
            assertEquals(exit.getString(R.string.title_system_updates), rows.rowWhere { true }.findViewById<TextView>(R.id.tvAppName).text)
            exit.requireView().findViewById<View>(button).performClick()
            assertTrue(home.isFinishing)
        }
    }

    @Test
    fun theExitInterstitialEndsInItsCallback() {
        val exit = home().show(ExitActivity())
        var done = false
        // For a user who is not premium, the callback must still fire once the exit ad step ends.
        ExitActivity.showExitAd(exit) { done = true }
        waitFor { done }
        assertTrue(done)
        assertFalse(exit.isPremiumUser())
    }
}
