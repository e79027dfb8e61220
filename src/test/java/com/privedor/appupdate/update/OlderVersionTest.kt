/*
 * Robolectric tests for the update-checking part of the app. A boot broadcast arms a daily alarm.
 * Its receiver compares each installed app's update time with the date the store reports, keeps
 * the newer ones in AppController and posts a notification. The list, row and detail screens then
 * show those apps and the store's version. Store answers come from a local HTTP server whose
 * address is passed through the "store.url" system property. The down step stops that server and
 * clears the property.
 */
package com.privedor.appupdate.update

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.quavotix.appupdate.updateappslist.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StoreStandIn
import java.net.InetAddress
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OlderVersionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val store = StoreStandIn()
    /**
     * A getter, so each access reads the alarm service of the current test's application.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @After
    fun down() {
        store.stop()
        // Cleared after every test, so a later test does not reach a stopped server.
        System.clearProperty("store.url")
        stopKoin()
    }

    @Test
    fun bootArmsTheDailyReminder() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The boot receiver's work runs on the main looper, which must be idled before an alarm is
        // scheduled.
        ShadowLooper.idleMainLooper()
        val alarm = alarms.nextScheduledAlarm!!
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day between reminders.
        assertEquals(24 * 60 * 60 * 1000L, alarm.interval)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation!!).savedIntent.component?.className)
    }

    @Test
    fun theReminderStoresTheAppsWithUpdatesAndNotifies() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Both apps count as installed on Jun 01 2020. The store dates the newer one Jan 01 2030,
        // later than that, so it is listed; the older one is dated Jan 01 2010, earlier, so it is
        // not.
        val installed = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).parse("Jun 01, 2020")!!.time
        install("com.example.newer", installed)
        install("com.example.older", installed)
        System.setProperty("store.url", store.put("com.example.newer", "Jan 01, 2030", "2.0").put("com.example.older", "Jan 01, 2010", "1.0").start())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        val reminder = alarms.nextScheduledAlarm!!.operation!!
        reminder.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }

        assertEquals(listOf("com.example.newer"), AppController.getInstance().getNewVersionAppList())
        val notification = notifications.allNotifications.single()
        assertEquals(ListAppUpdaterActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)

        // Once updated, the next check leaves nothing in the list.
        install("com.example.newer", SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).parse("Feb 01, 2030")!!.time)
        // Reinstalled on Feb 01 2030, after the store's Jan 01 2030, so the same reminder now
        // stores an empty list.
        reminder.send()
        waitFor { AppController.getInstance().getNewVersionAppList().isEmpty() }
        assertEquals(emptyList<String>(), AppController.getInstance().getNewVersionAppList())

        // An announcement of no apps says so.
        Controller(app).sendNotifyAvailableNVApps(emptyList())
        // An empty list still posts a notification, worded with a count of 0.
        assertEquals(app.getString(R.string.notifyUpdateCount, 0), shadowOf(notifications.allNotifications.last()).contentText)
    }

    @Test
    fun aRecycledMenuRowShowsItsOwnItem() {
        val items = listOf("One", "Two").map { ItemModel().apply { title = it; icon = R.drawable.ic_back.toString() } }
        val adapter = ItemAdapter(app, items)
        val parent = ListView(app)
        // Passing row 0's view as convertView for position 1 checks that a reused view is rebound
        // to its new item.
        val row = adapter.getView(1, adapter.getView(0, null, parent), parent)
        assertEquals("Two", row.findViewById<TextView>(R.id.tvRowTitle).text)
    }

    private fun list(): ListAppUpdaterActivity = Robolectric.buildActivity(ListAppUpdaterActivity::class.java).setup().get()

    @Test
    fun theUpdateListShowsTheStoredAppsOrItsEmptyView() {
        // With nothing stored, the list screen shows its empty view.
        assertEquals(View.VISIBLE, list().findViewById<View>(R.id.rlEmptyList).visibility)

        install("com.example.newer", version = "1.4")
        AppController.getInstance().setNewVersionAppList(listOf("com.example.newer"))
        val screen = list()
        val rows = screen.findViewById<ListView>(R.id.updatedList)
        waitFor { rows.adapter?.count == 1 }
        val row = rows.adapter.getView(0, null, rows)
        assertEquals("com.example.newer", row.findViewById<TextView>(R.id.tvRowPackageName).text)
        // The version comes from the installed package, not from the store.
        assertEquals("1.4", row.findViewById<TextView>(R.id.tvRowVersion).text)
        assertEquals(screen.getString(R.string.tvNewUpdateAvailable), row.findViewById<Button>(R.id.rowBtn).text)
    }

    @Test
    fun aRowGoesOnToItsDetailAfterTheAdFindsNoFill() {
        install("com.example.newer")
        AppController.getInstance().setNewVersionAppList(listOf("com.example.newer"))
        val screen = list()
        val rows = screen.findViewById<ListView>(R.id.updatedList)
        waitFor { rows.adapter?.count == 1 }
        rows.adapter.getView(0, null, rows).findViewById<Button>(R.id.rowBtn).performClick()
        // The row click first shows the ad dialog. After two seconds of looper time the detail
        // screen starts, with the package name as "AppModel".
        assertTrue(screen.dialog.isShowing)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(AppInfoDetailActivity::class.java.name, detail.component?.className)
        assertEquals("com.example.newer", detail.getStringExtra("AppModel"))
    }

    private fun detail(packageName: String) = Robolectric.buildActivity(
        AppInfoDetailActivity::class.java, Intent(app, AppInfoDetailActivity::class.java).putExtra("AppModel", packageName)
    ).setup().get()

    @Test
    fun theDetailComparesTheStoreVersion() {
        install("com.example.newer", version = "1.9")
        install("com.example.gone", version = "1.0")
        // The store has 1.10 against the installed 1.9; a plain string comparison would rank
        // "1.10" lower, yet the button offers the update.
        System.setProperty("store.url", store.put("com.example.newer", "Jan 01, 2030", "1.10").start())

        val newer = detail("com.example.newer")
        val button = newer.findViewById<Button>(R.id.btnUpdateChecker)
        waitFor { button.text == newer.getString(R.string.tvUpdateNow) + " 1.10" }
        assertEquals(newer.getString(R.string.tvUpdateNow) + " 1.10", button.text)
        assertTrue(button.height > 0)
        // The button's tint for its current state has alpha 0, meaning fully transparent.
        assertEquals(0, Color.alpha(button.backgroundTintList!!.getColorForState(button.drawableState, Color.BLACK)))
        val gone = detail("com.example.gone").findViewById<TextView>(R.id.tvCheckUpdate)
        // A package the store does not know is reported as unpublished.
        waitFor { gone.text == app.getString(R.string.tvAppIsUnpublished) }
        assertEquals(app.getString(R.string.tvAppIsUnpublished), gone.text)
    }

    @Test
    fun theDetailShowsBeforeTheStoreAnswers() {
        install("com.example.newer", version = "1.9")
        // Port 0 picks a free port on loopback. The detail screen is built before the request is
        // accepted, so its first text is captured before any store answer.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { slowStore ->
            System.setProperty("store.url", "http://${slowStore.inetAddress.hostAddress}:${slowStore.localPort}/store")
            val button = detail("com.example.newer").findViewById<Button>(R.id.btnUpdateChecker)
            val before = button.text
            slowStore.accept().use { store ->
                val request = store.getInputStream().bufferedReader()
                // readLine gives an empty line at the end of the request headers and null if the
                // connection closes.
                while (!request.readLine().isNullOrEmpty()) continue
                // The reply is minimal HTML whose version div carries 1.10, which the screen turns
                // into the update-now label.
                store.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nConnection: close\r\n\r\n<div class=\"version\">1.10</div>".toByteArray())
            }
            waitFor { button.text != before }
            assertEquals(app.getString(R.string.tvUpdateNow) + " 1.10", button.text)
        }
    }

    @Test
    fun feedbackShowsTheHelpTextAndMailsTheAddress() {
        val screen = Robolectric.buildActivity(
            FeedbackInfoActivity::class.java, Intent(app, FeedbackInfoActivity::class.java).putExtra("mHelp", 2)
        ).setup().get()
        assertEquals(screen.getString(R.string.tvHelpMessage), screen.findViewById<TextView>(R.id.tvHelpMessage).text)
        // Help mode 2 shows the help message and hides the Play button.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnGoPlay).visibility)

        screen.findViewById<View>(R.id.btnSendEmail).performClick()
        // Email is sent through a chooser; the mail intent sits in its EXTRA_INTENT and has
        // exactly one recipient.
        val mail = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(screen.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }
}
