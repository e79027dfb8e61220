/*
 * Pairs an ad title with its integer id, compared by value.
 */
package com.privedor.appupdate.update.dataClasses

data class NotificationDataClass(val adTitle:String, val adId:Int)
