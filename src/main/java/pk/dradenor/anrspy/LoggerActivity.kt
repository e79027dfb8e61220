/*
 * Shows the string passed in the launching intent's "details" extra and closes when the close
 * button is tapped. Edge-to-edge drawing is turned on before the content view is set. System-bar
 * insets then become padding on the root view, so the content stays clear of the bars.
 */
package pk.dradenor.anrspy

import androidx.core.view.WindowInsetsCompat

import androidx.core.view.ViewCompat

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import display.EdgeToEdgeMode

class LoggerActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeMode.enable(this)
        setContentView(R.layout.activity_logger)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { view, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { view.setPadding(it.left, it.top, it.right, it.bottom) }
            // Returning the insets unchanged lets the root's children still receive them.
            insets
        }
        // If the extra is absent this is null, and the text view shows nothing.
        val details = intent.getStringExtra("details")
        findViewById<TextView>(R.id.log_textview).text = details

        findViewById<Button>(R.id.btn_close).setOnClickListener { finish() }

    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
