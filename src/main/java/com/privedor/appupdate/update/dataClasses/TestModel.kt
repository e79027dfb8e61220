/*
 * Holds a title, an integer icon and an optional description, and is Serializable for object
 * streams or Intent extras.
 */
package com.privedor.appupdate.update.dataClasses

import java.io.Serializable

data class TestModel(val title: String, val icon: Int, val des:String?=null) : Serializable
