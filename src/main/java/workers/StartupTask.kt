/*
 * Tries hosts one after another, each connect bounded by TIMEOUT_MS milliseconds, so a run takes
 * up to hosts × 300 ms; any connect failure counts as no device.
 */
package workers

import java.net.InetSocketAddress
import java.net.Socket
import scanner.Device
import scanner.StartupLoader
import states.EmptyState

/**
 * Probes the loader's network from host number first on: a host that accepts a TCP connection on
 * its port is a device. At the end the screen gets the devices, or EmptyState.
 */
class StartupTask(private val loader: StartupLoader, private val first: Int) : Runnable {
    override fun run() {
        val network = loader.network
        if (network != null) {
            // drop skips the first `first` hosts: with hosts a, b, c and first 2, only c is tried,
            // and a first past the end tries none.
            for ((host, port) in network.hosts.drop(first)) {
                val answered = runCatching {
                    Socket().use { it.connect(InetSocketAddress(host, port), TIMEOUT_MS) }
                }.isSuccess
                if (answered) loader.devices.add(Device(host, port))
            }
        }
        loader.isRunning = false
        // Devices already in loader.devices are published too, and toList gives the state a copy
        // of the list.
        loader.callback.fragment.state.value = loader.devices.toList().ifEmpty { EmptyState }
    }

    companion object {
        const val TIMEOUT_MS = 300
    }
}
