/*
 * Lists DuplicateModel files as selectable rows, each with a thumbnail loaded from the file path,
 * the file name and a formatted size. Selection lives on the models themselves. Both the checkbox
 * and the whole row write isSelected and then fire selectionUpdate, after which the owner can call
 * getSelectedPhotos to collect the marked items. Because the state is kept on the model, rebinding
 * a recycled row restores the correct check mark.
 */
package com.privedor.appupdate.update.recyclerAdaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseAdaptor
import com.privedor.appupdate.update.dataClasses.DuplicateModel
import com.privedor.appupdate.update.utils.ValueCalculator
import com.privedor.appupdate.update.utils.setImage
import com.quavotix.appupdate.update.databinding.DuplicateItemLayoutBinding

class DuplicateAdaptor (context: Context) :
    BaseAdaptor<DuplicateModel, DuplicateAdaptor.DuplicateViewHolder>(context) {

    var selectionUpdate: (() -> Unit)? = null

    /**
     * Filters the current list on every call, so the result reflects all clicks made so far; an
     * empty list gives an empty result.
     */
    fun getSelectedPhotos(): List<DuplicateModel> {
        return mList.currentList.filter { it.isSelected }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DuplicateViewHolder {
        val binding = DuplicateItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return DuplicateViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DuplicateViewHolder,
        position: Int
    ) {
        val item = mList.currentList[position]
        holder.bindItem(item)
    }

    inner class DuplicateViewHolder(private val binding: DuplicateItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(duplicateModel: DuplicateModel) {

            binding.duplicateImage.setImage(duplicateModel.file.absolutePath)
            binding.mCheck.isChecked = duplicateModel.isSelected
            binding.tvFileName.text = duplicateModel.file.name
            // Marking the TextView as selected lets a long name scroll if its layout uses marquee
            // ellipsizing; this is unrelated to the model's selection.
            binding.tvFileName.isSelected = true
            binding.tvSize.text = ValueCalculator.formatSize(duplicateModel.file.length())

            // By the time this runs the checkbox has already toggled itself, so its new state is
            // copied into the model.
            binding.mCheck.setOnClickListener {
                duplicateModel.isSelected = binding.mCheck.isChecked
                selectionUpdate?.invoke()
            }

            // A tap elsewhere on the row flips the model first and then pushes that value to the
            // checkbox, keeping the two in step.
            binding.testItem.setOnClickListener {
                duplicateModel.isSelected = !duplicateModel.isSelected
                binding.mCheck.isChecked = duplicateModel.isSelected
                selectionUpdate?.invoke()
            }
        }
    }
}
