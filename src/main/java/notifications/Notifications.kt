package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * The fields of a push notification, built into a NotificationCompat notification on channelId.
 * notification.icon is the small icon.
 */
class NotificationBuilder(val context: Context, private val channelId: String) {
    val notification = Notification()
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var priority = NotificationCompat.PRIORITY_DEFAULT
    var largeIcon: IconCompat? = null
    private var autoCancel = false
    private var style: PictureStyle? = null

    fun setAutoCancel(autoCancel: Boolean) {
        this.autoCancel = autoCancel
    }

    fun setStyle(style: PictureStyle) {
        this.style = style
    }

    fun build(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setPriority(priority)
            .setAutoCancel(autoCancel)
            .setLargeIcon(largeIcon?.let { bitmapOf(context, it) })
        style?.picture?.let { builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmapOf(context, it))) }
        return builder.build()
    }

    companion object {
        private const val MAX_LENGTH = 5 * 1024

        /** Text cut to the length a notification keeps. */
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_LENGTH) text.subSequence(0, MAX_LENGTH) else text

        private fun bitmapOf(context: Context, icon: IconCompat): Bitmap? = icon.loadDrawable(context)?.toBitmap()
    }
}

/** A notification's big picture. */
class PictureStyle(val lines: Int, val showBigPictureWhenCollapsed: Boolean) {
    var picture: IconCompat? = null
}

/** Posts notifications, creating the channel each one names. */
class NotificationPoster(private val context: Context) {
    fun post(notification: Notification) {
        val manager = context.getSystemService(NotificationManager::class.java)
        val channelId = notification.channelId
        if (channelId != null && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        }
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
