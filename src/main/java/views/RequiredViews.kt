package views

import android.view.View

/**
 * The view with this id under root, or the "Missing required view" failure the generated
 * bindings give.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> View.requireChild(id: Int): T = ViewLookup.findChild(id, this) as T?
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
