/*
 * Follows the startup route end to end. A fresh install goes from the splash through language,
 * privacy, intro and the billing offer to main. A later run goes straight to main. A splash that
 * is stopped or closed before its delay ends is also covered. At each step the intent the last
 * activity started is popped, its target is checked, and the next activity is built from that same
 * intent.
 */
package com.privedor.appupdate.update

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.ui.activities.BillingFirstActivity
import com.privedor.appupdate.update.ui.activities.IntroActivity
import com.privedor.appupdate.update.ui.activities.LanguageActivity
import com.privedor.appupdate.update.ui.activities.MainActivity
import com.privedor.appupdate.update.ui.activities.PrivacyActivity
import com.privedor.appupdate.update.utils.TinyDB
import com.quavotix.appupdate.update.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun down() {
        stopKoin()
    }

    /**
     * Pops the started intent, so each start can be checked only once, asserts its target class,
     * and returns it for open.
     */
    private fun next(from: Activity, expected: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent.component?.className)
        return intent
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    @Test
    fun firstRunGoesFromSplashThroughLanguagePrivacyIntroAndBillingToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Five seconds of looper time carry the splash past its delay.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)

        val toLanguage = next(splash, LanguageActivity::class.java)
        // The default of 1 makes the check fail if the splash leaves out "where", which is 0 on
        // the first-run path.
        assertEquals(0, toLanguage.getIntExtra("where", 1))
        val language = open(LanguageActivity::class.java, toLanguage)
        val rows = language.findViewById<RecyclerView>(R.id.languageRecycler)
        // Position 3 must save "ru" under mLang. findViewHolderForAdapterPosition returns null for
        // a row that is not bound, so this relies on the row already being laid out.
        rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.mCard).performClick()
        assertEquals("ru", TinyDB(language).getString("mLang", "en"))

        val toPrivacy = next(language, PrivacyActivity::class.java)
        val privacy = open(PrivacyActivity::class.java, toPrivacy)
        privacy.findViewById<View>(R.id.btnAccept).performClick()

        val intro = open(IntroActivity::class.java, next(privacy, IntroActivity::class.java))
        // Skip also ends the first run, writing first=false just as get-started does.
        intro.findViewById<View>(R.id.btnSkip).performClick()
        assertFalse(TinyDB(intro).getBoolean("first", true))

        val billing = open(BillingFirstActivity::class.java, next(intro, BillingFirstActivity::class.java))
        billing.findViewById<View>(R.id.btnContinue).performClick()
        open(MainActivity::class.java, next(billing, MainActivity::class.java))
    }

    @Test
    fun aSplashLeftBeforeItsWaitOpensNothingUntilItIsBackInFront() {
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup()
        left.pause().stop()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNull(shadowOf(left.get()).nextStartedActivity)
        left.restart().resume()
        ShadowLooper.idleMainLooper()
        next(left.get(), LanguageActivity::class.java)

        val closed = Robolectric.buildActivity(SplashActivity::class.java).setup()
        closed.get().onBackPressedDispatcher.onBackPressed()
        closed.pause().stop().destroy()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNull(shadowOf(closed.get()).nextStartedActivity)
    }

    @Test
    fun laterRunGoesFromSplashToMain() {
        TinyDB(RuntimeEnvironment.getApplication()).putBoolean("first", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        open(MainActivity::class.java, next(splash, MainActivity::class.java))
    }
}
