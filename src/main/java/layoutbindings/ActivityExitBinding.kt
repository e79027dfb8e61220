package layoutbindings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.privedor.appupdate.update.R
import views.requireChild

/** The views of activity_exit, with its included exit_buttons. */
class ActivityExitBinding(
    val root: View,
    val recyclerView: RecyclerView,
    val buttons: Buttons,
    val button: MaterialButton
) {
    class Buttons(val primaryButton: MaterialButton, val secondaryButton: MaterialButton)

    companion object {
        fun bind(view: View): ActivityExitBinding {
            val buttons = view.requireChild<View>(R.id.buttons)
            return ActivityExitBinding(
                view, view.requireChild(R.id.recyclerView),
                Buttons(buttons.requireChild(R.id.primaryButton), buttons.requireChild(R.id.secondaryButton)),
                view.requireChild(R.id.button)
            )
        }
    }
}
