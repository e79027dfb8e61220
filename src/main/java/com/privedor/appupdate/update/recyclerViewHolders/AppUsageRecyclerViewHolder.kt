/*
 * Keeps a usage row's binding beside the root view that RecyclerView recycles.
 */
package com.privedor.appupdate.update.recyclerViewHolders

import androidx.recyclerview.widget.RecyclerView
import com.quavotix.appupdate.update.databinding.UsageitemlayoutBinding

class AppUsageRecyclerViewHolder(val binding: UsageitemlayoutBinding) : RecyclerView.ViewHolder(binding.root)
