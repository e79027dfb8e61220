package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.privedor.appupdate.update.R
import views.requireChild

/** The views of app_data_usage. */
class AppDataUsageBinding(
    val root: View,
    val back: ImageView,
    val dataUsageTab: TabLayout,
    val info: ImageView,
    val periodSelector: TextView,
    val chart: LinearLayout,
    val adLayout: FrameLayout,
    val adLayoutTop: FrameLayout
) {
    companion object {
        fun bind(view: View) = AppDataUsageBinding(
            view, view.requireChild(R.id.back), view.requireChild(R.id.dataUsageTab), view.requireChild(R.id.info),
            view.requireChild(R.id.periodSelector), view.requireChild(R.id.chart), view.requireChild(R.id.adLayout),
            view.requireChild(R.id.adLayoutTop)
        )
    }
}
