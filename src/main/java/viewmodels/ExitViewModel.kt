package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import adapters.ExitAdapter
import com.privedor.appupdate.update.R
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dataClasses.ProgressDataClass
import com.privedor.appupdate.update.interfaces.ProgressCallBack
import com.privedor.appupdate.update.repos.DataRepo
import databinding.ScanningBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import models.ExitItem
import models.ScanProgress
import scanstate.ScanState
import scanstate.wifiAdsOn
import states.ScanEmpty
import states.ScanIdle
import states.ScanReady
import states.ScanStatus

/**
 * State of the navigation-based screens: where Home's scan button goes, the Wi-Fi state, the app
 * scan and its results, and the exit screen's rows.
 */
class ExitViewModel(application: Application) : AndroidViewModel(application) {

    class ScanStatusFlow {
        val state = MutableStateFlow<ScanState>(wifiAdsOn)
    }

    data class WifiState(val isWifiOn: Boolean)

    /** Hands rows to its listener, the view model that shows them, whichever of the two comes first. */
    class ExitDataSource {
        private var items: List<ExitItem>? = null

        var listener: ExitViewModel? = null
            set(value) {
                field = value
                items?.let { value?.itemsData?.postValue(it) }
            }

        fun publish(items: List<ExitItem>) {
            this.items = items
            listener?.itemsData?.postValue(items)
        }
    }

    val scanStatus = ScanStatusFlow()

    fun setScanState(state: ScanState) {
        scanStatus.state.value = state
    }

    val wifiState = MutableStateFlow(WifiState(false))

    fun wifiStatus(isWifiOn: Boolean) {
        wifiState.value = WifiState(isWifiOn)
    }

    private val _state = MutableStateFlow<ScanStatus>(ScanIdle)
    val state: StateFlow<ScanStatus> = _state

    fun setState(state: ScanStatus) {
        _state.value = state
    }

    val scannedAppsData = MutableLiveData<List<ApplicationsDataClass>>(emptyList())
    val scannedApps: LiveData<List<ApplicationsDataClass>> = scannedAppsData

    /**
     * Checks the user apps against the store (DataRepo), publishing each step as ScanReady; ends
     * in ScanReady at 100 percent, or ScanEmpty when there is nothing to check.
     */
    suspend fun runScan() {
        DataRepo(getApplication()).startCheckingAppsUpdate(object : ProgressCallBack<ProgressDataClass> {
            override suspend fun progress(progress: ProgressDataClass) {
                val apps = progress.data.toList()
                _state.value = ScanReady(
                    ScanProgress(apps, apps.size, apps.count { it.isUpdateAvailable }, apps.lastOrNull() ?: ApplicationsDataClass(), progress.progress)
                )
            }

            override fun progressDone(result: List<ApplicationsDataClass>) {
                _state.value = if (result.isEmpty()) ScanEmpty else ScanReady(
                    ScanProgress(result, result.size, result.count { it.isUpdateAvailable }, result.last(), 100)
                )
            }
        })
    }

    /**
     * Shows the apps checked so far in the scan screen's horizontal list, and in its text the
     * percent done and the counts, or that the scan has ended.
     */
    suspend fun observeScanProgress(binding: ScanningBinding) {
        _state.collect { state ->
            if (state is ScanReady) (binding.list.adapter as? ExitAdapter)?.submitList(state.progress.apps)
            val context = binding.root.context
            when {
                state is ScanEmpty -> binding.scanText.text = context.getString(R.string.scan_done, 0, 0)
                state is ScanReady && state.progress.percent == 100 ->
                    binding.scanText.text = context.getString(R.string.scan_done, state.progress.checked, state.progress.updates)
                state is ScanReady -> binding.scanText.text =
                    context.getString(R.string.scan_progress, state.progress.percent, state.progress.checked, state.progress.updates)
            }
        }
    }

    /** Moves a finished scan's apps into scannedApps. */
    suspend fun observeResults() {
        _state.collect { state ->
            if (state is ScanReady && state.progress.percent == 100) scannedAppsData.postValue(state.progress.apps)
        }
    }

    /** Reads the app's installed version, size and date again, as they may have changed while it was shown. */
    fun loadFile(app: ApplicationsDataClass?) {
        val packageName = app?.appPackageName ?: return
        val info = runCatching { getApplication<Application>().packageManager.getPackageInfo(packageName, 0) }.getOrNull() ?: return
        app.appVersion = info.versionName
        app.appVersionCode = info.versionCode
        app.appUpdateDate = info.lastUpdateTime
        app.appSourceDir = info.applicationInfo?.sourceDir
        scannedAppsData.postValue(scannedApps.value)
    }

    val dataSource = ExitDataSource()

    private val itemsData = MutableLiveData<List<ExitItem>>()
    val itemsLiveData: LiveData<List<ExitItem>> = itemsData
}
