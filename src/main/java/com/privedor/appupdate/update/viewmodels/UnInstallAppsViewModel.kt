/*
 * Loads the installed apps off the main thread and exposes the user or system subset for the
 * chosen tab through filterApps. Each write to tabIndex makes the mediator refilter the cached
 * apps list. loadApp therefore stores apps before selecting tab 1, and removeApp rewrites the
 * current tab to force a refilter.
 */
package com.privedor.appupdate.update.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.repos.DataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnInstallAppsViewModel(private val dataRepo: DataRepo) : ViewModel() {
    /**
     * Until a tab is set, or while it is null, the mediator publishes nothing.
     */
    private val tabIndex = MutableLiveData<Int?>()

    /**
     * Full cached list, swapped for a new list rather than changed in place.
     */
    private var apps: List<ApplicationsDataClass> = emptyList()

    // Tab 1 shows user apps, any other tab shows system apps
    val filterApps = MediatorLiveData<List<ApplicationsDataClass>>().apply {
        addSource(tabIndex) {
            it?.let { index ->
                val appList = apps.filter {
                    if (index == 1) {
                        !it.isSystemApp
                    } else {
                        it.isSystemApp
                    }
                }
                setValue(appList)
            }
        }

    }


    init {
        loadApp()
    }

    private fun loadApp() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            apps = dataRepo.getAppsList()
        }
        // Runs on viewModelScope's main dispatcher after the IO block, so setting LiveData values
        // here is allowed.
        filterApps(1)
    }


    fun filterApps(tabIndex: Int) {
        this.tabIndex.value = tabIndex
    }

    fun removeApp(application: ApplicationsDataClass) {
        // Drops only the first equal element; an app not in the list leaves it unchanged.
        apps = apps.toMutableList().apply { remove(application) }
        val index = tabIndex.value ?: 1
        // Setting the same index again still notifies the mediator, so the visible list loses the
        // removed app.
        tabIndex.value =index
    }

}
