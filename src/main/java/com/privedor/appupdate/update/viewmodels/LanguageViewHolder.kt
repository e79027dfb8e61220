/*
 * Holds a language row's binding; its root is the item view passed to RecyclerView.
 */
package com.privedor.appupdate.update.viewmodels

import androidx.recyclerview.widget.RecyclerView
import com.quavotix.appupdate.update.databinding.LanguageitemlayoutBinding

class LanguageViewHolder(val binding: LanguageitemlayoutBinding) : RecyclerView.ViewHolder(binding.root)
