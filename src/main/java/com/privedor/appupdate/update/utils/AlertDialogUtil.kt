/*
 * Builds and shows a modal AlertDialog from a title, a message and labelled buttons, using the
 * Context held by AlertDialogUtil. Both overloads turn off dismissal by back press or outside
 * touch, so the user must press a button, and the positive callback runs on that click.
 */
package com.privedor.appupdate.update.utils

import android.app.AlertDialog
import android.content.Context

class AlertDialogUtil(val context: Context) {

    fun showAlertDialog(
        title: String,
        message: String,
        positiveButton: Pair<String, () -> Unit>,
        negativeButton: String
    ) {

        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)

        builder.setCancelable(false)

        builder.setPositiveButton(positiveButton.first) { dialog, _ ->
            positiveButton.second.invoke()
        }

        builder.setNegativeButton(negativeButton) { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Same dialog without a negative button, which leaves the positive button as the only way out.
     */
    fun showAlertDialog(
        title: String,
        message: String,
        positiveButton: Pair<String, () -> Unit>
    ) {

        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)

        builder.setCancelable(false)

        builder.setPositiveButton(positiveButton.first) { dialog, _ ->
            positiveButton.second.invoke()
        }


        val alertDialog = builder.create()
        alertDialog.show()
    }

}
