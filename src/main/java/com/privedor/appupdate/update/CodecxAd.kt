/*
 * Entry point for full-screen ads. initAds stores the config that every request checks along with
 * consent and connectivity, and each show call wraps the caller's AdCallBack so the loading dialog
 * closes before the result passes on. Interstitials go to Google first with Yandex as fallback,
 * and app-open requests fall back to an interstitial. Each request loads and shows in one step,
 * with no ad kept between requests.
 */
package com.privedor.appupdate.update

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.privedor.appupdate.update.ads.GDPR.UMPConsent
import com.privedor.appupdate.update.ads.interfaces.AdCallBack
import com.privedor.appupdate.update.ads.openAd.OpenAdConfig
import com.privedor.appupdate.update.ads.utils.isNetworkConnected
import com.quavotix.appupdate.update.databinding.InterAdLoadingLayoutBinding
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

/**
 * The app's full-screen ads over the Google and Yandex SDKs. Google serves unless the config
 * turns it off; Yandex serves then, or after a Google failure when the config says so. Every
 * request ends in a callback, whether an ad showed, failed, or was not allowed.
 */
object CodecxAd {
    /**
     * This is null until initAds runs, and while it is null every request fails at once, so
     * initAds must come before any show call.
     */
    var adConfig: CodecxAdsConfig? = null
        private set

    fun initAds(adsConfig: CodecxAdsConfig, context: Context) {
        adConfig = adsConfig
    }

    /**
     * All four conditions must hold; UMPConsent.isUMPAllowed stays false until requestForUMP has
     * run.
     */
    private fun canRequest(isAllowed: Boolean, activity: Activity) =
        isAllowed && adConfig != null && UMPConsent.isUMPAllowed() && activity.isNetworkConnected()

    fun showInterstitial(
        adId: String, isAllowed: Boolean, showLoading: Boolean, activity: Activity, callBack: AdCallBack
    ) {
        val config = adConfig
        // A refused request still ends in onAdFailToLoad, with no dialog shown, so the caller can
        // carry on.
        if (config == null || !canRequest(isAllowed, activity)) {
            callBack.onAdFailToLoad(Exception("Interstitial not allowed"))
            return
        }
        // The dialog cannot be cancelled, so it stays up until the wrapper dismisses it on load or
        // on load failure.
        val loading = if (showLoading) loadingDialog(activity) else null
        // Dismiss and show-failure events pass straight through, since the dialog is already
        // closed by then.
        val outcome = object : AdCallBack() {
            override fun onAdLoaded() {
                loading?.dismiss()
                callBack.onAdLoaded()
            }

            override fun onAdDismiss() = callBack.onAdDismiss()

            override fun onAdFailToLoad(error: Exception) {
                loading?.dismiss()
                callBack.onAdFailToLoad(error)
            }

            override fun onAdFailToShow(error: Exception) = callBack.onAdFailToShow(error)
        }
        when {
            // Google wins whenever both networks are allowed; Yandex is tried first only when
            // Google is off.
            config.isGoogleAdsAllowed -> googleInterstitial(adId, activity, config, outcome)
            config.isYandexAllowed -> yandexInterstitial(activity, config, outcome)
            else -> outcome.onAdFailToLoad(Exception("No ad network allowed"))
        }
    }

    /**
     * The app-open ad when allowed, else (or when it fails) the interstitial when allowed.
     */
    fun showOpenOrInterstitialAd(
        openId: String, interId: String, isOpenAllowed: Boolean, isInterAllowed: Boolean,
        activity: Activity, callBack: AdCallBack
    ) {
        val config = adConfig
        // App-open ads come only from Google. With Google off, no config, or the open ad refused,
        // the request becomes an interstitial without a loading dialog.
        if (config == null || !config.isGoogleAdsAllowed || !canRequest(isOpenAllowed, activity)) {
            showInterstitial(interId, isInterAllowed, false, activity, callBack)
            return
        }
        AppOpenAd.load(activity, openId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // onAdLoaded fires before show, so the caller hears of a load even when showing
                // then fails.
                callBack.onAdLoaded()
                ad.setFullScreenContentCallback(fullScreenCallback(config, callBack))
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // true is passed because isInterAllowed was just checked; the interstitial still
                // goes through canRequest.
                if (isInterAllowed) showInterstitial(interId, true, false, activity, callBack)
                else callBack.onAdFailToLoad(Exception(error.message))
            }
        })
    }

    private fun googleInterstitial(adId: String, activity: Activity, config: CodecxAdsConfig, callBack: AdCallBack) {
        InterstitialAd.load(activity, adId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                callBack.onAdLoaded()
                ad.setFullScreenContentCallback(fullScreenCallback(config, callBack))
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Yandex is tried after a Google failure only when both flags allow it; otherwise
                // the Google error message is reported.
                if (config.isShowYandexOnGoogleAdFail && config.isYandexAllowed) {
                    yandexInterstitial(activity, config, callBack)
                } else {
                    callBack.onAdFailToLoad(Exception(error.message))
                }
            }
        })
    }

    private fun yandexInterstitial(activity: Activity, config: CodecxAdsConfig, callBack: AdCallBack) {
        val ad = com.yandex.mobile.ads.interstitial.InterstitialAd(activity)
        ad.setAdUnitId(config.yandexIds.interstitialId ?: "")
        ad.setInterstitialAdEventListener(object : InterstitialAdEventListener {
            override fun onAdLoaded() {
                callBack.onAdLoaded()
                // The Yandex ad shows from its own load callback, so every request loads a fresh
                // ad.
                ad.show()
            }

            override fun onAdFailedToLoad(error: AdRequestError) = callBack.onAdFailToLoad(Exception(error.description))
            override fun onAdShown() {}
            override fun onAdDismissed() = callBack.onAdDismiss()
            override fun onAdClicked() = stopResumeAdOnClick(config)
            override fun onLeftApplication() {}
            override fun onReturnedToApplication() {}
            override fun onImpression(impressionData: ImpressionData?) {}
        })
        ad.loadAd(com.yandex.mobile.ads.common.AdRequest.Builder().build())
    }

    /**
     * Shared by the Google app-open and interstitial paths to map dismiss, show failure and click
     * onto the caller's callback.
     */
    private fun fullScreenCallback(config: CodecxAdsConfig, callBack: AdCallBack) =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = callBack.onAdDismiss()
            override fun onAdFailedToShowFullScreenContent(error: AdError) =
                callBack.onAdFailToShow(Exception(error.message))
            override fun onAdClicked() = stopResumeAdOnClick(config)
        }

    private fun stopResumeAdOnClick(config: CodecxAdsConfig) {
        // This only raises OpenAdConfig.openAdStop; nothing here lowers it again.
        if (config.isDisableResumeAdOnClick) OpenAdConfig.openAdStop = true
    }

    private fun loadingDialog(activity: Activity) = Dialog(activity).apply {
        setContentView(InterAdLoadingLayoutBinding.inflate(activity.layoutInflater).root)
        setCancelable(false)
        show()
    }
}
