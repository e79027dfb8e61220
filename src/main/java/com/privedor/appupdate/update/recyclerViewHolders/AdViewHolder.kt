/*
 * Holds one ad slot's FrameLayout container as a RecyclerView row.
 */
package com.privedor.appupdate.update.recyclerViewHolders

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class AdViewHolder(val view: FrameLayout) : RecyclerView.ViewHolder(view) {


}
