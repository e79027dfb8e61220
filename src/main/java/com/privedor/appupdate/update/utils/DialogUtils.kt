/*
 * Builds and shows dialogs from a view, dismissing any earlier one this instance showed, and
 * records the new one in DialogHolder.currentDialog. showProgressDialog builds a spinner-and-text
 * row and routes it through customDialog.
 */
package com.privedor.appupdate.update.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import dialogstate.DialogHolder

/**
 * Shows one dialog at a time for its context: a custom view or a progress message. A new dialog
 * replaces the one still showing.
 */
open class DialogUtils(protected val context: Context) {
    private var dialog: Dialog? = null

    val layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

    fun customDialog(view: View, isCancelable: Boolean) {
        dismissDialog()
        dialog = Dialog(context).apply {
            setContentView(view)
            setCancelable(isCancelable)
            window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            show()
        }
        DialogHolder.currentDialog = dialog
    }

    fun showProgressDialog(message: String) {
        // 16 dp in pixels: density 2.0 gives 32, and toInt drops fractions, so density 1.33 gives
        // 21.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val view = LinearLayout(context).apply {
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = message
                setPadding(padding, 0, 0, 0)
            })
        }
        // Not cancelable, so back presses and outside taps leave it open until dismissDialog or
        // the next dialog closes it.
        customDialog(view, false)
    }

    fun dismissDialog() {
        // Only a showing dialog is dismissed, and clearing the field makes later calls do nothing.
        if (dialog?.isShowing == true) dialog?.dismiss()
        dialog = null
    }
}
