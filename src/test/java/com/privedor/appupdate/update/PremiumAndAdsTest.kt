/*
 * Tests the premium purchase screen, the startup purchase check, consent-gated ads and remote
 * settings under Robolectric. Each test first seeds BillingStandIn and UmpStandIn. It then builds
 * activities and pumps the main looper, either directly or through waitFor, so that billing and
 * config work running off the main thread can reach the UI. Premium status is always read back
 * from TinyDB under "IS_PREMIUM", so the tests check what the app saved rather than any on-screen
 * state. The @After hook clears the seeded state and Koin so each test starts fresh.
 */
package com.privedor.appupdate.update

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.NoFill
import com.google.android.ump.UmpStandIn
import com.google.gson.Gson
import com.privedor.appupdate.update.billing.BillingHelperNew
import com.privedor.appupdate.update.dataClasses.AdsDataClass
import com.privedor.appupdate.update.ui.activities.MainActivity
import com.privedor.appupdate.update.ui.activities.PremiumActivity
import com.privedor.appupdate.update.ui.activities.SensorActivity
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.TinyDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavotix.appupdate.update.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PremiumAndAdsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every read goes to TinyDB again and sees a flag
     * written later by asynchronous purchase handling; it is false when the key was never written.
     */
    private val premium get() = TinyDB(app).getBoolean("IS_PREMIUM", false)

    /**
     * Runs after every test so that seeded products, purchases and consent answers never carry
     * into the next test. stopKoin clears the global Koin context so the next test's Application
     * can start it again.
     */
    @After
    fun down() {
        BillingStandIn.reset()
        UmpStandIn.reset()
        stopKoin()
    }

    /**
     * Seeds one subscription with two offers, weekly at $1 and monthly at $3, and one in-app
     * product at $20. The purchase test expects exactly these prices in tvWeekly, tvMonthly and
     * tvLifeTime, so changing them here means changing those asserts too.
     */
    private fun plans() {
        val phase = { price: String -> ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(price, 0L, "USD"))) }
        BillingStandIn.addProduct(
            ProductDetails(
                "pmonth", BillingClient.ProductType.SUBS,
                listOf(ProductDetails.SubscriptionOfferDetails("weekly", "w-token", phase("$1")), ProductDetails.SubscriptionOfferDetails("monthly", "m-token", phase("$3"))),
                null
            )
        )
        BillingStandIn.addProduct(
            ProductDetails("onetime", BillingClient.ProductType.INAPP, null, ProductDetails.OneTimePurchaseOfferDetails("$20", 0L, "USD"))
        )
    }

    @Test
    fun premiumStaysUnpaidWithNothingInTheStore() {
        val screen = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // Ten rounds of idle plus a 50 ms sleep give the empty product query about half a second
        // to return. There is nothing to waitFor here, because the expected result is that the
        // labels stay empty.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals("", screen.findViewById<TextView>(R.id.tvMonthly).text.toString())
        // With no products loaded, the buy button can only show the "Products not found" toast,
        // and the premium flag stays false.
        screen.findViewById<View>(R.id.btnBuyNow).performClick()
        assertEquals("Products not found", ShadowToast.getTextOfLatestToast())
        assertFalse(premium)
    }

    @Test
    fun aPurchaseShowsThePricesThenMakesTheUserPremiumAndRestarts() {
        plans()
        // The purchase is queued before the screen exists, so the next billing flow the screen
        // launches completes with this subscription.
        BillingStandIn.completeNextFlowWith(Purchase(BillingClient.ProductType.SUBS, "token-1", Purchase.PurchaseState.PURCHASED, false))
        val screen = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // Waits until all three price labels are filled, since the product queries finish off the
        // main thread.
        waitFor { listOf(R.id.tvWeekly, R.id.tvMonthly, R.id.tvLifeTime).all { screen.findViewById<TextView>(it).text.isNotEmpty() } }
        assertEquals("$1", screen.findViewById<TextView>(R.id.tvWeekly).text)
        assertEquals("$3", screen.findViewById<TextView>(R.id.tvMonthly).text)
        assertEquals("$20", screen.findViewById<TextView>(R.id.tvLifeTime).text)

        screen.findViewById<View>(R.id.btnBuyNow).performClick()
        // Saving IS_PREMIUM is asynchronous; after it, the screen starts SplashActivity and
        // finishes, which the next two asserts check.
        waitFor { premium }
        assertTrue(premium)
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theStartReadsPurchasesTheStoreHolds() {
        // A purchase the store already holds, together with a direct call to the Koin-provided
        // BillingHelperNew, exercises the startup check without opening any screen.
        BillingStandIn.addPurchase(Purchase(BillingClient.ProductType.INAPP, "token-2", Purchase.PurchaseState.PURCHASED, true))
        KoinJavaComponent.get<BillingHelperNew>(BillingHelperNew::class.java).setIsPremium()
        waitFor { premium }
        assertTrue(premium)
    }

    /**
     * Writes first=false so the splash routes to MainActivity instead of the first-run screens. It
     * then advances the looper clock six seconds, which is past the splash delay that StartTest
     * already clears with five.
     */
    private fun splash(): SplashActivity {
        TinyDB(app).putBoolean("first", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        return splash
    }

    /**
     * Fails fast if the splash went anywhere else. MainActivity is built from the exact intent the
     * splash started, so its extras carry over.
     */
    private fun mainAfterSplash(): MainActivity {
        val next = shadowOf(splash()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun consentNotRequiredLetsTheSplashAskForItsAd() {
        // Zeroed so that any count afterwards comes from this splash alone.
        NoFill.requests = 0
        val splash = splash()
        assertTrue(NoFill.requests > 0)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutConsentNoAdIsAskedAndEveryFlowGoesOn() {
        UmpStandIn.reset()
        // A consent update that fails and a declined form must behave the same way. There is no
        // dialog on the grid tap, the sensor screen opens at once, and NoFill.requests stays 0.
        // Each pass builds a new splash and main, so the new answer is read.
        for (answer in listOf(UmpStandIn.Answer.UPDATE_FAILS, UmpStandIn.Answer.FORM_DECLINED)) {
            UmpStandIn.answer(answer)
            NoFill.requests = 0
            val main = mainAfterSplash()
            // Shown dialogs accumulate for the whole test, so the count before the tap is compared
            // with the count after it.
            val before = ShadowDialog.getShownDialogs().size
            main.tapGridButton(main.getString(R.string.sensors))
            assertEquals(before, ShadowDialog.getShownDialogs().size)
            assertEquals(SensorActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
            assertEquals(0, NoFill.requests)
        }
    }

    @Test
    fun aMainButtonOpensItsScreenAfterTheInterstitialFindsNoFill() {
        val main = mainAfterSplash()
        val before = ShadowDialog.getShownDialogs().size
        main.tapGridButton(main.getString(R.string.sensors))
        // With consent, the tap first shows a dialog. The sensor screen opens only after the
        // interstitial request ends with no fill, which happens asynchronously, so it is awaited.
        assertTrue(ShadowDialog.getShownDialogs().size > before)
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(SensorActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun premiumMakesNoAdRequest() {
        // This held purchase makes startup mark the user premium, so the grid tap shows no dialog
        // and the sensor screen is started without waiting.
        BillingStandIn.addPurchase(Purchase(BillingClient.ProductType.INAPP, "token-3", Purchase.PurchaseState.PURCHASED, true))
        val main = mainAfterSplash()
        assertTrue(premium)
        val before = ShadowDialog.getShownDialogs().size
        main.tapGridButton(main.getString(R.string.sensors))
        assertEquals(before, ShadowDialog.getShownDialogs().size)
        assertEquals(SensorActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun remoteSettingsReadTheIntervalAndTheAdsJsonDefaults() {
        // Seeding the interval with 1 makes the wait below end only once checkRemoteConfigValues
        // has written 10000.
        RemoteConfigHelper.interInterval = 1L
        RemoteConfigHelper.adsDataClass = AdsDataClass(interstitialHome = false)
        RemoteConfigHelper.checkRemoteConfigValues()
        waitFor { RemoteConfigHelper.interInterval == 10000L }
        assertEquals(10000L, RemoteConfigHelper.interInterval)
        assertEquals(AdsDataClass(interstitialHome = false), RemoteConfigHelper.adsDataClass)
        // Parsing the raw "ads" string with Gson must give the same object that RemoteConfigHelper
        // holds, which ties the stored JSON to AdsDataClass's fields.
        assertEquals(
            AdsDataClass(interstitialHome = false),
            Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("ads"), AdsDataClass::class.java)
        )
        // RemoteConfigHelper keeps this as static state that outlives the test, so the ads object
        // is set back to AdsDataClass().
        RemoteConfigHelper.adsDataClass = AdsDataClass()
    }
}
