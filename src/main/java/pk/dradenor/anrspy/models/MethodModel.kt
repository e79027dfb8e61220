/*
 * Record of one method's id, name, thread and mutable elapsed time.
 */
package pk.dradenor.anrspy.models

import androidx.annotation.Keep

@Keep
data class MethodModel(
    val id: Long,
    val name: String,
    val thread: Thread,
    var elapsedTime: Long,
)
