package exit

import com.privedor.appupdate.update.utils.loadNativeAd
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.setImage
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.AppsDetailItemLayoutBinding
import common.AdUtils
import models.ExitItem

/**
 * Rows of the exit screen: a suggestion (icon, title, description) or, for viewType 10, a native
 * ad of layout type adType.
 */
class ExitItemFactory(private val fragment: Fragment, private val adType: Int) {
    class SuggestionHolder(val binding: AppsDetailItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    class AdHolder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == AD_ROW) {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            fragment.requireActivity().loadNativeAd(true, adType, frame, fragment.getString(R.string.native_exit))
            AdHolder(frame)
        } else {
            SuggestionHolder(AppsDetailItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    fun bind(holder: RecyclerView.ViewHolder, item: ExitItem) {
        if (holder !is SuggestionHolder) return
        holder.binding.mAppIcon.setImage(item.icon)
        holder.binding.tvAppName.text = item.title
        holder.binding.tvAppLastUpdate.text = if (item.description != 0) fragment.getString(item.description) else ""
        holder.binding.tvAppVersion.beGone()
    }

    companion object {
        const val AD_ROW = 10
    }
}
