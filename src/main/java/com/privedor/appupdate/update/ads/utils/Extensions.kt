/*
 * Provides a connectivity check on any Context, and a debug-log helper that uses its receiver
 * string as the log tag.
 */
package com.privedor.appupdate.update.ads.utils

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

fun Context.isNetworkConnected(): Boolean {
    // Treated as connected when the network state cannot be read
    var connected = true
    try {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False when there is no active network or when it is not connected.
        connected = connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
    } catch (e: Exception) {
    }
    return connected
}
fun String.showLog(message: String) {
    Log.d(this, message)
}
