/*
 * Pairs a home button item's binding with its root so adapters can set each view directly.
 */
package com.privedor.appupdate.update.recyclerViewHolders

import androidx.recyclerview.widget.RecyclerView
import com.quavotix.appupdate.update.databinding.HomeButtomItemLayoutBinding

class HomeButtonRecyclerViewHolder(val binding: HomeButtomItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
