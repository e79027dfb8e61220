/*
 * Two static helpers share one request code: setReminder arms a broadcast alarm for a receiver
 * class, and showNotification posts on a fixed channel. Because of FLAG_UPDATE_CURRENT and the
 * shared code, a new setReminder for the same receiver replaces its earlier alarm. Each
 * notification also replaces the previous one, since the code doubles as the notification id.
 */
package com.privedor.appupdate.update;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.quavotix.appupdate.updateappslist.R;

import java.util.Calendar;

/**
 * The update reminder: a repeating alarm that reaches a receiver, and the notification it leads to.
 */
public class NotificationScheduler {
    public static final int REMINDER_REQUEST_CODE = 100;
    public static final String CHANNEL_ID = "UpdateReminder";

    /**
     * Arms an inexact repeating alarm first due at hour:min (today, or tomorrow when that has
     * passed), then every period minutes. The broadcast carries no action.
     */
    public static void setReminder(Context context, Class<?> receiver, int hour, int min, int period) {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, hour);
        first.set(Calendar.MINUTE, min);
        first.set(Calendar.SECOND, 0);
        // Example: called at 18:30 with hour 9 and min 0, the first alarm is 09:00 tomorrow;
        // called at 08:00, it is 09:00 today. The milliseconds stay those of the current time.
        if (first.getTimeInMillis() <= System.currentTimeMillis()) first.add(Calendar.DAY_OF_MONTH, 1);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REMINDER_REQUEST_CODE,
                new Intent(context, receiver), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // period is in minutes and is multiplied as a long, so it cannot overflow int; 1440 gives
        // one day. Because the alarm is inexact, the system may shift each delivery.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), period * 60_000L, pendingIntent);
    }

    /** Posts a notification whose tap opens the given activity; without the permission (API 33+) nothing shows. */
    public static void showNotification(Context context, Class<?> activity, String title, String content) {
        // Below API 33 this runtime permission does not exist, so the check applies only from
        // TIRAMISU on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Recreating an existing channel only updates its name, so running this on each post still
        // leaves one channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.title_update_list), NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent tap = PendingIntent.getActivity(context, REMINDER_REQUEST_CODE, new Intent(context, activity),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(REMINDER_REQUEST_CODE, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
