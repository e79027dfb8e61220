package listeners

import models.ExitItem

/** A tap on a row of the exit screen. */
fun interface ItemClickListener {
    fun onItemClick(position: Int, item: ExitItem)
}
