/*
 * Keeps the current Device list and leaves row creation and binding to the given
 * DeviceItemFactory; submitList swaps in a new list and redraws every row.
 */
package adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.DeviceItemFactory
import scanner.Device

/** The devices found on the network. */
class DevicesAdapter(private val factory: DeviceItemFactory) : RecyclerView.Adapter<DeviceItemFactory.DeviceHolder>() {
    private var devices = listOf<Device>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Device>) {
        devices = list
        // With no diff computed, every row is rebound even when only a few devices changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factory.create(parent)

    override fun getItemCount() = devices.size

    override fun onBindViewHolder(holder: DeviceItemFactory.DeviceHolder, position: Int) = factory.bind(holder, devices[position])
}
