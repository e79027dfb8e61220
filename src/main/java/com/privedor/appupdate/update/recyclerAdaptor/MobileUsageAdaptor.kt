/*
 * Shows per-app usage rows with icon, name, usage percent, total and last-used times, and a
 * progress bar. Items come from BaseAdaptor's mList.currentList. No click listener is set, so
 * these rows never call onItemClick.
 */
package com.privedor.appupdate.update.recyclerAdaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseAdaptor
import com.privedor.appupdate.update.dataClasses.MobileUsage
import com.privedor.appupdate.update.utils.setImage
import com.quavotix.appupdate.update.databinding.MobileAppUsageItemLayoutBinding

class MobileUsageAdaptor(context: Context) :
    BaseAdaptor<MobileUsage, MobileUsageAdaptor.MobileUsageViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MobileUsageViewHolder {
        return MobileUsageViewHolder(
            MobileAppUsageItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MobileUsageViewHolder, position: Int) {
        holder.bindApp(mList.currentList[position])
    }

    inner class MobileUsageViewHolder(private val binding: MobileAppUsageItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindApp(mobileUsage: MobileUsage) {
            binding.apply {

                appIcon.setImage(mobileUsage.icon)
                // Selecting the TextView lets a marquee ellipsize, if the layout uses one, scroll
                // a long app name.
                tvAppName.isSelected = true
                tvAppName.text = mobileUsage.appName
                // usageProgress feeds both this label and the bar; e.g. 42 shows "42%" and sets
                // progress 42.
                tvPercent.text = "${mobileUsage.usageProgress}%"
                tvTotalTime.text = mobileUsage.totalUseTime
                tvLastUsedTime.text = mobileUsage.lastUsedTime

                // The second argument asks for an animated change; how full the bar looks depends
                // on its max.
                progress.setProgress(mobileUsage.usageProgress, true)
            }
        }
    }
}
