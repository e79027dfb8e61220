/*
 * Context and String helpers for checking connectivity and writing debug logs.
 */
package com.obnevio.hmsads.utils

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

fun Context.isNetworkConnected(): Boolean {
    var isConnected: Boolean

    try {

        val connMgr = this.getSystemService(Context.CONNECTIVITY_SERVICE)!!
        isConnected =
            (connMgr as ConnectivityManager).activeNetworkInfo != null && connMgr.activeNetworkInfo!!.isConnected
    } catch (e: Exception) {
        // when the state cannot be read, assume a connection
        isConnected = true
    }

    return isConnected
}


/**
 * The receiver string is used as the log tag.
 */
fun String.showLog(message: String) {
    Log.d(this, message)
}
