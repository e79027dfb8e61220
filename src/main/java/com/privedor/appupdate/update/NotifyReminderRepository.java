/*
 * Keeps the context given at construction in a final field and offers no methods beyond the
 * constructor.
 */
package com.privedor.appupdate.update;

import android.content.Context;

/**
 * Where the older screens keep the reminder settings; only SettingAdapter, which stays outside the
 * build, reads or writes through it.
 */
public class NotifyReminderRepository {
    private final Context context;

    public NotifyReminderRepository(Context context) {
        this.context = context;
    }
}
