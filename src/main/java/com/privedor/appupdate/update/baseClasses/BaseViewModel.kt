/*
 * Keeps one progress StateFlow that screens collect. It starts as Initial. showProgress wraps a
 * ProgressDataClass in Progress, and stopProgress wraps a list of apps in Close. Only this class
 * can write the state, and observers see a read-only view.
 */
package com.privedor.appupdate.update.baseClasses

import androidx.lifecycle.ViewModel
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dataClasses.ProgressDataClass
import com.privedor.appupdate.update.sealClasses.ProgressStates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

open class BaseViewModel : ViewModel() {
    private val _progress = MutableStateFlow<ProgressStates>(ProgressStates.Initial)
    val progress = _progress.asStateFlow()

    fun showProgress(value: ProgressDataClass) {
        updateProgress(
            ProgressStates.Progress(
                result = value
            )
        )
    }

    /**
     * StateFlow ignores a value equal to the current one, so setting an equal state does not
     * notify collectors again.
     */
    fun updateProgress(value: ProgressStates) {
        _progress.value = value
    }

    fun stopProgress(value: List<ApplicationsDataClass>) {
        updateProgress(
            ProgressStates.Close(
                result = value
            )
        )
        _progress.value = ProgressStates.Close(result = value)
    }
}
