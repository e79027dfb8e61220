/*
 * Tests single screens outside the startup chain: language, privacy, data policy, intro, settings,
 * the system-update grid button and the notification permission request. Each test builds a screen
 * and clicks one control. It then checks the intent that was started, whether the activity is
 * finishing, or the value written to TinyDB. Screens are chained by passing the captured intent to
 * the next Robolectric.buildActivity call, so extras flow as they would in the app. Process-wide
 * settings such as night mode are restored by the test that changes them.
 */
package com.privedor.appupdate.update

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.privedor.appupdate.update.ui.activities.BillingFirstActivity
import com.privedor.appupdate.update.ui.activities.DataPolicyActivity
import com.privedor.appupdate.update.ui.activities.IntroActivity
import com.privedor.appupdate.update.ui.activities.LanguageActivity
import com.privedor.appupdate.update.ui.activities.MainActivity
import com.privedor.appupdate.update.ui.activities.PrivacyActivity
import com.privedor.appupdate.update.ui.activities.SettingsActivity
import com.privedor.appupdate.update.utils.TinyDB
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Language, privacy, data policy, intro, settings, system update and the notification request. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun down() {
        stopKoin()
    }

    /**
     * Pops the next started intent from the shadow, so a second call for the same start returns
     * null. It is also null when nothing was started.
     */
    private fun started(from: android.app.Activity) = shadowOf(from).nextStartedActivity

    @Test
    fun aLanguagePickedFromSettingsRestartsTheAppInThatLocale() {
        // With first=false, the splash that follows the language pick routes to MainActivity,
        // which this test needs in order to check the French grid.
        TinyDB(app).putBoolean("first", false)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.btnLanguage).performClick()
        val toLanguage = started(settings)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().get()
        val rows = language.findViewById<RecyclerView>(R.id.languageRecycler)
        // rowWhere scrolls position 4 into view before clicking. The asserts expect that position
        // to save mLangP 4 and to switch the locale to "fr".
        rows.rowWhere { rows.getChildAdapterPosition(it) == 4 }.findViewById<View>(R.id.mCard).performClick()

        val restart = started(language)
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertTrue(language.isFinishing)
        assertEquals(4, TinyDB(app).getInt("mLangP", -1))
        // Building the splash from the restart intent is what applies the saved locale, which the
        // resource configuration then shows. app_name is expected to stay untranslated.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        assertEquals("fr", splash.resources.configuration.locales[0].language)
        assertEquals(splash.getString(R.string.app_name), "Software Update")

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, started(splash)).setup().get()
        val grid = main.findViewById<RecyclerView>(R.id.btnRecycler)
        // rowWhere throws when no grid label reads "Capteurs", so this line is itself the
        // assertion that main shows French strings.
        grid.rowWhere { it.findViewById<TextView>(R.id.btnText)?.text == "Capteurs" }
        val shown = arrayListOf<View>()
        // A fresh settings screen must show exactly one view with the text "Langue", so later
        // screens load the French strings too.
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().window.decorView
            .findViewsWithText(shown, "Langue", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
    }

    @Test
    fun privacyAcceptOpensIntroDeclineLeavesAndFromSettingsItIsReadOnly() {
        // "from" 0 is the first-run entry, where accept and decline are offered. A screen started
        // without the extra hides btnLayout, as the last assert shows.
        val firstRun = Intent(app, PrivacyActivity::class.java).putExtra("from", 0)
        val accept = Robolectric.buildActivity(PrivacyActivity::class.java, firstRun).setup().get()
        accept.findViewById<View>(R.id.btnAccept).performClick()
        assertEquals(IntroActivity::class.java.name, started(accept).component?.className)

        // The same intent builds a second instance. Declining only finishes it, so no intent is
        // started.
        val decline = Robolectric.buildActivity(PrivacyActivity::class.java, firstRun).setup().get()
        decline.findViewById<View>(R.id.btnDecline).performClick()
        assertTrue(decline.isFinishing)
        assertEquals(null, started(decline))

        val readOnly = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertEquals(View.GONE, readOnly.findViewById<View>(R.id.btnLayout).visibility)
    }

    @Test
    fun dataPolicyAcceptEndsTheFirstRunAndOpensMain() {
        val policy = Robolectric.buildActivity(DataPolicyActivity::class.java).setup().get()
        policy.findViewById<View>(R.id.btnAccept).performClick()
        // Read with a default of true, so the assert also fails if the key was never written.
        assertFalse(TinyDB(app).getBoolean("first", true))
        assertEquals(MainActivity::class.java.name, started(policy).component?.className)
    }

    @Test
    fun introShowsGetStartedOnTheLastSlide() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val pager = intro.findViewById<ViewPager2>(R.id.introSliderViewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        // A smooth scroll only advances as the looper clock moves, so forty 50 ms steps (two
        // seconds) let it settle on the third slide before btnGetStart is checked.
        pager.setCurrentItem(2, true)
        repeat(40) { org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) }
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.btnGetStart).visibility)
        intro.findViewById<View>(R.id.btnGetStart).performClick()
        assertFalse(TinyDB(app).getBoolean("first", true))
        assertEquals(BillingFirstActivity::class.java.name, started(intro).component?.className)
    }

    @Test
    fun settingsTogglesDarkModeAndSharesTheStoreLink() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.checkImage).performClick()
        // The choice is both saved as isDark and applied as the default night mode. That mode is
        // process-wide, so the end of this test resets both.
        assertTrue(TinyDB(app).getBoolean("isDark", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        settings.findViewById<View>(R.id.btnShareApp).performClick()
        val share = started(settings)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the store details link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
        TinyDB(app).putBoolean("isDark", false)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun systemUpdateSaysSoWhenNoScreenHandlesIt() {
        // With checkActivities(true), Robolectric's startActivity throws when no activity resolves
        // the intent, and the app turns this into the "Application not found" toast.
        shadowOf(app).checkActivities(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tapGridButton(main.getString(R.string.system_update))
        assertEquals("Application not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(sdk = [35])
    fun mainExplainsThenRequestsTheNotificationPermission() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // first throws when no dialog has this title, so a missing explanation dialog fails the
        // test.
        val dialog = ShadowDialog.getShownDialogs().first {
            it.findViewById<android.widget.TextView>(R.id.tvPermissionTitle)?.text == "Notification Permission"
        }
        dialog.findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
    }
}
