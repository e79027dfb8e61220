/*
 * Loads an interval and an ads settings object from Firebase Remote Config into two shared fields.
 * The current values of those fields serve as the defaults, so a failed fetch leaves both fields
 * unchanged. Until the completion listener runs, both fields hold their initial values.
 */
package com.privedor.appupdate.update.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.privedor.appupdate.update.ads.utils.showLog
import com.privedor.appupdate.update.dataClasses.AdsDataClass

object RemoteConfigHelper {
    var interInterval: Long = 10000L
    var adsDataClass=AdsDataClass()

    fun checkRemoteConfigValues() {
        val adsJson=Gson().toJson(adsDataClass)

        val defaultConfigMap = mapOf(
            "interval" to 10000L,
            "ads" to adsJson
        )
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Within 3600 seconds of a fetch, fetchAndActivate serves the cached values instead of
        // contacting the server.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(defaultConfigMap)

        remoteConfig.fetchAndActivate().addOnCompleteListener{
            if (it.isSuccessful){
                interInterval=remoteConfig.getLong("interval")
                val data=remoteConfig.getString("ads")
                // When the server has no "ads" key, the default JSON is returned, so adsDataClass
                // is rebuilt from its own earlier contents.
                adsDataClass=Gson().fromJson(data,AdsDataClass::class.java)
                "sadnopap".showLog(adsDataClass.toString())
            }
        }
    }
}
