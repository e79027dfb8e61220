package scanner

import android.app.Activity
import callbacks.ActionCallback
import java.util.Collections
import network.ScanNetwork

/** A device that answered on the scanned network. */
data class Device(val address: String, val port: Int)

/**
 * A device scan of the current network. Its state is shared by every loader, so a screen opened
 * again finds the scan still running, or its results, rather than starting another.
 */
class StartupLoader(val activity: Activity, val callback: ActionCallback) {
    var isRunning: Boolean
        get() = running
        set(value) {
            running = value
        }

    val devices: MutableList<Device> get() = found

    var network: ScanNetwork?
        get() = scanned
        set(value) {
            scanned = value
        }

    companion object {
        @Volatile
        private var running = false
        private val found: MutableList<Device> = Collections.synchronizedList(mutableListOf())

        @Volatile
        private var scanned: ScanNetwork? = null
    }
}
