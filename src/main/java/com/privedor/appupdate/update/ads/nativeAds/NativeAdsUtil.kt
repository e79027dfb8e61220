/*
 * Loads one Google native ad into a container under the same config, consent and connectivity
 * rules as the full-screen ads. A placeholder shows until the filled ad view replaces it. Only
 * Google serves native ads here, and each call starts a fresh load.
 */
package com.privedor.appupdate.update.ads.nativeAds

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.privedor.appupdate.update.CodecxAd
import com.privedor.appupdate.update.ads.GDPR.UMPConsent
import com.privedor.appupdate.update.ads.interfaces.AdCallBack
import com.privedor.appupdate.update.ads.utils.isNetworkConnected
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.quavotix.appupdate.update.R

object NativeAdsUtil {

    /**
     * Shows shimmerLayout in adContainer while a Google native ad loads, then the ad bound into
     * adLayout (a NativeAdView with the ad_* ids). When the ad is not allowed or fails, the
     * container is emptied and hidden.
     */
    fun populateNativeAd(
        isAllowed: Boolean, shimmerLayout: Int, adLayout: Int, adContainer: ViewGroup,
        adId: String, activity: Activity, callBack: AdCallBack?
    ) {
        val config = CodecxAd.adConfig
        // Any refusal hides the container at once, so no empty space stays, and still reports
        // onAdFailToLoad.
        if (!isAllowed || config == null || !config.isGoogleAdsAllowed || !UMPConsent.isUMPAllowed() ||
            !activity.isNetworkConnected()
        ) {
            hide(adContainer)
            callBack?.onAdFailToLoad(Exception("Native ad not allowed"))
            return
        }
        // Clearing first leaves a single shimmer when the same container is loaded again.
        adContainer.removeAllViews()
        adContainer.addView(activity.layoutInflater.inflate(shimmerLayout, adContainer, false))
        adContainer.beVisible()
        AdLoader.Builder(activity, adId)
            .forNativeAd { nativeAd ->
                if (activity.isDestroyed) {
                    // An ad arriving after the activity is destroyed is released instead of being
                    // bound to views that are gone.
                    nativeAd.destroy()
                } else {
                    // adLayout must have a NativeAdView root, or this cast throws.
                    val adView = activity.layoutInflater.inflate(adLayout, adContainer, false) as NativeAdView
                    bind(nativeAd, adView)
                    // The shimmer is removed only once the ad view is ready, so the placeholder
                    // stays up until the swap.
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                    callBack?.onAdLoaded()
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    hide(adContainer)
                    callBack?.onAdFailToLoad(Exception(error.message))
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun bind(nativeAd: NativeAd, adView: NativeAdView) {
        // Each asset view is optional: ids missing from adLayout are skipped, so a layout may hold
        // only some of the ad_* views.
        adView.findViewById<TextView>(R.id.ad_headline)?.let {
            it.text = nativeAd.headline
            adView.setHeadlineView(it)
        }
        adView.findViewById<TextView>(R.id.ad_body)?.let {
            it.text = nativeAd.body
            adView.setBodyView(it)
        }
        adView.findViewById<Button>(R.id.ad_call_to_action_new)?.let {
            it.text = nativeAd.callToAction
            adView.setCallToActionView(it)
        }
        adView.findViewById<ImageView>(R.id.ad_app_icon)?.let {
            // An ad without an icon sets a null drawable, leaving the image empty.
            it.setImageDrawable(nativeAd.icon?.drawable)
            adView.setIconView(it)
        }
        // setNativeAd comes last so the SDK registers the asset views set above.
        adView.setNativeAd(nativeAd)
    }

    private fun hide(adContainer: ViewGroup) {
        adContainer.removeAllViews()
        adContainer.beGone()
    }
}
