/*
 * Runs a caller's action behind a Huawei interstitial ad. When the network is up, the shared
 * Constants.isInterEnable flag is true and the caller allows ads, it shows a full-screen loading
 * dialog, loads an ad with the given unit ID and shows it once loaded; otherwise it runs the
 * action at once. The action is kept in afterWork and runs from the listener when loading fails or
 * the ad closes. Closing an ad starts a countdown that holds the shared flag false for
 * intervalTime milliseconds.
 */
package com.obnevio.hmsads.interstitialads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.obnevio.hmsads.R
import com.obnevio.hmsads.utils.Constants
import com.obnevio.hmsads.utils.isNetworkConnected
import com.obnevio.hmsads.utils.showLog
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd

class HmsInterstitialAd(
    val context: Context
) {

    /**
     * One ad object is created per instance and reused by every call, which replaces its ad ID and
     * listener each time.
     */
    private var interstitialAd: InterstitialAd? = InterstitialAd(context)
    private var dialog: Dialog? = null
    private var adLoadingView: View? = null
    /**
     * Action from the latest call that passed the checks; the listener runs whatever is stored
     * here.
     */
    private var afterWork: (() -> Unit)? = null
    /**
     * Cooldown length in milliseconds used by startTimer, copied from interval on each call that
     * passes the checks.
     */
    private var intervalTime: Long = 0

    // Keeps interstitials disabled until the interval after the last closed ad has passed
    fun startTimer() {
        // Ticks every 1000 ms, e.g. 30000 keeps the flag false for about 30 s; with the default
        // interval of 0, CountDownTimer goes straight to onFinish.
        object : CountDownTimer(intervalTime, 1000) {
            override fun onTick(l: Long) {
                Constants.isInterEnable = false
            }

            override fun onFinish() {
                Constants.isInterEnable = true
            }
        }.start()
    }

    fun showHmsInterstitialAndGo(
        activity: Activity,
        isAdAllowed: Boolean,
        adId: String = context.getString(R.string.hmsInterstitalTestAdId),
        interval: Long = 0,
        work: () -> Unit
    ) {
        // Each early exit runs work synchronously and shows nothing: network first, then the
        // shared cooldown flag, then the caller's permission.
        if (!isNetworkConnected(context)) {
            work()
            return
        }
        if (!Constants.isInterEnable) {
            work()
            return
        }
        if (!isAdAllowed) {
            work()
            return
        }
        // Stored before loading because the listener callbacks read these fields later, not the
        // call's parameters.
        intervalTime = interval
        afterWork = work
        // Every listener path dismisses this dialog, so it covers the screen only while the
        // request is in flight.
        showAdLoadingScreen(activity)
        interstitialAd?.adId = adId
        interstitialAd?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                dismissLoadingView()
                showLog("kbobi", "loaded")
                showInterstitialAd(activity)
            }

            override fun onAdFailed(errorCode: Int) {
                super.onAdFailed(errorCode)
                dismissLoadingView()
                showLog("kbobi", "fail")
                // A failed load starts no cooldown, so the next call may try again at once.
                afterWork?.invoke()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                showLog("kbobi", "open")
                dismissLoadingView()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // The cooldown starts only after a shown ad has been closed.
                startTimer()
                dismissLoadingView()
                showLog("kbobi", "dismiss")
                afterWork?.invoke()
            }
        }
        interstitialAd?.loadAd(AdParam.Builder().build())
    }

    private fun showInterstitialAd(activity: Activity) {
        if (interstitialAd?.isLoaded == true) {
            interstitialAd?.show(activity)
        }
    }

    /**
     * Called from several callbacks in turn; the isShowing check makes later calls only clear the
     * view.
     */
    private fun dismissLoadingView() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        adLoadingView = null
    }

    /**
     * Each call builds a new non-cancelable dialog stretched to MATCH_PARENT both ways; errors
     * from inflating or showing it are swallowed and loading still proceeds.
     */
    private fun showAdLoadingScreen(activity: Activity) {
        try {
            adLoadingView =
                LayoutInflater.from(activity).inflate(R.layout.inter_ad_loading_layout, null, false)
            dialog = Dialog(activity, R.style.FullScreenDialog)
            adLoadingView?.let {
                dialog?.setContentView(it)
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog?.window?.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height =
                    WindowManager.LayoutParams.MATCH_PARENT
                dialog?.window?.attributes = layoutParams
                dialog?.setCancelable(false)
                dialog?.show()
            }
        } catch (e: Exception) {
        }
    }

}
