/*
 * Robolectric tests for the home flow and its supporting parts. They cover a push message turned
 * into a notification, the navigation graph reached from the home scan button, and back handling
 * on the start destination. They also cover the crash-logger screen and two custom views built
 * from attribute sets. Navigation is checked through the NavController of the host fragment, so
 * each step reads its destination id rather than a view.
 */
package com.privedor.appupdate.update

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.privedor.appupdate.update.ui.PremiumItemView
import com.privedor.appupdate.update.ui.activities.HomeActivity
import com.privedor.appupdate.update.views.AppDataUsageCardView
import com.quavotix.appupdate.update.R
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
import org.robolectric.shadows.ShadowDialog
import pk.dradenor.anrspy.LoggerActivity
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class HomeAndPushTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun down() {
        stopKoin()
    }

    @Test
    fun aPushMessageBecomesANotificationThatOpensHome() {
        // From API 33 posting notifications needs this runtime permission, without which nothing
        // would be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // "gcm.n.e" set to "1" marks the intent as a notification message carrying a title and a
        // body.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Update ready").putExtra("gcm.n.body", "Two apps can be updated")
        // Runs on its own thread and waits with get(), so handling is finished before the asserts
        // and any exception it throws surfaces here.
        Executors.newSingleThreadExecutor().submit { service.handleIntent(message) }.get()

        // single() also fails if more than one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("AppNotification", notification.channelId)
        assertEquals("Update ready", shadowOf(notification).contentTitle)
        assertEquals("Two apps can be updated", shadowOf(notification).contentText)
        assertEquals(HomeActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    /**
     * The NavHostFragment in the container owns the controller whose destinations the tests read.
     */
    private fun navController(home: HomeActivity) =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    @Test
    fun homeScanOpensWifiUsersThenTheSpeedTestAndSaysWhenOffline() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val nav = navController(home)
        assertEquals(R.id.home_fragment, nav.currentDestination?.id)

        // Successive scan taps lead to different places: the first to the Wi-Fi scan, the one
        // after returning to the speed test.
        home.findViewById<View>(R.id.ivScan).performClick()
        waitFor { nav.currentDestination?.id == R.id.wifi_scan_fragment }
        assertEquals(R.id.wifi_scan_fragment, nav.currentDestination?.id)
        nav.navigateUp()
        // After navigating up the home fragment's view is rebuilt, so the button is looked up
        // again once it exists.
        waitFor { home.findViewById<View>(R.id.ivScan) != null }
        home.findViewById<View>(R.id.ivScan).performClick()
        waitFor { nav.currentDestination?.id == R.id.speed_test_fragment }
        assertEquals(R.id.speed_test_fragment, nav.currentDestination?.id)

        nav.navigateUp()
        waitFor { home.findViewById<View>(R.id.ivScan) != null }
        // With no active network the tap shows the offline dialog and the destination stays on
        // home.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        home.findViewById<View>(R.id.ivScan).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOfflineOk) != null)
        assertEquals(R.id.home_fragment, nav.currentDestination?.id)
    }

    @Test
    fun backOnTheStartDestinationLeavesHome() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(R.id.home_fragment, navController(home).currentDestination?.id)
        // Back on the start destination has nothing to pop, so the activity finishes.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun theLoggerShowsTheDetailsAndCloses() {
        val logger = Robolectric.buildActivity(
            LoggerActivity::class.java, Intent(app, LoggerActivity::class.java).putExtra("details", "main thread blocked 5 s")
        ).setup().get()
        assertEquals("main thread blocked 5 s", logger.findViewById<TextView>(pk.dradenor.anrspy.R.id.log_textview).text)
        logger.findViewById<View>(pk.dradenor.anrspy.R.id.btn_close).performClick()
        assertTrue(logger.isFinishing)
    }

    @Test
    fun theCustomViewsShowTheirAttributesAndSelectedColours() {
        // A started HomeActivity gives the views a themed context for their colours and layouts.
        val context = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val premium = PremiumItemView(
            context, Robolectric.buildAttributeSet().addAttribute(R.attr.price, "$9.99").addAttribute(R.attr.time, "Monthly")
                .addAttribute(R.attr.selected, "true").build()
        )
        // The selected state paints the price white and gives the card a background different from
        // the time text; deselecting turns the price back to textcolor.
        assertEquals("$9.99", premium.binding.priceText.text)
        assertEquals("Monthly", premium.binding.timeText.text)
        assertEquals(context.getColor(R.color.white), premium.binding.priceText.currentTextColor)
        assertTrue(premium.binding.card.cardBackgroundColor.defaultColor != premium.binding.timeText.currentTextColor)
        premium.setCardSelected(false)
        assertEquals(context.getColor(R.color.textcolor), premium.binding.priceText.currentTextColor)

        val card = AppDataUsageCardView(
            context, Robolectric.buildAttributeSet().addAttribute(R.attr.cardTitle, "Chrome").addAttribute(R.attr.cardTotal, "3 MB")
                .addAttribute(R.attr.cardSent, "1 MB").addAttribute(R.attr.cardReceive, "2 MB").build()
        )
        // Each attribute ends up both in its property and in the matching TextView.
        assertEquals(listOf("2 MB", "1 MB", "Chrome", "3 MB"), listOf(card.receiveValue, card.sentValue, card.title, card.totalValue))
        assertEquals("Chrome", card.findViewById<TextView>(R.id.cardTitleText).text)
        assertEquals("2 MB", card.findViewById<TextView>(R.id.receiveText).text)
    }
}
