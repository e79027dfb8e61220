/*
 * A view model that loads data through three repositories and exposes each result as read-only
 * LiveData backed by a private mutable holder. Loaders that launch on the main dispatcher run the
 * repository call inside withContext(Dispatchers.IO) and then call setValue. Loaders launched on
 * the IO dispatcher use postValue instead. The update scan wraps a progress callback in a channel
 * flow, hands each progress value to showProgress, and passes the final app list to stopProgress
 * when the flow ends.
 */
package com.privedor.appupdate.update.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.privedor.appupdate.update.baseClasses.BaseViewModel
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dataClasses.ButtonDataClass
import com.privedor.appupdate.update.dataClasses.DeviceInfoDataClass
import com.privedor.appupdate.update.dataClasses.HistoryDataClass
import com.privedor.appupdate.update.dataClasses.ProgressDataClass
import com.privedor.appupdate.update.dataClasses.SensorDataClass
import com.privedor.appupdate.update.interfaces.ProgressCallBack
import com.privedor.appupdate.update.repos.AppRepo
import com.privedor.appupdate.update.repos.DataRepo
import com.privedor.appupdate.update.repos.DatabaseHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion

class MainViewModel(
    private val appRepo: AppRepo,
    private val dataRepo: DataRepo,
    private val databaseHelper: DatabaseHelper,
) : BaseViewModel() {

    var historyDataClass = HistoryDataClass()
    private val _homeButtons = MutableLiveData<List<ButtonDataClass>>()
    val homeButtons:LiveData<List<ButtonDataClass>> get() = _homeButtons

    private val _updateAppsList = MutableLiveData<List<ApplicationsDataClass>>()
    val updateAppsList:LiveData<List<ApplicationsDataClass>> get() = _updateAppsList

    private val _historyList = MutableLiveData<List<HistoryDataClass>>()
    val historyList:LiveData<List<HistoryDataClass>> get() = _historyList

    private val _deviceInfo = MutableLiveData<DeviceInfoDataClass>()
    val deviceInfo:LiveData<DeviceInfoDataClass> get() = _deviceInfo

    private val _sensorsList = MutableLiveData<List<SensorDataClass>>()
    val sensorsList:LiveData<List<SensorDataClass>> get() = _sensorsList

    private val _availableUpdate = MutableLiveData<Boolean>()
    val availableUpdate: LiveData<Boolean> get() = _availableUpdate

    /**
     * The coroutine runs on IO, so postValue is needed, because LiveData.setValue throws off the
     * main thread.
     */
    fun getButtons(list:List<ButtonDataClass>) = viewModelScope.launch(Dispatchers.IO) {
        _homeButtons.postValue(list)
    }

    /**
     * The caller must be on the main thread for setValue; the empty let makes the function return
     * Unit.
     */
    fun setUpdatedApps(list:List<ApplicationsDataClass>) = _updateAppsList.setValue(list).let { }

    fun startScanningUpdateApps() = viewModelScope.launch {
        // Progress updates are streamed through the flow; the final app list arrives via progressDone
        var totalApps = emptyList<ApplicationsDataClass>()
        // channelFlow gives the callback a send function, so the suspending progress method can
        // emit into the flow from inside withContext.
        channelFlow {
            withContext(Dispatchers.IO){
                dataRepo.startCheckingAppsUpdate(object : ProgressCallBack<ProgressDataClass>{
                    override suspend fun progress(progress: ProgressDataClass) {
                        send(progress)
                    }

                    // This method does not suspend and cannot emit, so it stores the list in the
                    // local variable that the completion handler reads.
                    override fun progressDone(result: List<ApplicationsDataClass>) {
                        totalApps = result
                    }
                })
            }
        }.onCompletion {
            stopProgress(totalApps)
        }.catch {
            stopProgress(emptyList())
        }.collectLatest {
            showProgress(it)
        }
    }

    fun loadDeviceInfo() = viewModelScope.launch {
        // When withContext returns, the coroutine is back on the viewModelScope main dispatcher,
        // so the next line can use setValue.
        val deviceInfo = withContext(Dispatchers.IO){appRepo.getDeviceInfo()}
        _deviceInfo.setValue(deviceInfo)
    }

    fun getHistory() = viewModelScope.launch {
        val list = withContext(Dispatchers.IO){databaseHelper.getHistory()}
        _historyList.setValue(list)
    }

    fun addIntoHistory(historyDataClass: HistoryDataClass) = viewModelScope.launch(Dispatchers.IO) {
        databaseHelper.insertHistory(historyDataClass)
    }

    fun loadSensors() = viewModelScope.launch {
        val list = withContext(Dispatchers.IO){dataRepo.getSensors()}
        _sensorsList.setValue(list)
    }

    fun checkUpdate(selectedApp: ApplicationsDataClass) = viewModelScope.launch(Dispatchers.IO) {
        // postValue is used here because the coroutine stays on the IO dispatcher.
        _availableUpdate.postValue(dataRepo.checkForUpdate(selectedApp))
    }

}
