/*
 * Feeds a RecyclerView-backed pager from a list of IntroDataClass items. setData replaces the
 * whole list and redraws every page, onCreateViewHolder inflates one IntroimageitemlayoutBinding
 * per holder, and onBindViewHolder fills that holder's image, title and description for a
 * position. Holders are recycled, so the bind step sets linearLayout's visibility in both
 * branches.
 */
package com.privedor.appupdate.update.recyclerAdaptor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.dataClasses.IntroDataClass
import com.privedor.appupdate.update.utils.beInvisible
import com.privedor.appupdate.update.utils.beVisible
import com.quavotix.appupdate.update.databinding.IntroimageitemlayoutBinding

class ViewPagerAdaptor(val context: Context) : RecyclerView.Adapter<ViewPagerViewHolder>() {

    private var mList: List<IntroDataClass> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newList: List<IntroDataClass>) {
        mList = newList
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {

        val itemBinding = IntroimageitemlayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewPagerViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    override fun onBindViewHolder(holder: ViewPagerViewHolder, p: Int) {

        val binding = holder.binding

        // With three items lastIndex is 2, so only position 2 passes linearLayout to beVisible.
        // Every other position gets beInvisible, which clears the state left by an earlier bind.
        // An empty list gives lastIndex -1, but then no position is bound.
        if (p == mList.lastIndex) {
            beVisible(holder.binding.linearLayout)
        } else {
            beInvisible(holder.binding.linearLayout)
        }

        binding.mImage.setImageResource(mList[p].introIcon)
        binding.tvTitle.text = mList[p].title
        binding.tvDescription.text = mList[p].description
    }


}
