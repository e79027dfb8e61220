/*
 * Ties an app detail row's binding to its root so adapters set views directly.
 */
package com.privedor.appupdate.update.recyclerViewHolders

import androidx.recyclerview.widget.RecyclerView
import com.quavotix.appupdate.update.databinding.AppsDetailItemLayoutBinding

class AppsDetailRecyclerViewHolder(val binding: AppsDetailItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
