/*
 * Holds a permission row's binding; the same binding is reused whenever RecyclerView rebinds the
 * row.
 */
package com.privedor.appupdate.update.recyclerViewHolders

import androidx.recyclerview.widget.RecyclerView
import com.quavotix.appupdate.update.databinding.PermissionitemlayoutBinding

class PermissionRecyclerViewHolder(val binding: PermissionitemlayoutBinding) : RecyclerView.ViewHolder(binding.root)
