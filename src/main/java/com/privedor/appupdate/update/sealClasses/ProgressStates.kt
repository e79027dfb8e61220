/*
 * Sealed, non-generic states: Initial, Progress with one ProgressDataClass, and Close carrying a
 * list of ApplicationsDataClass entries.
 */
package com.privedor.appupdate.update.sealClasses

import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dataClasses.ProgressDataClass

sealed class ProgressStates {
    object Initial: ProgressStates()
    class Progress (val result: ProgressDataClass): ProgressStates ()
    class Close (val result: List<ApplicationsDataClass>): ProgressStates ()

}
