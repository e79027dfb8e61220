/*
 * Shows the data policy screen. Pressing accept stores false under the "first" key in mTinyDB,
 * then starts MainActivity and finishes this activity, which takes it off the back stack.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.Intent
import android.os.Bundle
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.quavotix.appupdate.update.databinding.ActivityDataPolicyBinding

class DataPolicyActivity : BaseActivity() {

    private lateinit var binding:ActivityDataPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAccept.setOnClickListener {
            mTinyDB.putBoolean("first", false)
            Intent(this, MainActivity::class.java).apply {
                startActivity(this)
                finish()
            }
        }
    }
}
