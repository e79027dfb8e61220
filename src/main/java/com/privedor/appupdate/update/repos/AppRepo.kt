/*
 * Collects a snapshot of the device for display. getDeviceInfo fills a DeviceInfoDataClass from
 * Build constants, system display metrics, ActivityManager memory and StatFs figures for the data
 * directory, mostly through private helpers. The helpers read the platform directly and keep no
 * state, so they may be called in any order. Only the injected Context is needed, for the activity
 * service.
 */
package com.privedor.appupdate.update.repos

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import com.privedor.appupdate.update.dataClasses.DeviceInfoDataClass
import com.privedor.appupdate.update.utils.getSizeFormat
import java.io.IOException
import java.io.RandomAccessFile
import java.util.regex.Pattern

class AppRepo constructor(val context: Context) {


    fun getDeviceInfo(): DeviceInfoDataClass {
        val deviceInfo = DeviceInfoDataClass()
        deviceInfo.deviceName = this.getDeviceName()
        deviceInfo.companyName = Build.BRAND
        deviceInfo.display = getDisplay()
        deviceInfo.rom = getRom()
        deviceInfo.cpu = getCpu()
        deviceInfo.ram = getTotalRAM().getSizeFormat()
        return deviceInfo
    }

    /**
     * Total memory in bytes, taken from MemoryInfo.totalMem after getMemoryInfo fills the object
     * in place.
     */
    private fun getTotalRAM(): Long {
        val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        return memInfo.totalMem
    }

    private fun getRam(): String {
        try {
            val reader = RandomAccessFile("/proc/meminfo", "r")
            val load = reader.readLine()

            var totRam = ""
            val p = Pattern.compile("(\\d+)")
            val m = p.matcher(load)
            while (m.find()) {
                totRam = m.group(1)
            }
            reader.close()
            return totRam.toLong().getSizeFormat()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return "0 GB"
    }

    private fun getCpu(): String {
        return Build.CPU_ABI + " " + Build.CPU_ABI2
    }

    /**
     * Height comes first, then width, both in raw pixels; e.g. a 1080x2400 portrait screen gives
     * "2400/1080".
     */
    private fun getDisplay(): String {
        return Resources.getSystem().displayMetrics.heightPixels.toString() + "/" + Resources.getSystem().displayMetrics.widthPixels.toString()
    }

    private fun getRom(): String {
        return getStorage().second.getSizeFormat()
    }

    /**
     * Returns (available, total) bytes on the data partition as block count times block size; e.g.
     * 1,000,000 blocks of 4096 bytes give 4,096,000,000.
     */
    private fun getStorage(): Pair<Long, Long> {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        val totalBlocks = stat.blockCountLong
        val availableStorage = availableBlocks * blockSize
        val totalStorage = totalBlocks * blockSize

        return Pair(availableStorage, totalStorage)
    }


    private fun getDeviceName(): String {
        val manufacturer = getManufactureName()
        val model = Build.MODEL

        // The prefix check is case-sensitive: manufacturer "Google" with model "Pixel 7" gives
        // "Google Pixel 7", while a model that already starts with the manufacturer is used alone.
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    private fun getManufactureName(): String {
        return Build.MANUFACTURER
    }

    /**
     * Uppercases the first letter at the start and after each whitespace; non-letters in between
     * leave the flag set, so "x 2a" becomes "X 2A".
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true

        var phrase = ""
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c)
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase += c
        }
        return phrase
    }

}
