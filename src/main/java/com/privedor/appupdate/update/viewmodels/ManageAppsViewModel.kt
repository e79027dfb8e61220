/*
 * Loads installed apps from DataRepo once, when the view model is created, and splits them into
 * user and system lists exposed as LiveData. Ad placeholder rows may be spliced into each list. A
 * remote config flag for that list and the IS_PREMIUM value in TinyDB decide this. The remove
 * methods delete an entry, matched by package name, from the list each LiveData currently holds.
 */
package com.privedor.appupdate.update.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privedor.appupdate.update.baseClasses.BaseViewModel
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.enums.RecyclerViewType
import com.privedor.appupdate.update.repos.DataRepo
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.privedor.appupdate.update.utils.TinyDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManageAppsViewModel(private val dataRepo: DataRepo,val tinyDB: TinyDB) : BaseViewModel() {
    private val _systemApps = MutableLiveData<List<ApplicationsDataClass>>()
    val systemApps: LiveData<List<ApplicationsDataClass>> = _systemApps

    private val _userApps = MutableLiveData<List<ApplicationsDataClass>>()
    val userApps: LiveData<List<ApplicationsDataClass>> = _userApps

    init {
        loadApps()
    }

    /**
     * This runs on the IO dispatcher, so results are sent with postValue. Both lists with ads are
     * built up front, even when a branch below posts the plain list instead.
     */
    private fun loadApps() = viewModelScope.launch(Dispatchers.IO) {
        val allAppList = dataRepo.getAppsList()
        val userAppNoAds = allAppList.filter { !it.isSystemApp }
        val userApps = getListWithAds(userAppNoAds)

        val systemAppsNoAds = allAppList.filter { it.isSystemApp }
        val systemApps = getListWithAds(systemAppsNoAds)

        // The list with ads is posted only when that list's remote flag is on and the user has not
        // bought premium. Otherwise the filtered list without ad rows is posted.
        if (RemoteConfigHelper.adsDataClass.listNativeSystemApps && !isPurchases()) {
            _systemApps.postValue(systemApps)
        } else {
            _systemApps.postValue(systemAppsNoAds)
        }

        if (RemoteConfigHelper.adsDataClass.listNativeUserApps && !isPurchases()){
            _userApps.postValue(userApps)
        } else{
            _userApps.postValue(userAppNoAds)
        }
    }

    /**
     * Returns false when the premium key has never been stored.
     */
    private fun isPurchases(): Boolean {
        return tinyDB.getBoolean("IS_PREMIUM", false)
    }

    // Inserts an ad item before every 8th entry
    private fun getListWithAds(user: List<ApplicationsDataClass>): List<ApplicationsDataClass> {
        val newList: MutableList<ApplicationsDataClass> = ArrayList()
        for ((i, adc) in user.withIndex()) {
            // Index 0 is skipped, so the list never starts with an ad. With 17 apps, ad rows go
            // before indices 8 and 16, which gives 19 rows.
            if (i != 0) {
                if (i % 8 == 0) {
                    // An ad row is a default ApplicationsDataClass told apart only by its
                    // MediumAdView view type.
                    val adRow = ApplicationsDataClass()
                    adRow.viewType = RecyclerViewType.MediumAdView.viewType
                    newList.add(adRow)
                }
            }
            newList.add(adc)
        }
        return newList
    }

    fun removeAppFromUserList(application: ApplicationsDataClass?) {
        // This does nothing for a null application or an empty or unset list. The first entry with
        // the same package name is removed from the held list in place, and no new value is
        // posted. A failed cast or removal is caught and printed.
        if (!userApps.value.isNullOrEmpty() && application != null) {
            try {
                val userList = userApps.value as ArrayList<ApplicationsDataClass>?
                val applicationsDataClass =
                    userList?.firstOrNull { it.appPackageName == application.appPackageName }
                if (applicationsDataClass != null) {
                    val index = userList?.indexOf(applicationsDataClass)
                    if (index != null && index != -1) {
                        (userApps.value as ArrayList<ApplicationsDataClass>).removeAt(index)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the same matching and in-place removal as removeAppFromUserList, applied to the system
     * list.
     */
    fun removeAppFromSystemList(application: ApplicationsDataClass?) {
        if (!systemApps.value.isNullOrEmpty() && application != null) {
            try {
                val systemList = systemApps.value as ArrayList<ApplicationsDataClass>?
                val applicationsDataClass =
                    systemList?.firstOrNull { it.appPackageName == application.appPackageName }
                if (applicationsDataClass != null) {
                    val index = systemList?.indexOf(applicationsDataClass)
                    if (index != null && index != -1) {
                        (systemApps.value as ArrayList<ApplicationsDataClass>).removeAt(index)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
