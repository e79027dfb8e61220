package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The hand-written bindings of the navigation-based screens look views up through this; it is
 * ViewBindings.findChildViewById with the id first.
 */
object ViewLookup {
    fun find(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)

    fun findChild(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
