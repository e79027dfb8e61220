/*
 * Reads settings through a TinyDB built from the given context.
 */
package com.privedor.appupdate.update;

import android.content.Context;

import com.privedor.appupdate.update.utils.TinyDB;

/**
 * The older screens' view of the stored settings; it reads the same preferences as TinyDB.
 */
public class Preferences {
    /**
     * Callers may pass this key, but the method accepts any key.
     */
    public final String LANG_VALUE = "mLang";
    private final TinyDB tinyDB;

    public Preferences(Context context) {
        tinyDB = new TinyDB(context);
    }

    /** The stored language code, "en" when none is stored. */
    public String GetValueStringlang(String key) {
        String value = tinyDB.getString(key, "en");
        // The null check means callers always get a non-null code, whatever tinyDB.getString
        // returns.
        return value != null ? value : "en";
    }
}
