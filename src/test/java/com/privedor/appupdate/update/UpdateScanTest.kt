/*
 * Tests the update scan against a StoreStandIn whose address is passed through the "store.url"
 * system property, with apps added by install. It covers flagging during a full scan, a store that
 * is down, the single-app screen, uninstalling, and history saved in Room. Database reads go
 * through offMain because Room refuses queries on the main thread. After each test the store is
 * stopped and the property cleared, so no later test reaches this server.
 */
package com.privedor.appupdate.update

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.db.DataBaseUtil
import com.privedor.appupdate.update.ui.activities.AppUpdateScreenActivity
import com.privedor.appupdate.update.ui.activities.HistoryActivity
import com.privedor.appupdate.update.ui.activities.MainActivity
import com.quavotix.appupdate.update.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StoreStandIn
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UpdateScanTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own store.
     */
    private val store = StoreStandIn()
    /**
     * Parsed with an English locale so the month name parses under any default locale. A store
     * date after this is expected to flag an update, and one before it is not.
     */
    private val installedOn = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).parse("Jun 01, 2020")!!.time

    @After
    fun down() {
        store.stop()
        System.clearProperty("store.url")
        stopKoin()
    }

    private fun historyRows() = offMain { KoinJavaComponent.get<DataBaseUtil>(DataBaseUtil::class.java).dao().getHistory() }

    private fun scan(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnScan).performClick()
        // The scan is finished once the button label reads "Scan Done".
        waitFor { main.findViewById<TextView>(R.id.btnScan).text == "Scan Done" }
        return main
    }

    @Test
    fun scanFlagsTheAppWithANewerStoreDateAndSavesOneHistoryRow() {
        install("com.example.newer", installedOn)
        install("com.example.older", installedOn)
        // newer gets a store date after installedOn and older one before it, so only newer should
        // be flagged.
        System.setProperty("store.url", store.put("com.example.newer", "Jan 01, 2030", "2.0").put("com.example.older", "Jan 01, 2010", "1.0").start())

        val main = scan()

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.pendingUpdateCard).visibility)
        val pending = main.findViewById<RecyclerView>(R.id.updateAppsRecycler).adapter!!
        assertEquals(1, pending.itemCount)
        assertEquals("com.example.newer", main.updateList!!.single { it.isUpdateAvailable }.appPackageName)
        // the two installed apps and this app itself, which the store does not list
        assertEquals("3", main.findViewById<TextView>(R.id.tvScannedApps).text)
        // Matches the single row in the pending list.
        assertEquals("1", main.findViewById<TextView>(R.id.tvAvailableUpdates).text)
        waitFor { historyRows().isNotEmpty() }
        val rows = historyRows()
        assertEquals(1, rows.size)
        // The count is stored as text, so "1" is compared rather than 1.
        assertEquals("1", rows[0].availableUpdatesApps)
    }

    @Test
    fun scanWithTheStoreDownFlagsNothingAndStillEnds() {
        install("com.example.newer", installedOn)
        // Starting and then stopping the store gives an address nothing answers at. The scan must
        // still reach "Scan Done" with zero updates.
        System.setProperty("store.url", store.start())
        store.stop()

        val main = scan()

        assertEquals(0, main.findViewById<RecyclerView>(R.id.updateAppsRecycler).adapter!!.itemCount)
        assertEquals("0", main.findViewById<TextView>(R.id.tvAvailableUpdates).text)
    }

    private fun openApp(packageName: String): AppUpdateScreenActivity {
        // appUpdateDate is set to installedOn, so the screen compares the store date with it.
        val app = ApplicationsDataClass(packageName).apply { appName = packageName; appUpdateDate = installedOn }
        val intent = Intent(RuntimeEnvironment.getApplication(), AppUpdateScreenActivity::class.java).putExtra("selectedApp", app)
        return Robolectric.buildActivity(AppUpdateScreenActivity::class.java, intent).setup().get()
    }

    @Test
    fun oneAppShowsUpdateNowOnlyWhenTheStoreDateIsLater() {
        System.setProperty("store.url", store.put("com.example.newer", "Jan 01, 2030", "2.0").put("com.example.older", "Jan 01, 2010", "1.0").start())
        val newer = openApp("com.example.newer")
        val newerButton = newer.findViewById<TextView>(R.id.btnAction)
        waitFor { newerButton.text == newer.getString(R.string.update_now) }
        assertEquals(newer.getString(R.string.update_now), newerButton.text)

        val older = openApp("com.example.older")
        val olderButton = older.findViewById<TextView>(R.id.btnAction)
        // The older app must end with the poipo text on the same button instead of update_now.
        waitFor { olderButton.text == older.getString(R.string.poipo) }
        assertEquals(older.getString(R.string.poipo), olderButton.text)
    }

    @Test
    fun uninstallingTheAppBroadcastsItsRemovalAndCloses() {
        install("com.example.gone", installedOn)
        System.setProperty("store.url", store.start())
        val screen = openApp("com.example.gone")
        // The uninstall is started for a result. The test removes the package itself and returns
        // RESULT_OK, after which the screen must broadcast packageName + ".unInstall" and finish.
        screen.findViewById<View>(R.id.btnUnInstallApp).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, request.intent.action)

        shadowOf(RuntimeEnvironment.getApplication().packageManager).removePackage("com.example.gone")
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)

        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals(screen.packageName + ".unInstall", sent.action)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun historyShowsTheEmptyStateThenTheSavedScan() {
        val empty = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // Before any scan the history is empty, and tvEmpty is shown once the asynchronous load
        // completes.
        waitFor { empty.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tvEmpty).visibility)

        install("com.example.newer", installedOn)
        System.setProperty("store.url", store.put("com.example.newer", "Jan 01, 2030", "2.0").start())
        scan()
        waitFor { historyRows().isNotEmpty() }

        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.historyRecycler)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Two scanned apps are the installed one and this app itself, which the store does not
        // list.
        assertEquals("2", row.findViewById<TextView>(R.id.tvScannedApps).text)
        assertEquals("1", row.findViewById<TextView>(R.id.tvAvailableUpdates).text)
    }
}
