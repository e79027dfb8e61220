package common

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** Back on the home screen leaves the app instead of going up. */
class BackPressCallback(private val fragment: Fragment, priority: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = fragment.requireActivity().finish()
}
