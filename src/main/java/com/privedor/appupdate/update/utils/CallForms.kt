package com.privedor.appupdate.update.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass

/*
 * The functions of Extension.kt in the other form their callers write them: extensions with the
 * receiver as the first argument, and sentTypeToApplicationList as an extension.
 */

fun isRussia(context: Context) = context.isRussia()

fun loadNativeAd(activity: Activity, isAllowed: Boolean, adType: Int, adContainer: ViewGroup, adId: String) =
    activity.loadNativeAd(isAllowed, adType, adContainer, adId)

fun keepScreenActive(activity: Activity) = activity.keepScreenActive()

fun loadGif(view: ImageView, id: Int) = view.loadGif(id)

fun showSnackBar(view: View, message: String, snackbar: (Snackbar) -> Unit) = view.showSnackBar(message, snackbar)

fun getMyResourceColor(context: Context, colorId: Int) = context.getMyResourceColor(colorId)

fun getMyColorStateList(context: Context, colorId: Int) = context.getMyColorStateList(colorId)

fun openAppOnPlayStore(activity: Activity, packageName: String) = activity.openAppOnPlayStore(packageName)

fun showToast(context: Context, message: String?) = context.showToast(message)

fun beVisible(view: View) = view.beVisible()

fun beGone(view: View) = view.beGone()

fun getSizeFormat(size: Long) = size.getSizeFormat()

fun getTimeFormat(time: Long, pattern: String = "hh:mm a") = time.getTimeFormat(pattern)

fun getTimeFormatTwo(time: Long) = time.getTimeFormatTwo()

fun showLog(tag: String, message: String?) = tag.showLog(message)

fun List<ApplicationsDataClass>?.sentTypeToApplicationList(viewType: Int) = sentTypeToApplicationList(this, viewType)
