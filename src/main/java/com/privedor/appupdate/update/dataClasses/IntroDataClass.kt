/*
 * Holds an Int icon, a title and a description, all fixed once created.
 */
package com.privedor.appupdate.update.dataClasses

data class IntroDataClass(
    val introIcon: Int,
    val title: String,
    val description: String
)
