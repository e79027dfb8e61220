/*
 * Receives broadcasts. A boot-completed action, matched case-insensitively, reschedules the
 * reminder through NotificationScheduler with the hour, minute and period from AppController, then
 * returns. Every other intent starts the check service.
 */
package com.privedor.appupdate.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
  String TAG = AlarmReceiver.class.getSimpleName();
  AppController app;
  Context context;

  @Override
  public void onReceive(Context context, Intent intent) {
    app = AppController.getInstance();
    this.context = context;
    // An intent with no action, or a null context, skips the boot branch and falls through to the
    // check.
    if (intent.getAction() != null && context != null) {
      if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
        // after boot the reminder has to be scheduled again
        Log.d(TAG, "onReceive: BOOT_COMPLETED_UPDATE_APP");
        NotificationScheduler.setReminder(context, AlarmReceiver.class, app.getHour(), app.getMin(), app.getPeriod());
        return;
      }
    }
    Log.d(TAG, "onReceive: ");
    Log.d("UpdateApp", "onReceive");
    app.startCheckService();
  }

}
