package network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.privedor.appupdate.update.AppController
import java.net.Inet4Address
import java.net.InetAddress

/** A network to scan: the addresses of its possible devices, each with the TCP port it is asked on. */
data class ScanNetwork(val name: String, val hosts: List<Pair<String, Int>>)

object ConnectionInfoProvider {
    const val PORT = 80

    /**
     * The network to look for devices on. The system property wifi.hosts ("host[:port],...") names
     * it; without it, the /24 of this device's Wi-Fi address. Null without such a network.
     */
    fun currentNetwork(): ScanNetwork? {
        System.getProperty("wifi.hosts")?.takeIf { it.isNotBlank() }?.let { setting ->
            val entries = setting.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            return ScanNetwork(setting, entries.map { it.substringBefore(":") to (it.substringAfter(":", "").toIntOrNull() ?: PORT) })
        }
        val manager = AppController.getInstance().getSystemService(ConnectivityManager::class.java) ?: return null
        val network = manager.activeNetwork ?: return null
        if (manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) != true) return null
        val address = manager.getLinkProperties(network)?.linkAddresses?.map { it.address }
            ?.firstOrNull { it is Inet4Address && !it.isLoopbackAddress } ?: return null
        val prefix = address.address.copyOf(3)
        val hosts = (1..254).map { InetAddress.getByAddress(prefix + it.toByte()).hostAddress!! }.filter { it != address.hostAddress }
        return ScanNetwork(address.hostAddress!!, hosts.map { it to PORT })
    }
}
