/*
 * Sealed states: Init without data, then Loading and Complete, each carrying a covariant T result.
 */
package com.privedor.appupdate.update.sealClasses

sealed class LoadingStates<out T> {
    object Init : LoadingStates<Nothing>()
    class Loading<out T>(val result: T) : LoadingStates<T>()
    class Complete<out T>(val result: T) : LoadingStates<T>()
}
