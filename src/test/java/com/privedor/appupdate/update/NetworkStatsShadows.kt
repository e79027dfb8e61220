/*
 * Robolectric shadows that let tests decide what the network-usage API returns. Tests add Usage
 * records to the shared list. publishService registers a dummy network-stats binder, so a
 * NetworkStatsManager can be obtained at all. Each querySummary call filters the list into a queue
 * held by the shadow of the returned NetworkStats, and the caller drains that queue bucket by
 * bucket.
 */
package com.privedor.appupdate.update

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.os.Binder
import android.os.IInterface
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/** A usage record the test gives the device: an app's bytes on one network at one moment. */
data class Usage(val networkType: Int, val uid: Int, val rx: Long, val tx: Long, val at: Long)

/** Test shadow: the device's network usage is what the test put in [usages]. */
@Implements(NetworkStatsManager::class)
class ShadowNetworkStatsManagerForTest {
    @Implementation
    fun querySummary(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats {
        val stats = Shadow.newInstanceOf(NetworkStats::class.java)
        Shadow.extract<ShadowNetworkStatsForTest>(stats).rows =
            ArrayDeque(usages.filter { it.networkType == networkType && it.at in startTime until endTime })
        return stats
    }

    companion object {
        /**
         * Held in the companion, so the list is shared by every query for as long as the class is
         * loaded.
         */
        val usages = mutableListOf<Usage>()

        /** Publishes a network-stats service, so that the manager can be made; its queries are answered above. */
        fun publishService() {
            val type = Class.forName("android.net.INetworkStatsService")
            // The proxy answers asBinder with a new Binder and every other method with null; only
            // the registration has to succeed.
            val service = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                if (method.name == "asBinder") Binder() else null
            }
            @Suppress("UNCHECKED_CAST")
            ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, type as Class<out IInterface>, service as IInterface)
        }
    }
}

@Implements(NetworkStats::class)
class ShadowNetworkStatsForTest {
    var rows = ArrayDeque<Usage>()

    @Implementation
    fun hasNextBucket() = rows.isNotEmpty()

    @Implementation
    fun getNextBucket(bucket: NetworkStats.Bucket): Boolean {
        // Throws on an empty queue, so callers check hasNextBucket first. Only uid, received and
        // sent bytes are filled in; other bucket fields keep their defaults.
        val row = rows.removeFirst()
        ReflectionHelpers.setField(bucket, "mUid", row.uid)
        ReflectionHelpers.setField(bucket, "mRxBytes", row.rx)
        ReflectionHelpers.setField(bucket, "mTxBytes", row.tx)
        return true
    }

    @Implementation
    fun close() {
    }
}
