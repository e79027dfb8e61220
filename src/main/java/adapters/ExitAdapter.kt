/*
 * One adapter with two modes, fixed at construction by whether a factory is passed. With a
 * factory, ExitItem rows take their view type, holder and binding from it; without one, app cards
 * are inflated and bound here. Each mode keeps its own list, and only the active mode's list is
 * counted and bound, so filling the other list shows nothing.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.recyclerViewHolders.AppsRecyclerViewHolder
import com.privedor.appupdate.update.utils.setImage
import com.quavotix.appupdate.update.databinding.AppItemLayoutBinding
import exit.ExitItemFactory
import listeners.ItemClickListener
import models.ExitItem

/**
 * Rows of apps (submitList; a tap reaches onItemClick) or, built with a factory, the exit screen's
 * rows (setAdapter; a tap reaches itemClickListener), the first and last padded by topSpacing and
 * bottomSpacing.
 */
class ExitAdapter(private val factory: ExitItemFactory? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: ((ApplicationsDataClass) -> Unit)? = null
    var itemClickListener: ItemClickListener? = null
    var topSpacing = 0
    var bottomSpacing = 0
    private var apps = listOf<ApplicationsDataClass>()
    private var items = listOf<ExitItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<ApplicationsDataClass>?) {
        apps = list ?: emptyList()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdapter(list: List<ExitItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (factory != null) items.size else apps.size

    /**
     * Without a factory all rows share type 0, and onCreateViewHolder falls through to the app
     * card.
     */
    override fun getItemViewType(position: Int) = if (factory != null) items[position].viewType else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        factory?.create(parent, viewType)
            ?: AppsRecyclerViewHolder(AppItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                // In a horizontal list a row is as wide as its content, so several show at once.
                if ((parent as RecyclerView).layoutManager?.canScrollHorizontally() == true) root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (factory != null) {
            val item = items[position]
            factory.bind(holder, item)
            // Padding is reset on every bind, so a recycled holder loses space it had at either
            // end. With three items, position 0 gets topSpacing above, position 2 gets
            // bottomSpacing below, and position 1 gets none.
            holder.itemView.setPadding(0, if (position == 0) topSpacing else 0, 0, if (position == items.lastIndex) bottomSpacing else 0)
            // position is captured at bind time and reported as it was then.
            holder.itemView.setOnClickListener { itemClickListener?.onItemClick(position, item) }
        } else {
            val app = apps[position]
            // This cast holds because without a factory only AppsRecyclerViewHolder is ever
            // created.
            val binding = (holder as AppsRecyclerViewHolder).binding
            binding.mAppIcon.mImage.setImage(app.appIcon)
            binding.tvAppName.text = app.appName
            binding.mCard.setOnClickListener { onItemClick?.invoke(app) }
        }
    }
}
