/*
 * Shows a list of languages, marking each selected row with a check image, and reports taps
 * without changing any selection itself. A tap passes the tapped language, the selection index
 * computed at tap time and the row's bound position to onItemClick. The check marks change only
 * when a new list is passed to submitList, which swaps the whole list and redraws every row.
 */
package com.privedor.appupdate.update.recyclerAdaptor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.dataClasses.LanguageDataClass
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.setImage
import com.privedor.appupdate.update.viewmodels.LanguageViewHolder
import com.quavotix.appupdate.update.databinding.LanguageitemlayoutBinding

class LanguageAdaptor(val context: Context) :
    RecyclerView.Adapter<LanguageViewHolder>() {
    private var mList = listOf<LanguageDataClass>()
    /**
     * Arguments are the tapped item, the previous selection index (-1 if none), and the tapped
     * position; e.g. tapping row 3 while row 1 is selected passes (item, 1, 3).
     */
    var onItemClick: ((language: LanguageDataClass, previousPosition: Int, currentPosition: Int) -> Unit)? =
        null

    // Index of the last selected language, or -1 if none is selected
    val selectedItemIndex: Int
        get() = mList.indexOfLast { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LanguageitemlayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val ldc = mList[position]
        holder.binding.apply {
            if (ldc.isSelected) {
                imageCheck.beVisible()
            } else {
                imageCheck.beGone()
            }
            flagImage.setImage(ldc.languageFlag)
            tvLangName.text = ldc.languageName
            mCard.setOnClickListener {
                // The position is the one captured when this row was bound, and selectedItemIndex
                // is recomputed from the current list at tap time.
                onItemClick?.let { it(ldc, selectedItemIndex, position) }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newList: List<LanguageDataClass>) {
        // Only the reference is replaced, and no diff is computed, so every row is rebound through
        // notifyDataSetChanged.
        mList = newList
        notifyDataSetChanged()
    }


}
