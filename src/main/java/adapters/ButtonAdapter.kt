/*
 * Turns a fixed list of ButtonDataClass entries into tappable cards. Each row is inflated with the
 * adapter's own context, shows the entry's image through loadGif along with its text, and hands
 * the entry back through onClick. The list is set at construction and never changes here, so there
 * is no notify call.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.dataClasses.ButtonDataClass
import com.privedor.appupdate.update.recyclerViewHolders.HomeButtonRecyclerViewHolder
import com.privedor.appupdate.update.utils.loadGif
import com.quavotix.appupdate.update.databinding.HomeButtomItemLayoutBinding

/** Home's grid of tools, in the main screen's button rows. */
class ButtonAdapter(
    private val context: Context,
    private val items: List<ButtonDataClass>,
    private val onClick: (ButtonDataClass) -> Unit
) : RecyclerView.Adapter<HomeButtonRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HomeButtonRecyclerViewHolder(HomeButtomItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: HomeButtonRecyclerViewHolder, position: Int) {
        val item = items[position]
        holder.binding.btnIcon.loadGif(item.buttonImage)
        holder.binding.btnText.text = item.buttonText
        // The listener captures the bound item, not the position.
        holder.binding.mCard.setOnClickListener { onClick(item) }
    }
}
