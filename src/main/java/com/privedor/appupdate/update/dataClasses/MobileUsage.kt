/*
 * Holds one app's usage, with times kept as preformatted text plus an icon drawable.
 */
package com.privedor.appupdate.update.dataClasses

import android.graphics.drawable.Drawable

data class MobileUsage(
    var appName: String,
    var packageName: String,
    var lastUsedTime: String,
    var totalUseTime: String,
    var icon: Drawable
) {
    /**
     * These body fields are left out of equals, hashCode, copy and toString.
     */
    var usageProgress = 0
    var usedTimeMilli: Long = 0
    var lastTimeMilli: Long = 0
}
