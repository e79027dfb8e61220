/*
 * Supporting pieces for the data usage screen; the adapter reports a chosen period only through
 * the onPick callback and keeps no selection state of its own.
 */
package com.privedor.appupdate.update.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import periods.PeriodOption
import viewmodels.DataUsagePeriod

/** The data usage screen's explanation dialog. */
class DataUsageDialog(context: Context) : Dialog(context)

/**
 * Legacy mode separates block elements such as paragraphs with blank lines.
 */
fun buildHtmlText(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** The periods of the data usage popup; a tap hands the period on. */
class PeriodPopupAdapter(
    private val options: List<PeriodOption>,
    private val onPick: (DataUsagePeriod) -> Unit
) : RecyclerView.Adapter<PeriodPopupAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The cast relies on simple_list_item_1 having a TextView as its root; the view is not
     * attached here because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount() = options.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = options[position].label
        // Rebinding replaces the listener, so a recycled row reports the period of the position it
        // now shows.
        holder.text.setOnClickListener { onPick(options[position].period) }
    }
}

object WifiManagerWrapper {
    fun isWifiEnabled(context: Context) =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
}
