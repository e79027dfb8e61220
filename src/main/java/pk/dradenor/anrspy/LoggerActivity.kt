package pk.dradenor.anrspy

import androidx.core.view.WindowInsetsCompat

import androidx.core.view.ViewCompat as ViewCompatInsets

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import display.EdgeToEdgeMode as EdgeToEdgeSupport

class LoggerActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the layout is set. The listener below receives the insets
        // for the root view.
        EdgeToEdgeSupport.enable(this)
        setContentView(R.layout.activity_logger)
        ViewCompatInsets.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { view, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { view.setPadding(it.left, it.top, it.right, it.bottom) }
            insets
        }
        val i = intent
        // Without a "details" extra this is null, and the log view shows empty text.
        val details = i.getStringExtra("details")
        findViewById<TextView>(R.id.log_textview).text = details

        findViewById<Button>(R.id.btn_close).setOnClickListener { finish() }

    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
