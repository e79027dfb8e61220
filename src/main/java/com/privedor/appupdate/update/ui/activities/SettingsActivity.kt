/*
 * Settings screen with navigation buttons, an app-share action and a dark-mode switch stored in
 * TinyDB under "isDark". The switch icon is set from the stored flag when the screen opens.
 * Tapping it saves the new flag, swaps the icon and calls setDarkMode.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.utils.setImage
import com.privedor.appupdate.update.utils.showToast
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivitySettingsBinding

class SettingsActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Defaults to false when the key has never been written, so the switch starts unchecked.
        val isDark=mTinyDB.getBoolean("isDark",false)
        if (isDark){
            binding.checkImage.setImage(R.drawable.switch_check)
        }else{
            binding.checkImage.setImage(R.drawable.switch_uncheck)
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        
        binding.btnLanguage.setOnClickListener {
            startActivity(Intent(this,LanguageActivity::class.java))
        }

        binding.btnPremium.setOnClickListener {
            startActivity(Intent(this,PremiumActivity::class.java))
        }

        binding.btnPrivacyPolicy.setOnClickListener {
            startActivity(Intent(this,PrivacyActivity::class.java))
        }
        binding.btnShareApp.setOnClickListener {
            shareApp()
        }
        // The icon is chosen from the negated flag so it matches the value just stored, and
        // setDarkMode runs after the write.
        binding.checkImage.setOnClickListener {
            mTinyDB.putBoolean("isDark",!isDark)
            if (!isDark){
                binding.checkImage.setImage(R.drawable.switch_check)
            }else{
                binding.checkImage.setImage(R.drawable.switch_uncheck)
            }
            setDarkMode()
        }

    }
    /**
     * Sends a plain-text ACTION_SEND intent holding the app name and a Play Store link built from
     * this packageName.
     */
    private fun shareApp(){
        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Hey check out ${getString(R.string.app_name)} app at: https://play.google.com/store/apps/details?id=$packageName"
            )
            shareIntent.type = "text/plain"
            startActivity(shareIntent)
        }catch (e: ActivityNotFoundException){
            showToast("Apps not found")
        }
    }

}
