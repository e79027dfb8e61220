/*
 * Holds one installed app's details as a Parcelable so it can be passed between Android
 * components. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, starting with the package name.
 */
package com.privedor.appupdate.update.dataClasses

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.privedor.appupdate.update.enums.RecyclerViewType

/**
 * Only appPackageName is a constructor property, so equals, hashCode and toString consider it
 * alone, and copy resets every body field to its default.
 */
data class ApplicationsDataClass(
    var appPackageName: String? = null
) : Parcelable {
    var appIcon: Drawable? = null
    var appInstalledDate: Long = 0L
    var appName: String? = null
    var appSourceDir: String? = null
    var appUpdateDate: Long = 0L
    var appUpdateStatus: Int = 0
    var appVersion: String? = null
    var appVersionCode: Int? = null
    var isUpdateAvailable: Boolean = false
    var isSystemApp: Boolean = false
    var viewType: Int = RecyclerViewType.PendingUpdates.viewType

    // The icon and the view type are not parcelled.
    constructor(parcel: Parcel) : this(parcel.readString()) {
        appInstalledDate = parcel.readLong()
        appName = parcel.readString()
        appSourceDir = parcel.readString()
        appUpdateDate = parcel.readLong()
        appUpdateStatus = parcel.readInt()
        appVersion = parcel.readString()
        // writeValue and readValue carry a type tag, so a null version code comes back as null
        // rather than zero.
        appVersionCode = parcel.readValue(Int::class.java.classLoader) as? Int
        isUpdateAvailable = parcel.readByte() != 0.toByte()
        isSystemApp = parcel.readByte() != 0.toByte()
    }

    /**
     * Any change here must be made in the Parcel constructor in the same order, or later fields
     * are read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appPackageName)
        parcel.writeLong(appInstalledDate)
        parcel.writeString(appName)
        parcel.writeString(appSourceDir)
        parcel.writeLong(appUpdateDate)
        parcel.writeInt(appUpdateStatus)
        parcel.writeString(appVersion)
        parcel.writeValue(appVersionCode)
        parcel.writeByte(if (isUpdateAvailable) 1 else 0)
        parcel.writeByte(if (isSystemApp) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ApplicationsDataClass> {
        override fun createFromParcel(parcel: Parcel): ApplicationsDataClass {
            return ApplicationsDataClass(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationsDataClass?> {
            return arrayOfNulls(size)
        }
    }
}
