/*
 * Builds today's per-app screen time. It queries daily usage stats from local midnight until now,
 * drops system apps, and emits one MobileUsage for each remaining package. Each record carries a
 * formatted last-use time, a formatted duration, raw millisecond values and a share-of-day
 * percentage. If the query returns nothing, a single null is emitted instead. flowOn moves the
 * work onto the IO dispatcher, whatever context the collector uses.
 */
package com.privedor.appupdate.update.repos

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.privedor.appupdate.update.dataClasses.MobileUsage
import com.privedor.appupdate.update.utils.TimeUtils
import com.privedor.appupdate.update.utils.getTimeFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MobileUsageRepository(private val context: Context) {

    fun fetchAppUsages(): Flow<MobileUsage?> = flow {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        // Resets the calendar to local midnight today, which is the start of the query window and
        // the base for the percentage.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val beginCal = calendar.timeInMillis

        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val stats = usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY, beginCal, System.currentTimeMillis()
        )
        // A lone null tells the collector there is no data, which it can tell apart from a stream
        // that simply ends.
        if (stats.isEmpty()) {
            emit(null)
            return@flow
        }
        for (usageStats in stats) {
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(usageStats.packageName, PackageManager.GET_ACTIVITIES)
                // Packages flagged as system apps are left out.
                if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue
                }
                val appName = applicationInfo.loadLabel(context.packageManager).toString()
                val packageName = applicationInfo.packageName
                val icon = applicationInfo.loadIcon(context.packageManager)
                // From Android Q on, visible time is used; older releases fall back to foreground
                // time.
                val usedTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    usageStats.totalTimeVisible
                } else {
                    usageStats.totalTimeInForeground
                }
                val lastTimeUsed = usageStats.lastTimeUsed
                val formattedLastUsed = lastTimeUsed.getTimeFormat("hh:mm:ss a")
                val formattedUsedTime = TimeUtils.formatDurationTag(usedTime)

                val mobileUsage = MobileUsage(appName, packageName, formattedLastUsed, formattedUsedTime, icon)
                mobileUsage.lastTimeMilli = usageStats.lastTimeUsed
                mobileUsage.usedTimeMilli = usedTime
                // Gives the percentage of the day so far spent in this app. For example, at noon
                // 43,200,000 ms have passed, so 4,320,000 ms of use gives 432,000,000 / 43,200,000
                // = 10.
                val progress = if (currentTimeMillis < beginCal) 0 else ((mobileUsage.usedTimeMilli * 100) / (currentTimeMillis - beginCal)).toInt()
                mobileUsage.usageProgress = progress
                emit(mobileUsage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }.flowOn(Dispatchers.IO)
}
