/*
 * Collects the fragment's state flow while the calling coroutine lives: a list state gives the
 * adapter its Device entries, any other state an empty list.
 */
package wifiusers

import com.privedor.appupdate.update.ui.fragments.WifiUsersFragment
import scanner.Device

/** Shows the Wi-Fi users screen's scan state in its list: the devices once found, none otherwise. */
class DeviceScanJob(private val fragment: WifiUsersFragment) {
    suspend fun run() {
        fragment.state.collect { state ->
            fragment.devicesAdaptor.submitList((state as? List<*>)?.filterIsInstance<Device>() ?: emptyList())
        }
    }
}
