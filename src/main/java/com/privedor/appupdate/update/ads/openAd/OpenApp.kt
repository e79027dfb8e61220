package com.privedor.appupdate.update.ads.openAd

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.privedor.appupdate.update.CodecxAd
import com.privedor.appupdate.update.ads.interfaces.AdCallBack

/**
 * Shows the app-open ad adId when the app comes back to the foreground, on the activity then on
 * screen, while OpenAdConfig allows it.
 */
class OpenApp(application: Application, private val adId: String, private val isEnabled: Boolean) :
    Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity ?: return
        if (OpenAdConfig.openAdStop) {
            OpenAdConfig.openAdStop = false
            return
        }
        if (isEnabled && OpenAdConfig.isResumeAdEnabled) {
            CodecxAd.showOpenOrInterstitialAd(adId, "", true, false, activity, AdCallBack())
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
