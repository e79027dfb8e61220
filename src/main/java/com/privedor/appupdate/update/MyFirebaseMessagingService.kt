/*
 * Intercepts incoming push intents and turns them into notifications that open HomeActivity.
 * handleIntent copies each intent extra into a RemoteMessage's data and passes it to
 * showNotification. Intents without extras, and any exception on the way, go to the default
 * FirebaseMessagingService handling. showNotification posts only when the message has a
 * notification part: it optionally loads the image, creates the channel, then posts under a
 * time-based id.
 */
package com.privedor.appupdate.update

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.privedor.appupdate.update.ui.activities.HomeActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Because super is skipped on this path, onMessageReceived is not reached for intents with
     * extras; extras that are not strings read as null.
     */
    override fun handleIntent(intent: Intent?) {
        try {
            if (intent?.extras != null) {
                // Every extra becomes message data; the message is addressed to "FireBaseMessage"
                val builder = RemoteMessage.Builder("FireBaseMessage")
                for (key in intent.extras!!.keySet()) {
                    builder.addData(key, intent.extras?.getString(key))
                }
                showNotification(builder.build())
            } else {
                super.handleIntent(intent)
            }
        } catch (_: Exception) {
            super.handleIntent(intent)
        }
    }

    override fun onNewToken(token: String) {
    }

    fun showNotification(message: RemoteMessage) {
        val notification = message.notification

        if (notification != null) {
            val action = message.data["action"]
            val title = notification.title ?: ""
            val body = notification.body ?: ""
            val largeIconUri = notification.imageUrl
            val intent = Intent(this, HomeActivity::class.java)
            // NEW_TASK plus CLEAR_TASK are distinct bits, so + acts as or here, and HomeActivity
            // opens in a fresh task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The optional "action" data entry becomes the launch intent's URI.
            if (action != null) intent.data = action.toUri()

            // Pending intents match on request code, component and data, so messages with the same
            // action share one pending intent, which FLAG_UPDATE_CURRENT refreshes.
            val pendingIntent = PendingIntent.getActivity(
                this, 101, intent,
                PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE
            )
            val channelId = "AppNotification"
            val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
                setSmallIcon(R.drawable.ic_notify)
                setContentTitle(title)
                setContentText(body)
                setAutoCancel(true)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setContentIntent(pendingIntent)

                // If loading fails, the exception leaves showNotification and handleIntent's catch
                // sends the intent to the default handling instead.
                if (largeIconUri != null) {
                    // The image is loaded synchronously; a failed load is rethrown
                    runCatching {
                        Glide.with(this@MyFirebaseMessagingService).asBitmap()
                            .load(largeIconUri).submit().get()
                    }.onSuccess { bitmap ->
                        setLargeIcon(bitmap)
                        setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    }.getOrThrow()
                }
            }

            with(NotificationManagerCompat.from(this@MyFirebaseMessagingService)) {
                // Android ignores re-creation of an existing channel apart from its name, so
                // creating it on each message ensures it exists before notify.
                createNotificationChannel(
                    NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH).setName(channelId).build()
                )
                // Android 13 and later need the POST_NOTIFICATIONS grant; without it nothing is
                // posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        // The millisecond clock cut to an Int gives each message its own id, so
                        // notifications stack rather than replace each other.
                        notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
                    }
                } else {
                    notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
                }
            }
        }
    }
}
