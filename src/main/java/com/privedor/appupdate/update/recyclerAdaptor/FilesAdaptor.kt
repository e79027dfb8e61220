/*
 * Lists JunkViewModel.Junk entries as checkable rows. It reuses the duplicate-item layout but
 * shows a fixed icon resource, centred, instead of a file thumbnail. Each entry's isSelected flag
 * is the source of truth: row clicks update it and fire selectionUpdate, while allCheckUnCheck
 * sets every entry at once and refreshes each row. Owners read selectedFiles or isAllChecked to
 * drive their own controls.
 */
package com.privedor.appupdate.update.recyclerAdaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseAdaptor
import com.privedor.appupdate.update.utils.ValueCalculator
import com.privedor.appupdate.update.viewmodels.JunkViewModel
import com.quavotix.appupdate.update.databinding.DuplicateItemLayoutBinding

class FilesAdaptor(context: Context) :
    BaseAdaptor<JunkViewModel.Junk, FilesAdaptor.JunkViewHolder>(context) {

    var selectionUpdate: (() -> Unit)? = null

    /**
     * The flags are changed in place, so notifyItemChanged is called for each index to redraw the
     * visible check marks; selectionUpdate is not invoked here.
     */
    fun allCheckUnCheck(isChecked: Boolean) {
        mList.currentList.forEachIndexed { index, junk ->
            junk.isSelected = isChecked
            notifyItemChanged(index)
        }
    }

    /**
     * Built fresh as a new list on every read, so editing the returned list does not change the
     * adaptor's items.
     */
    val selectedFiles: MutableList<JunkViewModel.Junk>
        get() = mList.currentList.filter { it.isSelected }.toMutableList()

    /**
     * all returns true on an empty list, so an adaptor with no entries reports itself as fully
     * checked.
     */
    fun isAllChecked(): Boolean {
        return mList.currentList.all { it.isSelected }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): JunkViewHolder {
        val binding = DuplicateItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return JunkViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: JunkViewHolder,
        position: Int
    ) {
        val item = mList.currentList[position]
        holder.bindItem(item)
    }

    inner class JunkViewHolder(private val binding: DuplicateItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(junkModel: JunkViewModel.Junk) {

            // CENTER draws the icon at its own size in the middle of the view, without scaling it.
            binding.duplicateImage.scaleType = ImageView.ScaleType.CENTER
            binding.duplicateImage.setImageResource(junkModel.icon)
            binding.mCheck.isChecked = junkModel.isSelected
            binding.tvFileName.text = junkModel.name
            binding.tvFileName.isSelected = true
            binding.tvSize.text = ValueCalculator.formatSize(junkModel.length)

            // The checkbox has already toggled by the time this runs, so its state is copied into
            // the entry.
            binding.mCheck.setOnClickListener {
                junkModel.isSelected = binding.mCheck.isChecked
                selectionUpdate?.invoke()
            }

            binding.testItem.setOnClickListener {
                junkModel.isSelected = !junkModel.isSelected
                binding.mCheck.isChecked = junkModel.isSelected
                selectionUpdate?.invoke()
            }
        }
    }
}
