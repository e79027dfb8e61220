/*
 * Gives history list adapters the row binding, whose root is the view being recycled.
 */
package com.privedor.appupdate.update.recyclerViewHolders

import androidx.recyclerview.widget.RecyclerView
import com.quavotix.appupdate.update.databinding.HistoryItemLayoutBinding

class HistoryRecyclerViewHolder(val binding: HistoryItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
