/*
 * Shows the user's history in a vertical list and switches to an empty-state message when there is
 * nothing to show. The history is requested from the view model only on a fresh start. The list
 * and a native ad slot are then driven by an observer that each resume attaches again. The scan
 * button replaces the whole task with MainActivity.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.recyclerAdaptor.UniversalRecyclerAdaptor
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.viewmodels.MainViewModel
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityHistoryBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HistoryActivity : BaseActivity() {
    /**
     * Koin resolves the adapter lazily with this activity as its parameter, so it first exists
     * when initRecycler assigns it.
     */
    private val universalRecyclerAdaptor by inject<UniversalRecyclerAdaptor> { parametersOf(this) }
    private val mainViewModel by viewModel<MainViewModel>()
    private lateinit var binding: ActivityHistoryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the Koin-provided view model still holds the list, so it is not fetched
        // again.
        if (savedInstanceState == null) {
            mainViewModel.getHistory()
        }
        binding.btnClose.setOnClickListener {
            finish()
        }
        initRecycler()
        binding.btnGoForScan.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the current task, so MainActivity starts
            // as its only activity.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The observer of an earlier resume goes first, so only one follows the list.
        mainViewModel.historyList.removeObservers(this)
        mainViewModel.historyList.observe(this) {
            if (it.isNotEmpty()) {
                binding.tvEmpty.beGone()
                binding.historyRecycler.beVisible()
                universalRecyclerAdaptor.submitList(it)
                // Only show the native ad when the list is short enough to leave room for it
                if (it.size<=2){
                    // Repeated emissions or resumes with a short list keep the ad already shown
                    // instead of loading another one.
                    if (binding.adLayout.childCount==0){
                        loadNativeAd(
                            RemoteConfigHelper.adsDataClass.nativeHistory && !isPurchases(),1,binding.adLayout,getString(
                            R.string.native_history))

                    }


                }else{
                    // For example, a list growing from 2 to 3 items drops the ad here.
                    binding.adLayout.removeAllViews()
                }
            } else {
                // On an empty list the ad layout is left untouched.
                binding.tvEmpty.beVisible()
                binding.historyRecycler.beGone()
            }
        }
    }

    private fun initRecycler() {
        binding.historyRecycler.apply {
            layoutManager = LinearLayoutManager(
                this@HistoryActivity, RecyclerView.VERTICAL, false
            )
            adapter = universalRecyclerAdaptor
        }
    }


}
