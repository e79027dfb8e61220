/*
 * Shows a Huawei splash ad as a full-screen interstitial and then runs a caller's continuation.
 * showHmsSplashAdAndGo puts up a non-cancelable full-screen dialog holding a loading layout, then
 * loads into the SplashView created with the object. On load the view replaces the dialog's
 * content, and on dismissal or load failure the dialog is closed and work runs. The dialog field
 * links showAdLoadingScreen, the load listener and dismissLoadingView, so the loading screen is
 * shown before load is called.
 */
package com.obnevio.hmsads.splashAd

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.obnevio.hmsads.R
import com.obnevio.hmsads.utils.Constants
import com.obnevio.hmsads.utils.showLog
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.splash.SplashView

class HmsSplashInterstitialAd(val context: Context) {

    //    local variables
    private var splashView: SplashView? = SplashView(context)
    private var adLoadingView: View? = null
    /**
     * Created anew by each showAdLoadingScreen call; stays null if inflating or building the
     * dialog throws.
     */
    private var dialog: Dialog? = null

    fun showHmsSplashAdAndGo(
        activity: Activity,
        adId: String = context.getString(R.string.hmsSplashTestAdId),
        work: () -> Unit
    ) {
        // A view that already holds a loaded ad goes straight on to work, without the dialog.
        if (splashView?.isLoaded == true) {
            work()
            return
        }

        // With interstitials switched off this also goes straight on to work.
        if (!Constants.isInterEnable) {
            work()
            return
        }

        showAdLoadingScreen(activity)

        val adParam: AdParam = AdParam.Builder().build()
        // The requested orientation follows the activity's current configuration, and work is
        // deferred until one of the listener callbacks below fires.
        splashView?.load(adId, getScreenOrientation(activity), adParam,
            object : SplashView.SplashAdLoadListener() {
                // The loaded splash takes the loading view's place in the full-screen dialog, which
                // stays until the ad is dismissed.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    splashView?.let { dialog?.setContentView(it) }
                }
                override fun onAdDismissed() {
                    super.onAdDismissed()
                    "asdoai".showLog("Dismiss")
                    dismissLoadingView()
                    work()
                }
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    "asdoai".showLog("Fail to load : $errorCode")
                    dismissLoadingView()
                    work()
                }
            })
    }


    /**
     * Any orientation other than landscape, including undefined, maps to portrait.
     */
    private fun getScreenOrientation(activity: Activity): Int {
        val configuration = activity.resources.configuration
        val orientation: Int = configuration.orientation
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    /**
     * Errors from dismissing are swallowed so the caller's work still runs afterwards.
     */
    private fun dismissLoadingView() {
        try {
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
            }
        } catch (e: java.lang.Exception) {

        }

    }

    private fun showAdLoadingScreen(activity: Activity) {
        try {
            adLoadingView = LayoutInflater.from(activity)
                .inflate(R.layout.inter_ad_loading_layout, null, false)

            dialog = Dialog(activity, R.style.FullScreenDialog)
            if (adLoadingView != null) {
                dialog!!.setContentView(adLoadingView!!)
                val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
                // Copying the current attributes first means only width and height change, to fill
                // the screen.
                params.copyFrom(dialog!!.window?.attributes)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                dialog!!.window?.attributes = params
                // Not cancelable, so the back key cannot close the loading screen before the ad
                // finishes.
                dialog?.setCancelable(false)
                dialog?.show()
            }
        } catch (e: java.lang.Exception) {

        }
    }
}
