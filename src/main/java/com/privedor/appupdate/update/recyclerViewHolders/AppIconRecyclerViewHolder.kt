/*
 * Holds one app icon row's binding so onBindViewHolder reaches its views without repeated lookups.
 */
package com.privedor.appupdate.update.recyclerViewHolders

import androidx.recyclerview.widget.RecyclerView
import com.quavotix.appupdate.update.databinding.AppIconItemBinding

class AppIconRecyclerViewHolder(val binding: AppIconItemBinding) : RecyclerView.ViewHolder(binding.root)
