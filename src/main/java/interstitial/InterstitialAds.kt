package interstitial

import android.app.Activity
import com.privedor.appupdate.update.ads.googleads.InterstitialAdHelper
import com.privedor.appupdate.update.ads.interfaces.AdCallBack

/**
 * Interstitials of the navigation-based screens, through the main version's InterstitialAdHelper:
 * at most one per interval unless forced. The callback always ends the request.
 */
object InterstitialAds {
    fun show(
        flags: Int, interval: Long, activity: Activity, callBack: AdCallBack, tag: String,
        isAllowed: Boolean, showLoading: Boolean, force: Boolean
    ) = InterstitialAdHelper.loadShowInterstitial(tag, isAllowed, showLoading, !force, interval, 0, callBack, activity)
}
