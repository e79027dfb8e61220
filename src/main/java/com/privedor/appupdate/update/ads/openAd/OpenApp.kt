/*
 * Counts started activities so that moving between screens never looks like leaving the app, and
 * asks CodecxAd for an ad on the activity that brings the app back. The constructor registers the
 * instance, and the two lifecycle callbacks share the counter and the background flag.
 */
package com.privedor.appupdate.update.ads.openAd

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.privedor.appupdate.update.CodecxAd
import com.privedor.appupdate.update.ads.interfaces.AdCallBack

/**
 * Shows the app-open ad adId when the app comes back to the foreground (its first activity starts
 * after all had stopped), on that activity, while OpenAdConfig allows it.
 */
class OpenApp(application: Application, private val adId: String, private val isEnabled: Boolean) :
    Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    private var wasInBackground = false

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // A cold launch finds wasInBackground false and shows nothing; after all activities stop,
        // the next start takes the counter from 0 to 1 and calls onForeground.
        if (startedActivities++ == 0 && wasInBackground) onForeground(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) wasInBackground = true
    }

    private fun onForeground(activity: Activity) {
        // The flag is consumed even when ads are off, so it always cancels exactly one return.
        if (OpenAdConfig.openAdStop) {
            OpenAdConfig.openAdStop = false
            return
        }
        if (isEnabled && OpenAdConfig.isResumeAdEnabled) {
            CodecxAd.showOpenOrInterstitialAd(adId, "", true, false, activity, AdCallBack())
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
