package viewmodels

import android.app.Application
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privedor.appupdate.update.utils.PermissionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bytes each app received and sent over Wi-Fi and mobile data in the chosen tab (Today, Yesterday,
 * the last 7 days) or period, from NetworkStatsManager; nothing without usage access. The first
 * tab loads at once.
 */
class AppDataUsageViewModel(application: Application) : AndroidViewModel(application) {
    /** Received bytes per app; null while a new span is read. */
    val receivedUsage = MutableLiveData<Map<String, Long>?>()

    /** Per app: "received" and "sent" bytes. */
    val receivedUsageSummary = MutableLiveData<Map<String, Map<String, Long>>>()

    var readingData = false

    /** Picking a tab replaces a period picked before. */
    var selectedTabPosition = 0
        set(value) {
            field = value
            selectedPeriod = null
        }

    var selectedPeriod: DataUsagePeriod? = null

    init {
        updateData()
    }

    private fun span(): Pair<Long, Long> = selectedPeriod?.range() ?: when (selectedTabPosition) {
        1 -> DataUsagePeriod.Yesterday.range()
        2 -> System.currentTimeMillis().let { now -> now - WEEK_MS to now }
        else -> DataUsagePeriod.Today.range()
    }

    fun updateData() {
        readingData = true
        val (start, end) = span()
        viewModelScope.launch {
            val usage = withContext(Dispatchers.IO) { read(start, end) }
            receivedUsageSummary.value = usage
            receivedUsage.value = usage.mapValues { it.value.getValue(RECEIVED) }
        }
    }

    private fun read(start: Long, end: Long): Map<String, Map<String, Long>> {
        val app = getApplication<Application>()
        if (!PermissionUtil.isUsagePermissionAllow(app)) return emptyMap()
        val manager = app.getSystemService(NetworkStatsManager::class.java) ?: return emptyMap()
        val totals = mutableMapOf<Int, LongArray>()
        for (type in intArrayOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)) {
            val stats = runCatching { manager.querySummary(type, null, start, end) }.getOrNull() ?: continue
            val bucket = NetworkStats.Bucket()
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket)
                val sum = totals.getOrPut(bucket.uid) { LongArray(2) }
                sum[0] += bucket.rxBytes
                sum[1] += bucket.txBytes
            }
            stats.close()
        }
        return totals.entries.associate { (uid, sum) ->
            (app.packageManager.getNameForUid(uid) ?: uid.toString()) to mapOf(RECEIVED to sum[0], SENT to sum[1])
        }
    }

    companion object {
        const val RECEIVED = "received"
        const val SENT = "sent"
        const val WEEK_MS = 7 * 24 * 60 * 60 * 1000L
    }
}
