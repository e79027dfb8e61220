package dialogstate

import android.app.Dialog

/** The dialog the app showed last, so a screen does not stack another on it. */
object DialogHolder {
    var currentDialog: Dialog? = null
}
