/*
 * Inflates row_main for each device row and, on bind, fills it with a fixed device icon and the
 * device's address. Both views are looked up by id again on every bind, since DeviceHolder keeps
 * no references.
 */
package base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.R
import scanner.Device

/** Rows of the device list: an icon and the device's address. */
class DeviceItemFactory(val viewType: Int) {
    class DeviceHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_main, parent, false))

    fun create(parent: ViewGroup) = DeviceHolder(parent)

    fun bind(holder: DeviceHolder, device: Device) {
        holder.itemView.findViewById<ImageView>(R.id.ivRowIcon).setImageResource(R.drawable.ic_device)
        holder.itemView.findViewById<TextView>(R.id.tvRowTitle).text = device.address
    }
}
