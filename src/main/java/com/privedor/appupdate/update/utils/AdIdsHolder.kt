/*
 * Reads ad unit ids from string resources through the Context it is given. The single-id
 * properties are read once, when the object is built. The list functions read their three
 * resources again on each call. Every list holds the _h resource first, then the _m one, then the
 * unsuffixed one.
 */
package com.privedor.appupdate.update.utils

import android.content.Context
import com.quavotix.appupdate.update.R

class AdIdsHolder(val context: Context) {


    // Native

    val native_Language = listOf(
        context.getString(R.string.native_Language_h),
        context.getString(R.string.native_Language_m),
        context.getString(R.string.native_Language)
    )


    /**
     * These are plain strings taken at construction, so later reads of the property do not touch
     * resources again.
     */
    val interstitial_History = context.getString(R.string.interstitial_History)
    val interstitial_Lang = context.getString(R.string.interstitial_Lang)

    /**
     * Builds a new three-element list on every call instead of keeping one.
     */
    fun openAdIds() = listOf(
        context.getString(R.string.app_open_id_h),
        context.getString(R.string.app_open_id_m),
        context.getString(R.string.app_open_id)
    )

    fun splashOpenAdIds() = listOf(
        context.getString(R.string.splash_open_id_h),
        context.getString(R.string.splash_open_id_m),
        context.getString(R.string.splash_open_id)
    )

    fun splashInterAdIds() = listOf(
        context.getString(R.string.interstitial_Splash_h),
        context.getString(R.string.interstitial_Splash_m),
        context.getString(R.string.interstitial_Splash)
    )

    fun homeInterAdIds() = listOf(
        context.getString(R.string.interstitial_Home_h),
        context.getString(R.string.interstitial_Home_m),
        context.getString(R.string.interstitial_Home)
    )


    val native_Home = context.getString(R.string.native_Home)
    val folder_Native = context.getString(R.string.folder_Native)

    val list_native_SystemApps = context.getString(R.string.list_native_SystemApps)
    val list_native_UserApps = context.getString(R.string.list_native_UserApps)
    val list_native_Hsitory = context.getString(R.string.list_native_Hsitory)

    val native_sensor = context.getString(R.string.native_sensor)
    val native_permissions = context.getString(R.string.native_permissions)

    val native_AppUsage = context.getString(R.string.native_AppUsage)

    val native_DeviceInfo = context.getString(R.string.native_DeviceInfo)

    val native_AppUpdate = context.getString(R.string.native_AppUpdate)

    val native_History = context.getString(R.string.native_History)

    /**
     * Reads R.string.native_History, the same resource as native_History, so both properties hold
     * equal strings.
     */
    val native_intro = context.getString(R.string.native_History)

}
