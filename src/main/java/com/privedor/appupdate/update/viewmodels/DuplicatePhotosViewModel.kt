/*
 * Drives a duplicate-photo scan and deletion for a screen, exposing scan progress as a StateFlow
 * and results and busy state as LiveData. scanDuplicateImages collects the repository's scan flow
 * into a local list without repeats, reporting each new file's path through scanner. deleteFiles
 * copies the published list, removes each model the delete flow emits, and republishes the copy,
 * toggling shouldShowProgress around the run.
 */
package com.privedor.appupdate.update.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privedor.appupdate.update.dataClasses.DuplicateModel
import com.privedor.appupdate.update.repos.DuplicateRepository
import com.privedor.appupdate.update.sealClasses.LoadingStates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DuplicatePhotosViewModel(private val duplicateRepository: DuplicateRepository) : ViewModel() {
    internal val _scanner: MutableStateFlow<LoadingStates<String>> =
        MutableStateFlow(LoadingStates.Init)
    val scanner: StateFlow<LoadingStates<String>> = _scanner.asStateFlow()

    internal val _duplicatesImages = MutableLiveData<List<DuplicateModel>>()
    val duplicateImages: LiveData<List<DuplicateModel>> = _duplicatesImages


    internal val _shouldShowProgress  = MutableLiveData<Boolean>()
    val shouldShowProgress : LiveData<Boolean> = _shouldShowProgress

    fun scanDuplicateImages(): Job = viewModelScope.launch {
        // Local to each launch, so every scan starts from an empty list rather than appending to
        // an earlier result.
        val list = mutableListOf<DuplicateModel>()
        duplicateRepository.scanForDuplicate()
            .onStart {
                _scanner.value = LoadingStates.Loading("Scanning....")
            }
            .catch {
                // Swallowing the upstream error here lets onCompletion below finish normally with
                // whatever was found so far.
                _duplicatesImages.value = list
            }
            .onCompletion {
                // The list is published once, after the flow ends normally, by error or by
                // cancellation, and the scanner leaves Loading.
                _duplicatesImages.value = list
                _scanner.value = LoadingStates.Complete("")
            }
            .collectLatest { model ->
                if (model != null && !list.contains(model)) {
                    list.add(model)
                    _scanner.value = LoadingStates.Loading(model.file.absolutePath)
                }
            }


    }


    fun deleteFiles(duplicateModels: List<DuplicateModel>): Job =  viewModelScope.launch {
        // Copy taken before deleting; if nothing was published yet it is null, nothing is removed
        // and an empty list is published.
        val mList = _duplicatesImages.value?.toMutableList()
        duplicateRepository.deleteDuplicateFiles(duplicateModels)
            .onStart {
                _shouldShowProgress.value = true
            }
            .onCompletion {
                // onCompletion runs on success, failure or cancellation, so the progress flag is
                // cleared in each case.
                _shouldShowProgress.value = false
                _duplicatesImages.value = mList ?: emptyList()
            }
            .collectLatest {
                if (mList?.contains(it) == true) {
                    mList.remove(it)
                }
            }
    }
}
