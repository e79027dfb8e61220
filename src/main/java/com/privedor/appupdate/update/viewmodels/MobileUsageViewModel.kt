/*
 * Streams app usage records from the repository and publishes them, sorted by used time, as one
 * growing list in a state flow that observers read through usage. A launch started from init
 * collects the flow, and isProcessComplete tracks whether that collection is still running.
 */
package com.privedor.appupdate.update.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privedor.appupdate.update.dataClasses.MobileUsage
import com.privedor.appupdate.update.repos.MobileUsageRepository
import com.privedor.appupdate.update.sealClasses.DataStates
import com.privedor.appupdate.update.sealClasses.DataStates.Init
import com.privedor.appupdate.update.sealClasses.DataStates.Loading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class MobileUsageViewModel(private val mobileUsageRepository: MobileUsageRepository) : ViewModel() {

    /**
     * Starts as Init and is replaced on every emission; usage is a read-only view of it.
     */
    private val _usages = MutableStateFlow<DataStates<List<MobileUsage>>>(Init)
    val usage: StateFlow<DataStates<List<MobileUsage>>> = _usages.asStateFlow()
    /**
     * Set false when collection begins and true when the flow ends, whether it finishes normally,
     * fails or is cancelled.
     */
    var isProcessComplete = false

    init {
        loadUsages()
    }

    private fun loadUsages() {
        viewModelScope.launch {
            // Lives for the whole collection, so records pile up and each emission republishes the
            // whole list, e.g. records of 5 s then 9 s publish [9 s, 5 s].
            val mobileUsageList = mutableListOf<MobileUsage>()
            mobileUsageRepository.fetchAppUsages().onStart {
                isProcessComplete = false
            }.onCompletion {
                isProcessComplete = true
            }.collectLatest {
                // A null emission adds nothing but still republishes the current list.
                it?.let {
                    mobileUsageList.add(it)
                }
                // Publish the accumulated list, most used first
                _usages.value = Loading(mobileUsageList.sortedByDescending { it.usedTimeMilli })
            }
        }
    }
}
