/*
 * Loads permission, storage and usage data for one selected app from DataRepo on IO coroutines and
 * publishes each result through its own LiveData.
 */
package com.privedor.appupdate.update.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.privedor.appupdate.update.baseClasses.BaseViewModel
import com.privedor.appupdate.update.dataClasses.AppUsageDataClass
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dataClasses.PermissionDataClass
import com.privedor.appupdate.update.dataClasses.StorageDataClass
import com.privedor.appupdate.update.repos.DataRepo

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

class AppInfoViewModel(val dataRepo: DataRepo) : BaseViewModel() {

   /**
    * Only this class writes the mutable holders; observers get the same objects as read-only
    * LiveData.
    */
   private val _permissions = MutableLiveData<List<PermissionDataClass>>()
     val permissions : LiveData<List<PermissionDataClass>> = _permissions
   private val _storage = MutableLiveData<StorageDataClass>()
    val storage : LiveData<StorageDataClass> = _storage
   private val _usages = MutableLiveData<AppUsageDataClass>()
    val usages : LiveData<AppUsageDataClass> = _usages
    /**
     * Returns the Job. postValue is required because setValue throws off the main thread, and
     * overlapping calls leave whichever posts last.
     */
    fun loadAppPermissions(selectedApp: ApplicationsDataClass?) =  viewModelScope.launch(IO){
        _permissions.postValue(dataRepo.getAppPermissions(selectedApp))
    }
    fun loadAppStorageInfo(selectedApp: ApplicationsDataClass?) = viewModelScope.launch(IO) {
      _storage.postValue(dataRepo.getAppStorageValue(selectedApp))
    }
    /**
     * viewModelScope cancels these queries when the ViewModel is cleared.
     */
    fun loadAppUsage(selectedApp: ApplicationsDataClass?) = viewModelScope.launch(IO) {
        _usages.postValue(dataRepo.getAppUsage(selectedApp))
    }
}
