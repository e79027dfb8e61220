/*
 * Getters return the given default when a key is absent; putters use apply, which updates memory
 * at once and writes to disk in the background, so a read right after a write already sees it.
 */
package com.privedor.appupdate.update.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Small typed wrapper over the app's default SharedPreferences file; every instance reads and
 * writes the same file, so values are shared across the process.
 */
class TinyDB(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    /**
     * A null value removes the key, so later getString calls return their default.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
}
