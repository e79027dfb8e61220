package pk.dradenor.anrspy

import R6.ClickListenerWrapper

import T3.InsetsListener

import U.ViewCompatInsets

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import e.EdgeToEdgeSupport

class LoggerActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the layout is set. The listener below receives the insets
        // for the root view.
        EdgeToEdgeSupport.enable(this)
        setContentView(R.layout.activity_logger)
        ViewCompatInsets.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsListener(2))
        val i = intent
        // Without a "details" extra this is null, and the log view shows empty text.
        val details = i.getStringExtra("details")
        findViewById<TextView>(R.id.log_textview).text = details

        findViewById<Button>(R.id.btn_close).setOnClickListener(ClickListenerWrapper(this, 2))

    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
