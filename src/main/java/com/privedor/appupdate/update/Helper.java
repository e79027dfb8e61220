/*
 * Holds one activity and sets its window's status bar to main_color; the activity must already
 * have a window.
 */
package com.privedor.appupdate.update;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.quavotix.appupdate.updateappslist.R;

public class Helper {
    private final Activity activity;

    public Helper(Activity activity) {
        this.activity = activity;
    }

    /** Colours the status bar like the toolbar. */
    public void setStatusBarColor() {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.main_color));
    }
}
