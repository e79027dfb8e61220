/*
 * Two-step callback: suspend progress receives values of type T, and progressDone receives a list
 * of ApplicationsDataClass.
 */
package com.privedor.appupdate.update.interfaces

import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass

interface ProgressCallBack<T> {
    suspend fun progress(progress: T)

    fun progressDone(result: List<ApplicationsDataClass>)
}
