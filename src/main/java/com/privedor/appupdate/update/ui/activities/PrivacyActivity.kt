/*
 * Shows the privacy text with a back button, and adds an accept and decline bar only when the
 * caller passed 0 as the "from" extra. Accepting opens the intro screen and finishes this one,
 * while declining or going back just finishes.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.Intent
import android.os.Bundle
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.quavotix.appupdate.update.databinding.ActivityPrivacyBinding

class PrivacyActivity : BaseActivity() {
    private lateinit var binding: ActivityPrivacyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extras bundle and a missing key both give 1, which hides the bar.
        val from = intent.extras?.getInt("from",1)?:1
        if (from == 0){
            binding.btnLayout.beVisible()
        }else{
            binding.btnLayout.beGone()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnDecline.setOnClickListener {
            finish()
        }
        binding.btnAccept.setOnClickListener {
            startActivity(Intent(this,IntroActivity::class.java))
            finish()
        }
    }
}
