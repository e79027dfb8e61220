/*
 * Builds and shows a two-button prompt on top of DialogUtils. The static showPermissionDialog
 * creates a fresh PermissionDialog and passes its arguments to showPermission. showPermission
 * inflates the layout, fills in the icon, the title and HTML-rendered text, wires both buttons,
 * then hands the root view to customDialog. Each button is a label paired with an action, and the
 * action receives this dialog instance.
 */
package com.privedor.appupdate.update.dialogs

import android.content.Context
import androidx.core.text.HtmlCompat
import com.privedor.appupdate.update.utils.DialogUtils
import com.quavotix.appupdate.update.databinding.PermissionDialogBinding

class PermissionDialog(context: Context) : DialogUtils(context) {


    private fun showPermission(
        title: String,
        text: String,
        icon: Int,
        positiveButton: Pair<String, (DialogUtils) -> Unit>,
        negativeButton: Pair<String, (DialogUtils) -> Unit>
    ) {
        val binding = PermissionDialogBinding.inflate(layoutInflater)
        binding.icImage.setImageResource(icon)
        binding.tvPermissionTitle.text = title
        // Flag 0 is legacy mode, so markup in text such as <b> is rendered; plain text shows
        // unchanged.
        binding.tvPermissionText.text = HtmlCompat.fromHtml(text, 0)

        binding.btnNegative.text = negativeButton.first
        // Neither listener closes anything by itself; what a tap does is left entirely to the
        // supplied lambda.
        binding.btnNegative.setOnClickListener {
            negativeButton.second(this)
        }
        binding.btnPositive.text = positiveButton.first
        binding.btnPositive.setOnClickListener {
            positiveButton.second(this)
        }
        customDialog(binding.root, false)
    }

    companion object {
        fun showPermissionDialog(
            context: Context,
            title: String,
            text: String,
            icon: Int,
            positiveButton: Pair<String, (DialogUtils) -> Unit>,
            negativeButton: Pair<String, (DialogUtils) -> Unit>
        ) {
            PermissionDialog(context).showPermission(
                title,
                text,
                icon,
                positiveButton,
                negativeButton
            )
        }
    }

}
