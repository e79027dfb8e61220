/*
 * Shows test entries as icon-and-title rows, building on BaseAdaptor for context, mList and
 * onItemClick. Items are read from mList.currentList when each row is bound. A row tap passes the
 * test and the holder's current adapter position to onItemClick.
 */
package com.privedor.appupdate.update.recyclerAdaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseAdaptor
import com.privedor.appupdate.update.dataClasses.TestModel
import com.quavotix.appupdate.update.databinding.TestItemLayoutBinding

class MobileTestAdaptor(context: Context) :
    BaseAdaptor<TestModel, MobileTestAdaptor.TestViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {
        return TestViewHolder(TestItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: TestViewHolder, position: Int) {
        holder.bindApp(mList.currentList[position])
    }

    /**
     * Declared inner so its click listener can reach the outer adapter's onItemClick.
     */
    inner class TestViewHolder(private val binding: TestItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindApp(test : TestModel){

            binding.apply {

                appIcon.setImageResource(test.icon)
                tvAppName.text = test.title

                testItem.setOnClickListener {
                    // absoluteAdapterPosition is read at tap time, so it can differ from the bound
                    // position after moves, and it is RecyclerView.NO_POSITION (-1) while the row
                    // has no position.
                    onItemClick?.invoke(test,absoluteAdapterPosition)
                }
            }
        }
    }
}
