package com.privedor.appupdate.update.ads.utils

import android.content.Context

/*
 * The extensions of ExtensionsKt.kt in the form some callers write them, with the receiver as
 * the first argument.
 */

fun isNetworkConnected(context: Context) = context.isNetworkConnected()

fun showLog(tag: String, message: String) = tag.showLog(message)
