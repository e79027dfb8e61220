/*
 * Binds IntroDataClass slides. Each slide shows a background picked by the stored isDark flag, a
 * title, a description and an animated mockup image taken from the slide's icon resource.
 * getItemCount returns the size of the base class's current list. The dark flag is read once and
 * then shared by every holder.
 */
package com.privedor.appupdate.update.recyclerAdaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseAdaptor
import com.privedor.appupdate.update.dataClasses.IntroDataClass
import com.privedor.appupdate.update.utils.TinyDB
import com.privedor.appupdate.update.utils.animateMockup
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.IntroimageitemlayoutBinding

class IntroSlidesAdapter(context: Context) : BaseAdaptor<IntroDataClass, IntroSlidesAdapter.IntroSlideViewholder>(context) {

    /**
     * Loaded lazily on first access from TinyDB key isDark, defaulting to false. A later change to
     * that setting is not seen by this adaptor instance.
     */
    val isDark: Boolean by lazy {
        TinyDB(context).getBoolean("isDark", false)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): IntroSlideViewholder {
        val binding = IntroimageitemlayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return IntroSlideViewholder(binding)
    }

    override fun onBindViewHolder(
        holder: IntroSlideViewholder, position: Int
    ) {
        holder.bind(mList.currentList[position])
    }

    override fun getItemCount(): Int {
        return mList.currentList.size
    }

    inner class IntroSlideViewholder(private val binding: IntroimageitemlayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(intro: IntroDataClass) {
            binding.permissionImage.setImageResource(if (isDark) R.drawable.bg_dark else R.drawable.bg)
            binding.tvTitle.text = intro.title
            binding.tvDescription.text = intro.description
            // animateMockup runs on every bind, including when a recycled holder is bound again,
            // and the slide's image is set right after it.
            binding.mockupImage.animateMockup()
            binding.mockupImage.setImageResource(intro.introIcon)
        }
    }
}
