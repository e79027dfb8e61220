/*
 * Entry screen that offers a premium upgrade or going on to the main screen. Its background image
 * follows the saved dark-mode preference.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.Intent
import android.os.Bundle
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityBillingFirstBinding

class BillingFirstActivity : BaseActivity() {

    private lateinit var binding: ActivityBillingFirstBinding
    /**
     * Read once, on first use, from the "isDark" key in mTinyDB; it defaults to false when the key
     * was never saved.
     */
    val isDark by lazy { mTinyDB.getBoolean("isDark", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingFirstBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            if (isDark){
                permissionImage.setImageResource(R.drawable.bg_dark)
            } else {
                permissionImage.setImageResource(R.drawable.bg)
            }

            btnPremium.setOnClickListener {
                // This activity stays on the back stack, so leaving the premium screen returns
                // here.
                startActivity(Intent(this@BillingFirstActivity, PremiumActivity::class.java))
            }
            btnContinue.setOnClickListener {
                startActivity(Intent(this@BillingFirstActivity, MainActivity::class.java))
                // Finishing here removes this screen from the back stack, so Back from
                // MainActivity does not return to it.
                finish()
            }
        }
    }
}
