/*
 * Pairs a total usage time with the UsageStats entries it covers.
 */
package com.privedor.appupdate.update.dataClasses

import android.app.usage.UsageStats

data class AppUsageDataClass(var appUsageTime: Long = 0, var usages: List<UsageStats> = ArrayList())
