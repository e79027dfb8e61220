/*
 * Posts high-importance notifications built from a NotificationDataClass. The constructor creates
 * the channel, so notifyNow can post on it straight away. data.adId serves both as the string
 * resource for the body text and as the notification id, so a later post with the same adId
 * replaces the earlier one.
 */
package com.privedor.appupdate.update.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.privedor.appupdate.update.dataClasses.NotificationDataClass
import com.quavotix.appupdate.update.R

class NotificationUtil(val context: Context) {
    private var mNotificationManager: NotificationManager? = null
    private val channelID: String = "AdsChannel"

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager?.createNotificationChannel(
            NotificationChannel(channelID, "Ads Notification", NotificationManager.IMPORTANCE_HIGH))
    }

    fun notifyNow(data: NotificationDataClass){
        val builder = NotificationCompat.Builder(context, channelID)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(data.adTitle)
            .setContentText(context.getString(data.adId))
            .setAutoCancel(false)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        // With setAutoCancel(false), a tap does not dismiss the notification; it stays until it is
        // replaced or cleared.
        mNotificationManager?.notify(data.adId, builder.build())
    }
}
