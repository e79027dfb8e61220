/*
 * Shows the splash layout, waits, then runs one of two ad paths that each end in navigateNext.
 * When isRussia() is true it calls initAds and requests a splash interstitial at once. Otherwise
 * it asks UMPConsent first, calls initAds only if consent is accepted, and then requests an
 * app-open or interstitial ad. Every callback routes dismissal, load failure and show failure to
 * the same navigation, so the next screen opens whatever the ad outcome.
 */
package com.privedor.appupdate.update

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.privedor.appupdate.update.ads.GDPR.UMPConsent
import com.privedor.appupdate.update.ads.interfaces.AdCallBack
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.ui.activities.LanguageActivity
import com.privedor.appupdate.update.ui.activities.MainActivity
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.isRussia
import com.quavotix.appupdate.update.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // A fixed 5000 ms wait on the main looper comes before any ad request or navigation. Its end
        // waits while the splash is not in front, and it ends with the splash, so a splash left early
        // opens nothing.
        lifecycleScope.launch {
            delay(5000)
            whenResumed { launchHome() }
        }
    }

    private fun launchHome() {
        // if Russia, then this splash will contain interstitial
        if (isRussia()) {
            // On this path initAds runs before the ad request, with no consent step in between.
            initAds()
            CodecxAd.showInterstitial(
                getString(R.string.splashInter),
                RemoteConfigHelper.adsDataClass.interstitialSplash && !isPurchases(),
                false,
                this,
                object : AdCallBack() {
                    // All three outcomes call navigateNext, so the splash leaves after a shown ad
                    // or after either kind of failure.
                    override fun onAdDismiss() {
                        super.onAdDismiss()
                        navigateNext()
                    }

                    override fun onAdFailToLoad(error: Exception) {
                        super.onAdFailToLoad(error)
                        navigateNext()
                    }

                    override fun onAdFailToShow(error: Exception) {
                        super.onAdFailToShow(error)
                        navigateNext()
                    }
                }
            )
        } else {
            UMPConsent.requestForUMP(this, false, listener = object : UMPConsent.UMPRequestListener {
                override fun onRequest(isAccepted: Boolean) {
                    // If consent is refused, initAds is skipped, but the ad request below still
                    // runs and its callbacks still navigate.
                    if (isAccepted) initAds()

                    CodecxAd.showOpenOrInterstitialAd(
                        getString(R.string.splashAppOpen),
                        getString(R.string.splashInter),
                        RemoteConfigHelper.adsDataClass.splashOpen && !isPurchases(),
                        RemoteConfigHelper.adsDataClass.interstitialSplash && !isPurchases(),
                        this@SplashActivity,
                        object : AdCallBack() {
                            override fun onAdDismiss() {
                                super.onAdDismiss()
                                navigateNext()
                            }

                            override fun onAdFailToLoad(error: Exception) {
                                super.onAdFailToLoad(error)
                                navigateNext()
                            }

                            override fun onAdFailToShow(error: Exception) {
                                super.onAdFailToShow(error)
                                navigateNext()
                            }
                        }
                    )
                }

            })
        }
    }

    private fun navigateNext() {
        // getBoolean defaults to true, so when no "first" value is stored, the splash opens
        // LanguageActivity with where set to 0.
        if (mTinyDB.getBoolean("first", true)) {
            startActivity(Intent(this@SplashActivity, LanguageActivity::class.java)
                .putExtra("where", 0))
            // Finishing drops the splash from the back stack, so Back on the next screen does not
            // return here.
            finish()
        } else {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }
}
