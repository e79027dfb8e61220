/*
 * Sealed states for a value: Init, Loading or Success carrying a T, or Error holding a Throwable.
 */
package com.privedor.appupdate.update.sealClasses

sealed class DataStates <out T> {
    object Init : DataStates <Nothing>() {}
    class Loading <out T>(val result: T) : DataStates <T>()
    class Success <out T>(val result: T) : DataStates <T>()
    class Error(val error: Throwable) : DataStates <Nothing>()
}
