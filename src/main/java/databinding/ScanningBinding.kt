package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.R
import views.requireChild

/** The views of the scanning layout, shared by the app scan and the Wi-Fi users screens. */
class ScanningBinding(
    val root: LinearLayout,
    val adLayout: FrameLayout,
    val closeButton: ImageView,
    val devicesList: RecyclerView,
    val list: RecyclerView,
    val scanText: TextView
) {
    companion object {
        fun bind(view: View) = ScanningBinding(
            view as LinearLayout, view.requireChild(R.id.adLayout), view.requireChild(R.id.closeButton),
            view.requireChild(R.id.devicesList), view.requireChild(R.id.list), view.requireChild(R.id.scanText)
        )
    }
}
