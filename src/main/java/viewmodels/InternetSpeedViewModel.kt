package viewmodels

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What a speed test found; null where it found nothing. network and address come from this
 * device, the rest from an exchange with the speed server (success says whether it worked).
 */
data class SpeedResult(
    val network: String? = null,
    val address: String? = null,
    val latencyMs: Long? = null,
    val downloadMbps: Double? = null,
    val receivedBytes: Long? = null,
    val success: Boolean? = null
)

/**
 * The speed test: this device's network and address, then a timed download from the speed server
 * at the address the system property speed.url gives. Results reach resultCallback.
 */
class InternetSpeedViewModel(application: Application) : AndroidViewModel(application) {
    var resultCallback: ((SpeedResult) -> Unit)? = null

    private val _adState = MutableLiveData(false)
    /** Whether the ad area shows: once a test has ended, so that it does not move the results. */
    val adState: LiveData<Boolean> = _adState

    suspend fun getLocalData() {
        val manager = getApplication<Application>().getSystemService(ConnectivityManager::class.java)
        val network = manager?.activeNetwork
        val capabilities = network?.let { manager.getNetworkCapabilities(it) }
        val type = when {
            capabilities == null -> "None"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            else -> "Other"
        }
        val address = network?.let { manager.getLinkProperties(it) }?.linkAddresses
            ?.map { it.address }?.firstOrNull { it is Inet4Address }?.hostAddress ?: "-"
        resultCallback?.invoke(SpeedResult(network = type, address = address))
    }

    suspend fun getRemoteData() {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                val url = URL(System.getProperty("speed.url") ?: error("No speed server is set"))
                val start = System.nanoTime()
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                connection.inputStream.use { input ->
                    val latency = (System.nanoTime() - start) / 1_000_000
                    val buffer = ByteArray(16 * 1024)
                    var received = 0L
                    val downloadStart = System.nanoTime()
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        received += read
                    }
                    val seconds = ((System.nanoTime() - downloadStart) / 1e9).coerceAtLeast(1e-6)
                    SpeedResult(latencyMs = latency, downloadMbps = received * 8 / seconds / 1e6, receivedBytes = received, success = true)
                }
            }.getOrElse { SpeedResult(success = false) }
        }
        _adState.value = true
        resultCallback?.invoke(result)
    }

    companion object {
        const val TIMEOUT_MS = 5000
    }
}
