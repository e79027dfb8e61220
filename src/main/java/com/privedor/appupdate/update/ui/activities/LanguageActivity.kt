/*
 * Lists the available languages in a vertical RecyclerView backed by LanguageViewModel and saves
 * the language the user taps before leaving. The list is loaded only on a fresh start, seeded with
 * the index stored under "mLangP". It reaches the adapter through a LiveData observer that is
 * attached in onResume. A tap updates the view model's selection, redraws the old and new rows,
 * and writes the language code and index to mTinyDB. The "where" extra then picks the exit: 1, the
 * default, restarts through SplashActivity, and 0 opens PrivacyActivity.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privedor.appupdate.update.SplashActivity
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dataClasses.LanguageDataClass
import com.privedor.appupdate.update.recyclerAdaptor.LanguageAdaptor
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.viewmodels.LanguageViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityLanguageBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageActivity : BaseActivity() {
    private lateinit var binding: ActivityLanguageBinding
    private var mLanguageAdaptor: LanguageAdaptor? = null
    private val mLanguageViewModel: LanguageViewModel by viewModel()
    // 1: restart through the splash screen, 0: continue to the privacy screen
    private var whereFrom = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        if (extras != null) {
            // A missing key also yields 1. A value other than 0 or 1 still saves the choice in
            // putIntoPref but leaves the user on this screen.
            whereFrom = extras.getInt("where", 1)
        }

        initRecycler()
        // After recreation the view model still holds its list and selection, so loading again is
        // skipped.
        if (savedInstanceState == null) {
            // -1 is passed when no language has been stored yet.
            mLanguageViewModel.loadLanguages(mTinyDB.getInt("mLangP", -1))
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

            loadNativeAd(
                RemoteConfigHelper.adsDataClass.nativeLanguage && !isPurchases(),
                2,
                binding.adLayout,
                getString(R.string.native_language)
            )
    }

    override fun onResume() {
        super.onResume()
        // The observer of an earlier resume goes first, so only one follows the list.
        mLanguageViewModel.languages.removeObservers(this)
        mLanguageViewModel.languages.observe(this) {
            mLanguageAdaptor?.submitList(it)
        }
    }

    private fun initRecycler() {
        mLanguageAdaptor = LanguageAdaptor(this).apply {
            onItemClick = { value, lastIndex, newIndex ->
                mLanguageViewModel.selectLanguage(lastIndex, newIndex)
                if (lastIndex != -1) {
                    mLanguageAdaptor?.notifyItemChanged(lastIndex)
                }
                mLanguageAdaptor?.notifyItemChanged(newIndex)
                putIntoPref(newIndex, value)
            }
        }

        binding.languageRecycler.apply {
            layoutManager = LinearLayoutManager(this@LanguageActivity, RecyclerView.VERTICAL, false)
            adapter = mLanguageAdaptor
        }
    }

    private fun putIntoPref(newIndex: Int, value: LanguageDataClass) {
        mTinyDB.putString("mLang", value.languageCode)
        mTinyDB.putInt("mLangP", newIndex)
        if (whereFrom == 1) {
            startActivity(Intent(this, SplashActivity::class.java))
            // finishAffinity closes every activity of this task beneath, so the splash screen
            // starts with no older screens under it.
            finishAffinity()
        } else if (whereFrom == 0) {
            val intent = Intent(this, PrivacyActivity::class.java)
            // The "from" extra of 0 is handed on to PrivacyActivity, and finish() removes this
            // screen from the back stack.
            intent.putExtra("from", 0)
            startActivity(intent)
            finish()
        }
    }
}
