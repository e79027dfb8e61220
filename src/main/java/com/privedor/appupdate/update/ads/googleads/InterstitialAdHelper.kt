/*
 * Paces CodecxAd.showInterstitial with process-wide state: the time of the last dismissal and a
 * request counter.
 */
package com.privedor.appupdate.update.ads.googleads

import android.app.Activity
import android.os.SystemClock
import com.privedor.appupdate.update.CodecxAd
import com.privedor.appupdate.update.ads.interfaces.AdCallBack

/**
 * Interstitials between screens, at most one per interval: a request within interval ms of the
 * last dismissed ad ends at once in onAdFailToLoad. clicksBetween > 0 also lets that many requests
 * pass without an ad before the next one.
 */
object InterstitialAdHelper {
    private var lastShownAt: Long? = null
    private var requests = 0

    fun loadShowInterstitial(
        adId: String, isAllowed: Boolean, showLoading: Boolean, useInterval: Boolean,
        interval: Long, clicksBetween: Int, callBack: AdCallBack, activity: Activity
    ) {
        val last = lastShownAt
        // Example: with interval 30000 and the last dismissal 10 s ago, the request waits; before
        // any dismissal, nothing waits.
        val waiting = useInterval && last != null && SystemClock.elapsedRealtime() - last < interval
        // requests grows only when clicksBetween > 0, even if the interval already blocks. With
        // clicksBetween 2, requests 0, 3 and 6 pass, and 1, 2, 4 and 5 are skipped.
        val skipped = clicksBetween > 0 && requests++ % (clicksBetween + 1) != 0
        if (waiting || skipped) {
            callBack.onAdFailToLoad(Exception("Interstitial not due"))
            return
        }
        CodecxAd.showInterstitial(adId, isAllowed, showLoading, activity, object : AdCallBack() {
            override fun onAdLoaded() = callBack.onAdLoaded()

            override fun onAdDismiss() {
                // Only a dismissal restarts the interval; failed loads or shows leave it as it
                // was.
                lastShownAt = SystemClock.elapsedRealtime()
                callBack.onAdDismiss()
            }

            override fun onAdFailToLoad(error: Exception) = callBack.onAdFailToLoad(error)
            override fun onAdFailToShow(error: Exception) = callBack.onAdFailToShow(error)
        })
    }
}
