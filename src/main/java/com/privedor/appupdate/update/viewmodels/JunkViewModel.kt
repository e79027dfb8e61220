/*
 * Scans storage for junk in four categories through the repository, collects the results, and
 * deletes chosen items. startScan runs the four repository flows one after another. Each emitted
 * item is added to a Loading state and posted as the current scan path, and when the job ends the
 * collected model becomes Complete. getFiles and both deleteCaches overloads act only on a
 * Complete state and share the category codes 1 to 4: system cache, app cache, empty folders and
 * apks. The list-based delete also rewrites the shared CacheFiles.files list and republishes it
 * through selectedFiles, while shouldShowProgress stays true for the length of each delete job.
 */
package com.privedor.appupdate.update.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privedor.appupdate.update.repos.JunkRepository
import com.privedor.appupdate.update.sealClasses.LoadingStates
import com.privedor.appupdate.update.utils.CacheFiles
import com.privedor.appupdate.update.utils.showLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class JunkViewModel(
    private val junkRepository: JunkRepository
) : ViewModel() {
    /**
     * True only while the job launched by startScan is running; it is exposed through a function
     * rather than a property.
     */
    private val _isScanningStart = MutableLiveData(false)
    fun isScanningStart(): LiveData<Boolean> = _isScanningStart

    /**
     * Starts at Init, becomes Loading during a scan and Complete after it, and returns to Init
     * after a delete with action mode 0.
     */
    private val _scanningJunk = MutableStateFlow<LoadingStates<JunkModel>>(LoadingStates.Init)
    val scanningJunk: StateFlow<LoadingStates<JunkModel>> = _scanningJunk.asStateFlow()

    /**
     * Holds the most recently found item so observers can show scan progress; it is written from
     * the IO dispatcher, which is why postValue is used.
     */
    private val _scanPath = MutableLiveData<Junk>()
    val scanPath: LiveData<Junk> = _scanPath

    /**
     * Seeded from CacheFiles.files when the view model is built; initSelectedFiles reads that list
     * again later.
     */
    private val _selectedFiles = MutableLiveData<List<Junk>>(CacheFiles.files)
    val selectedFiles: LiveData<List<Junk>> = _selectedFiles

    private val _shouldShowProgress = MutableLiveData<Boolean>()
    val shouldShowProgress: LiveData<Boolean> = _shouldShowProgress

    fun startScan() {
        // The four withContext blocks suspend in turn, so the categories are scanned strictly one
        // after another, never in parallel.
        viewModelScope.launch {
            _isScanningStart.value = true
            _scanningJunk.value = LoadingStates.Loading(JunkModel())
            "asoidb".showLog("Running")
            // System Caches
            withContext(Dispatchers.IO) {
                // The collect block never suspends, so collectLatest never cancels it partway and
                // every emitted item is kept. For example, with two system-cache items already
                // held, a third emission builds a new three-item list and publishes a copied
                // model, leaving the other three lists untouched.
                junkRepository.loadSystemCaches().collectLatest {
                    if (_scanningJunk.value is LoadingStates.Loading) {
                        val itemList = (_scanningJunk.value as LoadingStates.Loading<JunkModel>).result.systemCache.toMutableList()
                        itemList.add(it)
                        _scanningJunk.value = LoadingStates.Loading(
                            (_scanningJunk.value as LoadingStates.Loading<JunkModel>).result.copy(systemCache = itemList)
                        )
                    } else {
                        // If the state is no longer Loading, a fresh model holding only this item
                        // is started instead.
                        _scanningJunk.value = LoadingStates.Loading(JunkModel(systemCache = listOf(it)))
                    }
                    _scanPath.postValue(it)
                }
            }
            // Apps Caches
            withContext(Dispatchers.IO) {
                junkRepository.loadAppCache().collectLatest {
                    if (_scanningJunk.value is LoadingStates.Loading) {
                        val itemList = (_scanningJunk.value as LoadingStates.Loading<JunkModel>).result.appCache.toMutableList()
                        itemList.add(it)
                        _scanningJunk.value = LoadingStates.Loading(
                            (_scanningJunk.value as LoadingStates.Loading<JunkModel>).result.copy(appCache = itemList)
                        )
                    } else {
                        _scanningJunk.value = LoadingStates.Loading(JunkModel(appCache = listOf(it)))
                    }
                    _scanPath.postValue(it)
                }
            }
            // Empty Folders
            withContext(Dispatchers.IO) {
                junkRepository.loadEmptyFolders().collectLatest {
                    if (_scanningJunk.value is LoadingStates.Loading) {
                        val itemList = (_scanningJunk.value as LoadingStates.Loading<JunkModel>).result.emptyFolders.toMutableList()
                        itemList.add(it)
                        _scanningJunk.value = LoadingStates.Loading(
                            (_scanningJunk.value as LoadingStates.Loading<JunkModel>).result.copy(emptyFolders = itemList)
                        )
                    } else {
                        _scanningJunk.value = LoadingStates.Loading(JunkModel(emptyFolders = listOf(it)))
                    }
                    _scanPath.postValue(it)
                }
            }
            // Apps Apk
            withContext(Dispatchers.IO) {
                junkRepository.loadAppsApk().collectLatest {
                    if (_scanningJunk.value is LoadingStates.Loading) {
                        val itemList = (_scanningJunk.value as LoadingStates.Loading<JunkModel>).result.appsApk.toMutableList()
                        itemList.add(it)
                        _scanningJunk.value = LoadingStates.Loading(
                            (_scanningJunk.value as LoadingStates.Loading<JunkModel>).result.copy(appsApk = itemList)
                        )
                    } else {
                        _scanningJunk.value = LoadingStates.Loading(JunkModel(appsApk = listOf(it)))
                    }
                    _scanPath.postValue(it)
                }
            }
        }.invokeOnCompletion {
            // Runs whether the job finished, was cancelled or failed. A Loading state is turned
            // into Complete with whatever was collected, so even a partial scan can be browsed and
            // deleted.
            _isScanningStart.value = false
            if (_scanningJunk.value is LoadingStates.Loading) {
                _scanningJunk.value = LoadingStates.Complete((_scanningJunk.value as LoadingStates.Loading<JunkModel>).result)
            }
        }
    }

    /**
     * Maps a category code to its list, using the same codes as deleteCaches. It returns an empty
     * list for unknown codes and before any scan has completed.
     */
    fun getFiles(index: Int): List<Junk> {
        if (_scanningJunk.value is LoadingStates.Complete) {
            val junk = (_scanningJunk.value as LoadingStates.Complete<JunkModel>).result
            return when (index) {
                1 -> junk.systemCache
                2 -> junk.appCache
                3 -> junk.emptyFolders
                4 -> junk.appsApk
                else -> emptyList()
            }
        } else {
            return emptyList()
        }
    }

    /**
     * Deletes by category: code 0 deletes everything and codes 1 to 4 delete one category. Nothing
     * happens unless the state is Complete, but the progress flag is still raised and then
     * lowered.
     */
    fun deleteCaches(actionMode: Int) = viewModelScope.launch {
        _shouldShowProgress.value = true
        if (_scanningJunk.value is LoadingStates.Complete) {

            withContext(Dispatchers.IO) {
                val junk = (_scanningJunk.value as LoadingStates.Complete<JunkModel>)
                // Mode 0 joins all four lists in category order. For example, 3 system caches, 2
                // app caches, 0 folders and 1 apk give a six-item list.
                val deletingJunkItem = if (actionMode == 0) {
                    val tempJunkItems = ArrayList<Junk>()
                    tempJunkItems.addAll(junk.result.systemCache)
                    tempJunkItems.addAll(junk.result.appCache)
                    tempJunkItems.addAll(junk.result.emptyFolders)
                    tempJunkItems.addAll(junk.result.appsApk)
                    tempJunkItems
                } else {
                    when (actionMode) {
                        1 -> junk.result.systemCache
                        2 -> junk.result.appCache
                        3 -> junk.result.emptyFolders
                        4 -> junk.result.appsApk
                        else -> emptyList()
                    }
                }
                // The state snapshot was taken before deletion, so the lists written below come
                // from that snapshot.
                junkRepository.deleteCaches(deletingJunkItem)
                // Mode 0 resets to Init, so getFiles and both deletes do nothing until the next
                // scan. Modes 1 to 4 replace only that category with an empty list. Any other code
                // passes an empty list to the repository and leaves the state unchanged.
                when (actionMode) {
                    0 -> {
                        _scanningJunk.value = LoadingStates.Init
                    }
                    1 -> {
                        val systemCaches = junk.result.systemCache.toMutableList()
                        systemCaches.clear()
                        _scanningJunk.value = LoadingStates.Complete(junk.result.copy(systemCache = systemCaches))
                    }
                    2 -> {
                        val appsCache = junk.result.appCache.toMutableList()
                        appsCache.clear()
                        _scanningJunk.value = LoadingStates.Complete(junk.result.copy(appCache = appsCache))
                    }

                    3 -> {
                        val emptyFolders = junk.result.emptyFolders.toMutableList()
                        emptyFolders.clear()
                        _scanningJunk.value = LoadingStates.Complete(junk.result.copy(emptyFolders = emptyFolders))
                    }
                    4 -> {
                        val unusedApk = junk.result.appsApk.toMutableList()
                        unusedApk.clear()
                        _scanningJunk.value = LoadingStates.Complete(junk.result.copy(appsApk = unusedApk))
                    }
                }
            }
        }
    }.invokeOnCompletion {
        // Cleared after every run of this job, including runs where nothing was deleted.
        _shouldShowProgress.value = false
    }

    /**
     * Re-reads the shared CacheFiles.files list, picking up changes made outside this view model.
     */
    fun initSelectedFiles() {
        _selectedFiles.value = CacheFiles.files
    }

    /**
     * Deletes the given items, removes them from the shared CacheFiles.files list, and then writes
     * the remaining list into the category chosen by type.
     */
    fun deleteCaches(newSelectedFiles: List<Junk>, type: Int) = viewModelScope.launch {
        _shouldShowProgress.value = true
        if (_scanningJunk.value is LoadingStates.Complete) {
            withContext(Dispatchers.IO) {
                val junk = (_scanningJunk.value as LoadingStates.Complete<JunkModel>)
                junkRepository.deleteCaches(newSelectedFiles)
                val updatedFiles = CacheFiles.files.toMutableList()
                newSelectedFiles.forEach {
                    // Matching uses data class equality, which covers all five Junk fields
                    // including isSelected. For example, if the shared list holds A, B and C and B
                    // is passed, A and C remain.
                    if (updatedFiles.contains(it)) {
                        updatedFiles.remove(it)
                    }
                }
                CacheFiles.files = updatedFiles
                _selectedFiles.postValue(updatedFiles)
                // The chosen category becomes the whole remaining shared list, not that category
                // filtered. An unknown type updates the shared list but leaves the scan state
                // alone.
                when (type) {
                    1 -> {
                        _scanningJunk.value = LoadingStates.Complete(junk.result.copy(systemCache = CacheFiles.files))
                    }
                    2 -> {
                        _scanningJunk.value = LoadingStates.Complete(junk.result.copy(appCache = CacheFiles.files))
                    }
                    3 -> {
                        _scanningJunk.value = LoadingStates.Complete(junk.result.copy(emptyFolders = CacheFiles.files))
                    }
                    4 -> {
                        _scanningJunk.value = LoadingStates.Complete(junk.result.copy(appsApk = CacheFiles.files))
                    }
                }
            }
        }
    }.invokeOnCompletion {
        _shouldShowProgress.value = false
    }

    /**
     * Each list defaults to empty, so a partial model can be built with a single named argument,
     * as the scan fallback does.
     */
    data class JunkModel(
        val systemCache: List<Junk> = emptyList(),
        val appCache: List<Junk> = emptyList(),
        val emptyFolders: List<Junk> = emptyList(),
        val appsApk: List<Junk> = emptyList()
    )

    /**
     * isSelected is a constructor var, so it takes part in equals, hashCode and copy, and changing
     * it changes how list lookups match the item.
     */
    data class Junk(
        val name: String,
        val path: String,
        val length: Long,
        val icon: Int,
        var isSelected: Boolean = false
    )
}
