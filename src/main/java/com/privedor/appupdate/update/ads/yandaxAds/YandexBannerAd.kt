/*
 * Builds a Yandex banner as wide as the screen, loads it, and adds it to the given container only
 * after a load succeeds. When ads are not allowed, no request is made and the container is just
 * cleared. Load results go to the caller's AdCallBack, and all other banner events are ignored.
 */
package com.privedor.appupdate.update.ads.yandaxAds

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.privedor.appupdate.update.ads.interfaces.AdCallBack
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

object YandexBannerAd {

    fun showBanner(
        isAdAllowed: Boolean,
        adContainer: ViewGroup,
        unitId: String,
        context: Context,
        adCallBack: AdCallBack
    ) {
        if (isAdAllowed) {
            val adView = BannerAdView(context)
            adView.setAdSize(getAdSize(context))
            adView.setAdUnitId(unitId)
            adView.setBannerAdEventListener(object : BannerAdEventListener {
                override fun onAdLoaded() {
                    // Clearing first leaves only one banner in the container, and the callback
                    // runs before the view is attached.
                    adContainer.removeAllViews()
                    adCallBack.onAdLoaded()
                    adContainer.addView(adView)
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    // The SDK error's description becomes the exception message, and then the
                    // container is emptied of whatever it held.
                    adCallBack.onAdFailToLoad(Exception(error.description))
                    adContainer.removeAllViews()
                }

                override fun onImpression(impressionData: ImpressionData?) {
                }

                override fun onAdClicked() {
                }

                override fun onLeftApplication() {
                }

                override fun onReturnedToApplication() {
                }
            })

            adView.loadAd(AdRequest.Builder().build())
        } else {
            adContainer.removeAllViews()
        }
    }

    private fun getAdSize(context: Context): BannerAdSize {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Screen width in dp
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        return BannerAdSize.stickySize(context, adWidth)
    }
}
