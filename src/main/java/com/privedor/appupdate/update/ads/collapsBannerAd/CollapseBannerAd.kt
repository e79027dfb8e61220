/*
 * Loads a bottom-collapsible AdMob banner into a caller's container, but only when the caller
 * allows ads and UMP consent permits them. A request carrying the collapsible extra is paired with
 * an anchored adaptive banner sized to the screen's width in dp. The new view enters the container
 * only after a successful load, and results go back through AdCallBack. A click can set
 * OpenAdConfig.openAdStop when the shared remote config asks for it.
 */
package com.privedor.appupdate.update.ads.collapsBannerAd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.privedor.appupdate.update.CodecxAd
import com.privedor.appupdate.update.ads.GDPR.UMPConsent
import com.privedor.appupdate.update.ads.interfaces.AdCallBack
import com.privedor.appupdate.update.ads.openAd.OpenAdConfig

object CollapseBannerAd {


    fun loadCollapseBanner(
        activity: Activity, isAdAllowed: Boolean, adContainer: ViewGroup, unitId: String, adCallBack: AdCallBack,
    ) {

        // When either check fails, the container is emptied so no earlier banner stays visible,
        // and the callback is never called.
        if (!isAdAllowed || !UMPConsent.isUMPAllowed()) {
            adContainer.removeAllViews()
            return
        }

        // Ask AdMob for a banner that collapses towards the bottom edge
        val extras = Bundle()
        extras.putString("collapsible", "bottom")
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        val mAdView = AdView(activity).apply {
            adSize = getAdSize(activity)
            adUnitId = unitId
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Emptying first replaces any previous banner; the callback runs before the
                    // new view is attached.
                    adContainer.removeAllViews()
                    adCallBack.onAdLoaded()
                    adContainer.addView(this@apply)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    // A null config or a null flag counts as false and leaves openAdStop
                    // unchanged.
                    if (CodecxAd.adConfig?.isDisableResumeAdOnClick == true) {
                        OpenAdConfig.openAdStop = true
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    adCallBack.onAdFailToLoad(Exception(loadAdError.message))
                    // On failure the container is emptied as well, so nothing stale is left on
                    // screen.
                    adContainer.removeAllViews()
                }
            }
        }
        mAdView.loadAd(adRequest)
    }

    private fun getAdSize(context: Context): AdSize {
        val display = context.resources.displayMetrics
        // Pixels divided by density gives dp, truncated: 1080 px at density 2.75 is 392.7, so 392.
        val adWidth = (display.widthPixels.toFloat() / display.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

}
