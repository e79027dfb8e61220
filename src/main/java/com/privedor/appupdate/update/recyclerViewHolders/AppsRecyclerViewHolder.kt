/*
 * Carries an app row's binding; its root becomes the item view RecyclerView recycles.
 */
package com.privedor.appupdate.update.recyclerViewHolders

import androidx.recyclerview.widget.RecyclerView
import com.quavotix.appupdate.update.databinding.AppItemLayoutBinding

class AppsRecyclerViewHolder(val binding: AppItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
