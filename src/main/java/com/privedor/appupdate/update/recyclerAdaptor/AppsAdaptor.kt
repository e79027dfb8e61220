/*
 * Shows one row per ApplicationsDataClass item, with its icon and name, and reports
 * uninstall-button taps back to the owner. The owner sets onUnInstallClick. onBindViewHolder takes
 * the item at the given position from the base class's list, and bindItem ties the button to that
 * exact item.
 */
package com.privedor.appupdate.update.recyclerAdaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseAdaptor
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.utils.setImage
import com.quavotix.appupdate.update.databinding.ApplicationItemLayoutBinding

class AppsAdaptor(context: Context) :
    BaseAdaptor<ApplicationsDataClass, AppsAdaptor.ApplicationViewHolder>(context) {

    /**
     * While this is null, taps do nothing. The safe call in bindItem reads the field at click
     * time, so a handler set after binding still works.
     */
    var onUnInstallClick: ((ApplicationsDataClass) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ApplicationViewHolder {
        val binding = ApplicationItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return ApplicationViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ApplicationViewHolder,
        position: Int
    ) {
        val item = mList.currentList[position]
        holder.bindItem(item)
    }

    inner class ApplicationViewHolder(private val binding: ApplicationItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(app: ApplicationsDataClass) {
            binding.appIcon.setImage(app.appIcon)
            binding.tvAppName.text = app.appName
            // setOnClickListener replaces the previous listener, so a recycled holder reports its
            // newly bound app, not the one it showed before.
            binding.btnUnInstallApp.setOnClickListener {
                onUnInstallClick?.invoke(app)
            }
        }
    }
}
