/*
 * A generic RecyclerView adapter base that keeps its items in an AsyncListDiffer. submitData diffs
 * each new list against the old one in the background and then sends the changes to this adapter.
 * Subclasses create and bind the view holders, read items from mList.currentList and can call
 * onItemClick with an item and its position.
 */
package com.privedor.appupdate.update.baseClasses

import android.content.Context
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdaptor<modelType : Any, ViewHolder : RecyclerView.ViewHolder>(
    protected val context: Context,
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Both checks use equals. An item whose content changed therefore counts as a new item and is
     * shown as a removal plus an insertion.
     */
    inner class DifferCallBack : DiffUtil.ItemCallback<modelType>() {
        override fun areItemsTheSame(oldItem: modelType, newItem: modelType): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: modelType, newItem: modelType): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: modelType, newItem: modelType): Any? {
            return super.getChangePayload(oldItem, newItem)
        }
    }

    protected var mList: AsyncListDiffer<modelType> = AsyncListDiffer(this, DifferCallBack())
    var onItemClick: ((modelType, Int) -> Unit)? = null

    /**
     * currentList changes only after the background diff is done, so the count can lag right after
     * submitData.
     */
    override fun getItemCount() = mList.currentList.size

    fun submitData(list: List<modelType>) {
        mList.submitList(list)
    }
}
