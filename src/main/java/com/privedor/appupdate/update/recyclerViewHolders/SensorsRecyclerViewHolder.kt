/*
 * Keeps a sensor row's binding so each rebind updates views without searching the tree.
 */
package com.privedor.appupdate.update.recyclerViewHolders

import androidx.recyclerview.widget.RecyclerView
import com.quavotix.appupdate.update.databinding.SensorItemKayoutBinding

class SensorsRecyclerViewHolder(val binding: SensorItemKayoutBinding) : RecyclerView.ViewHolder(binding.root)
