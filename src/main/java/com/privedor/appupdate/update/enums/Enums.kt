/*
 * Holds one Long-valued constant, Error, whose value is 0.
 */
package com.privedor.appupdate.update.enums

enum class Enums(val value: Long) {
    Error(0)
}
