package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view with this id under root, or the "Missing required view" failure the generated
 * bindings give.
 */
fun <T : View> View.requireChild(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
