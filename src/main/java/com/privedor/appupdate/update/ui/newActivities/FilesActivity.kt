/*
 * Lists junk files held by the injected JunkViewModel, lets the user tick them one by one or all
 * at once, and asks the view model to delete the ticked ones. Each list the view model publishes
 * goes through updateUi, which switches between the empty message and the list, clears the
 * check-all box and hands the list to the adapter. Ticks from the adapter and from the check-all
 * box both end in updateSelection, which keeps that box and the counter in step. The cleaning
 * dialog follows the view model's progress flag, observed from onStart.
 */
package com.privedor.appupdate.update.ui.newActivities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.recyclerAdaptor.FilesAdaptor
import com.privedor.appupdate.update.utils.DialogUtils
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.viewmodels.JunkViewModel
import com.quavotix.appupdate.update.databinding.ActivityFilesBinding
import org.koin.android.ext.android.inject

@Suppress("DEPRECATION")
class FilesActivity : BaseActivity() {
    private val viewModel: JunkViewModel by inject()
    private var filesAdaptor: FilesAdaptor? = null
    private lateinit var binding: ActivityFilesBinding
    private var dialogUtils: DialogUtils? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model's selection is reset only on a fresh start, not when the activity is
        // rebuilt from saved state.
        if (savedInstanceState == null) {
            viewModel.initSelectedFiles()
        }

        val title = intent.extras?.getString("title")
        // With no extras at all the type falls back to 1, but if extras exist without a "type"
        // key, getInt yields 0.
        val type = intent.extras?.getInt("type") ?: 1

        binding.tvTitle.text = title

        dialogUtils = DialogUtils(this)
        filesAdaptor = FilesAdaptor(this)

        val linearLayoutManager = LinearLayoutManager(this)

        binding.imagesRecycler.apply {
            layoutManager = linearLayoutManager
            this.adapter = filesAdaptor
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.checkAll.setOnClickListener {
            filesAdaptor?.allCheckUnCheck(binding.checkAll.isChecked)
            updateSelection()
        }

        // The adapter calls this after single-item toggles, so the counter and check-all box
        // update the same way as after a check-all click.
        filesAdaptor?.selectionUpdate = {
            updateSelection()
        }

        binding.btnCleanNow.setOnClickListener {
            val selectedFiles = filesAdaptor?.selectedFiles
            // An empty or absent selection sends nothing to the view model, and the type from the
            // intent goes along with the files.
            if (selectedFiles != null && selectedFiles.isNotEmpty())
                viewModel.deleteCaches(selectedFiles, type)
        }

        viewModel.selectedFiles.observe(this) {
            updateUi(it)
        }
    }

    private fun updateUi(it: List<JunkViewModel.Junk>) {
        if (it.isEmpty()) {

            binding.apply {
                btnCleanNow.beGone()
                tvEmpty.beVisible()
                imagesRecycler.beGone()
            }
        } else {
            binding.apply {
                imagesRecycler.beVisible()
                tvEmpty.beGone()
                btnCleanNow.beVisible()
            }
        }
        binding.tvSelectionCount.text  = "Selected"

        // Each new list starts with the check-all box cleared, whatever was ticked before.
        binding.checkAll.isChecked = false

        filesAdaptor?.submitData(it)
    }

    override fun onStart() {
        super.onStart()

        // The observer of an earlier start goes first, so only one follows the progress.
        viewModel.shouldShowProgress.removeObservers(this)
        viewModel.shouldShowProgress.observe(this) {
            if (it) {
                dialogUtils?.showProgressDialog("Cleaning...")
            } else {
                dialogUtils?.dismissDialog()
            }
        }

    }

    private fun updateSelection() {
        // The box is ticked only when every listed item is selected, for example 4 of 4, while 2
        // of 5 leaves it clear.
        binding.checkAll.isChecked =
            filesAdaptor?.selectedFiles?.size == viewModel.selectedFiles.value?.size

        binding.tvSelectionCount.text = "${filesAdaptor?.selectedFiles?.size} Selected"
    }
}
