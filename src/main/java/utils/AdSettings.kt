package utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privedor.appupdate.update.dataClasses.AdsDataClass
import com.privedor.appupdate.update.utils.RemoteConfigHelper

/**
 * The ad settings the navigation-based screens read: the flags and interval Remote Config gave
 * (RemoteConfigHelper), and Remote Config itself for other values.
 */
object AdSettings {
    fun adStates(): AdsDataClass = RemoteConfigHelper.adsDataClass

    val interstitialInterval: Long get() = RemoteConfigHelper.interInterval

    fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
