/*
 * Holds one Boolean switch per ad placement, read from JSON by Gson. Each property is bound to a
 * JSON key through SerializedName, so the incoming data must match the annotated key exactly, not
 * the Kotlin property name. The properties are var, so flags can still be changed after parsing.
 */
package com.privedor.appupdate.update.dataClasses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for Gson to
 * use. A key missing from the JSON therefore leaves its flag true, and only an explicit false
 * turns it off. For example, JSON holding only "app_open": false gives appOpen false and every
 * other flag true.
 */
data class AdsDataClass(
    @SerializedName("app_open")
    var appOpen: Boolean = true,

    @SerializedName("splash_open")
    var splashOpen: Boolean = true,

    @SerializedName("interstitial_Splash")
    var interstitialSplash : Boolean = true,

    @SerializedName("interstitial_Home")
    var interstitialHome : Boolean = true,

    @SerializedName("list_native_Hsitory")
    var listNativeHistory : Boolean = true,

    @SerializedName("list_native_SystemApps")
    var listNativeSystemApps : Boolean = true,
    @SerializedName("list_native_UserApps")
    var listNativeUserApps : Boolean = true,
    @SerializedName("native_AppUsage")
    var nativeAppUsage : Boolean = true,
    @SerializedName("native_Home")
    var nativeHome : Boolean = true,
    @SerializedName("native_DeviceInfo")
    var nativeDeviceInfo : Boolean = true,

    @SerializedName("native_MobileUsage")
    var nativeMobileUsage : Boolean = true,

    @SerializedName("native_DuplicatePhotos")
    var nativeDuplicatePhotos : Boolean = true,

    @SerializedName("native_UnInstallApps")
    var nativeUnInstallApps : Boolean = true,

    @SerializedName("native_CleanJunk")
    var nativeCleanJunk : Boolean = true,

    @SerializedName("native_testMobile")
    var nativeTestMobile : Boolean = true,
    @SerializedName("native_Language")
    var nativeLanguage : Boolean = true,
    @SerializedName("native_permissions")
    var nativePermissions : Boolean = true,
    @SerializedName("native_History")
    var nativeHistory : Boolean = true,
    @SerializedName("native_sensor")
    var nativeSensor : Boolean = true,
    @SerializedName("interstitial_History")
    var interstitialHistory : Boolean = true,
    @SerializedName("native_intro")
    var native_intro : Boolean = true,

    )
