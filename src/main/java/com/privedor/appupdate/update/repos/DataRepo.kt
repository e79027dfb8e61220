/*
 * Gathers device and app data for an update screen: installed packages, whether each user app has
 * a newer store release, hardware sensors with icons, an app's requested permissions, its on-disk
 * sizes and its usage history. The update check runs in two stages. startCheckingAppsUpdate first
 * builds the user-app list through getUserAppsList, then reads each app's store date with
 * getLiveUpdatedDate and compares it with the package's lastUpdateTime in checkForUpdate. Both
 * stages report partial lists through the same ProgressCallBack and end with a single progressDone
 * call, which gets an empty list on failure. The other public methods are independent lookups that
 * use only the Context given to the constructor.
 */
package com.privedor.appupdate.update.repos

import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Environment

import com.privedor.appupdate.update.dataClasses.AppUsageDataClass
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.dataClasses.PermissionDataClass
import com.privedor.appupdate.update.dataClasses.ProgressDataClass
import com.privedor.appupdate.update.dataClasses.SensorDataClass
import com.privedor.appupdate.update.dataClasses.StorageDataClass
import com.privedor.appupdate.update.enums.Enums
import com.privedor.appupdate.update.interfaces.ProgressCallBack
import com.privedor.appupdate.update.utils.filesSize
import com.privedor.appupdate.update.utils.getSizeFormat
import com.quavotix.appupdate.update.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/**
 * The only state is the Context. Nothing is cached, so every call queries the package manager, the
 * system services or the network again.
 */
class DataRepo(val context: Context) {


    /**
     * Emits progress twice over. The first pass comes from getUserAppsList while the list is being
     * built, and the second comes from this loop while the store dates are fetched. The function
     * is marked suspend but has no dispatcher switch of its own, so the blocking network reads run
     * on whatever dispatcher the caller uses.
     */
    suspend fun startCheckingAppsUpdate(
        progressCallBack: ProgressCallBack<ProgressDataClass>
    ) {
        try {
            val list = getUserAppsList(progressCallBack)
            // With no user apps, progressDone is called at once with an empty list and no
            // second-pass progress is sent.
            if (list.isEmpty()) {
                progressCallBack.progressDone(listOf())
                return
            }
            // The store pages are fetched one at a time, in list order. Each result is written
            // into the item itself, so the list sent with every progress call already carries the
            // flags found so far.
            for ((counter, i) in list.withIndex()) {
                i.isUpdateAvailable = checkForUpdate(
                    getLiveUpdatedDate(i.appPackageName.toString()),
                    i.appUpdateDate
                )
                // Uses integer percent of items done before the current one. With 4 apps, counter
                // 0 to 3 gives 0, 25, 50 and 75, and completion is signalled only by progressDone.
                val progressDataClass = ProgressDataClass(list, ((counter * 100) / list.size))
                progressCallBack.progress(progressDataClass)
            }
            progressCallBack.progressDone(list)
        } catch (e: Exception) {
            // Any exception discards the partial results. The caller then sees the same empty list
            // as when there are no user apps.
            progressCallBack.progressDone(listOf())
        }
    }

    /**
     * Returns true only when the store date was read and is strictly later than the local update
     * time. The store date is parsed to midnight of its day, while lastUpdateTime has millisecond
     * precision. So an update installed later on the same day as the store date gives false. For
     * example, store 1,000,000 ms against local 900,000 ms gives true, and store 900,000 against
     * local 1,000,000 gives false.
     */
    private fun checkForUpdate(
        updateDate: Long,
        appUpdateDate: Long
    ): Boolean {
        return updateDate != Enums.Error.value && appUpdateDate != updateDate && updateDate > appUpdateDate
    }

    /**
     * Single-app form of the check. It also stores the result in app.isUpdateAvailable, so the
     * caller's object changes as well as getting the return value.
     */
    fun checkForUpdate(app: ApplicationsDataClass): Boolean {
        app.isUpdateAvailable = checkForUpdate(
            getLiveUpdatedDate(app.appPackageName.toString()),
            app.appUpdateDate
        )
        return app.isUpdateAvailable
    }

    // Reads the "updated on" date from the app's Play Store page, or from the page at the address the
    // system property store.url gives.
    private fun getLiveUpdatedDate(url: String): Long {
        // Every failure, whether network, HTTP, selector or parse, ends in the catch and returns
        // the Enums.Error.value sentinel. checkForUpdate rejects that sentinel explicitly.
        try {
            // The argument is a package name, passed as the id query parameter. hl=en asks for the
            // English page so that the English-locale date pattern below can match. The request
            // gives up after 6000 ms.
            val doc: Document =
                Jsoup.connect("${System.getProperty("store.url", "https://play.google.com/store/apps/details")}?id=$url&hl=en")
                    .timeout(6000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()

            // The date is read from the combined text of all elements that match this selector.
            // Elements.text() joins several matches with spaces.
            val datesList: Elements = doc.select("div.xg1aie")
            // The pattern expects an abbreviated English month, a day and a four-digit year. It is
            // parsed in the default time zone, giving local midnight of that day.
            val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
            // SimpleDateFormat.parse reads from the start of the text and ignores anything after a
            // complete date, so with several matches only the first date counts. Text that does
            // not start with a date throws a ParseException, which is caught below.
            val googleUpdatedDate = formatter.parse(datesList.text())
            return googleUpdatedDate?.time ?: Enums.Error.value
        } catch (e: Exception) {
            e.printStackTrace()
            return Enums.Error.value
        }
    }

    /**
     * Builds the non-system app list and reports progress after each app is added. It is used only
     * as the first stage of startCheckingAppsUpdate.
     */
    private suspend fun getUserAppsList(progressCallBack: ProgressCallBack<ProgressDataClass>): List<ApplicationsDataClass> {
        val list = ArrayList<ApplicationsDataClass>()
        try {
            // Flags 0 asks for no optional package details. This is enough for the names, versions
            // and install times read below.
            val installedApps: List<PackageInfo> = context.packageManager.getInstalledPackages(0)
            if (installedApps.isEmpty()) {
                return listOf()
            }
            for ((counter, packageInfo) in installedApps.withIndex()) {
                // Only packages without FLAG_SYSTEM are kept. A system app that has been updated
                // still carries that flag, so it is skipped too.
                if (!isSYSTEM(packageInfo.applicationInfo)) {
                    val obj = ApplicationsDataClass()
                    obj.appName =
                        packageInfo.applicationInfo.loadLabel(context.packageManager).toString()
                    obj.appPackageName = packageInfo.packageName
                    obj.appVersion = packageInfo.versionName
                    obj.appVersionCode = packageInfo.versionCode
                    // This is always false here, because system packages were filtered out just
                    // above.
                    obj.isSystemApp = isSYSTEM(packageInfo.applicationInfo)
                    obj.appSourceDir = packageInfo.applicationInfo.sourceDir
                    obj.appInstalledDate = packageInfo.firstInstallTime
                    obj.appUpdateDate = packageInfo.lastUpdateTime
                    obj.appIcon = packageInfo.applicationInfo.loadIcon(context.packageManager)
                    list.add(obj)
                    // The percentage is measured against all installed packages, including skipped
                    // system ones, and is reported only when a user app is added. With 200
                    // packages and a user app at index 150, it jumps to 75.
                    val progressDataClass =
                        ProgressDataClass(list, ((counter * 100) / installedApps.size))
                    progressCallBack.progress(progressDataClass)
                }
            }
            return list
        } catch (e: java.lang.Exception) {
            // A failure part-way drops the apps collected so far. The caller then treats this as
            // having no user apps.
            return listOf()
        }
    }

    /**
     * Unlike getUserAppsList, this keeps system apps, marks them through isSystemApp, reports no
     * progress and has no try/catch, so any exception reaches the caller.
     */
    fun getAppsList(): List<ApplicationsDataClass> {
        val list = ArrayList<ApplicationsDataClass>()
        val packageManager: PackageManager = context.packageManager
        val installedApps: List<PackageInfo> =
            packageManager.getInstalledPackages(0)
        for (packageInfo in installedApps) {
            val obj = ApplicationsDataClass()
            obj.appName =
                packageInfo.applicationInfo.loadLabel(context.packageManager).toString()
            obj.appPackageName = packageInfo.packageName
            obj.appVersion = packageInfo.versionName
            obj.appVersionCode = packageInfo.versionCode
            obj.isSystemApp = isSYSTEM(packageInfo.applicationInfo)
            obj.appSourceDir = packageInfo.applicationInfo.sourceDir
            obj.appInstalledDate = packageInfo.firstInstallTime
            obj.appUpdateDate = packageInfo.lastUpdateTime
            obj.appIcon = packageInfo.applicationInfo.loadIcon(context.packageManager)
            list.add(obj)
        }
        return list
    }

    private fun isSYSTEM(pkgInfo: ApplicationInfo): Boolean {
        // Kotlin's infix and binds tighter than !=, so this tests whether the FLAG_SYSTEM bit is
        // set in flags.
        return pkgInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    /**
     * Maps each sensor to an icon by keywords in its name. An empty sensor list returns an empty
     * list.
     */
    fun getSensors(): List<SensorDataClass> {
        val mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val mList = mSensorManager.getSensorList(Sensor.TYPE_ALL)
        if (mList.isNotEmpty()
        ) {
            val sensorList = ArrayList<SensorDataClass>()
            for (sensor in mList) {
                // Turns hyphens, underscores and backticks into spaces and lowercases the name, so
                // a name like Step_Detector becomes step detector and matches the step detect
                // branch.
                val current = sensor.name.replace("[-_`]".toRegex()) { " " }.lowercase()
                // The first matching branch wins, so the order matters. A name containing both
                // rotation and geomag, such as Geomagnetic Rotation Vector, takes the rotation
                // icon, because that branch comes before geomag. Game rotation names skip the
                // rotation branch through its exclusion and reach their own branch.
                when {
                    current.contains("face", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.face_ic, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("accelerometer", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.accelerometer_ic, sensor.name.replace("[-_`]".toRegex()) { " " }
                            )
                        )
                    }

                    current.contains("barometer", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.baro_ic, sensor.name.replace("[-_`]".toRegex()) { " " }
                            )
                        )
                    }

                    current.contains("finger", ignoreCase = true) -> {
                        sensorList.add(SensorDataClass(R.drawable.finger_ic, sensor.name.replace("[-_`]".toRegex()) { " " }))
                    }

                    current.contains("gyro", ignoreCase = true) -> {
                        sensorList.add(SensorDataClass(R.drawable.gyro_ic, sensor.name.replace("[-_`]".toRegex()) { " " }))
                    }

                    current.contains("humidity", ignoreCase = true) -> {
                        sensorList.add(SensorDataClass(R.drawable.humidity_ic, sensor.name.replace("[-_`]".toRegex()) { " " }))
                    }

                    current.contains("magnetometer", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.megnetometer_sensor, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("proximity", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.proximity_sensor, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    // current is already lowercase, so this uppercase keyword matches only because
                    // ignoreCase is set.
                    current.contains("GPS", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.gps_sensor, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("heart rate", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.heart_rate_sensor, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("pedometer", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.pado_meter_sensor, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("orientation", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_orientation, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("gravity", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_gravity, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    // Either word is enough, so any name with acceleration that did not match the
                    // earlier accelerometer branch gets the linear acceleration icon.
                    current.contains("linear", ignoreCase = true) || current.contains(
                        "acceleration", ignoreCase = true
                    ) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_linear_acceleration, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("rotation", ignoreCase = true) && !current.contains("game rotation", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_rotation, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("game rotation", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_game_rotation, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("step detect", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_step, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("geomag", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_geo_magnetic, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("tilt", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_titlt, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("device orient", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_orientation, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("stationary", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_stationary, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("motion", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_motion, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("light", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_light, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("pocket", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_pocket, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    current.contains("pickup", ignoreCase = true) -> {
                        sensorList.add(
                            SensorDataClass(
                                R.drawable.ic_pick_up, sensor.name.replace("[-_`]".toRegex()) { " " })
                        )
                    }

                    else -> {
                        // Unmatched sensors keep their raw name, without the character cleanup
                        // used in the branches above, and get no icon argument.
                        sensorList.add(SensorDataClass(sensorName = sensor.name))
                    }
                }
            }
            return sensorList
        }
        return listOf()
    }

    /**
     * Matches on the full permission string, with case significant. Any permission not listed,
     * including custom ones, gets the per_other_service icon.
     */
    private fun getPermissionIcon(
        permission: String
    ): Int {
        return when (permission) {
            "android.permission.RECEIVE_SMS" -> {
                R.drawable.per_receive_sms
            }

            "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                R.drawable.per_write_external_storage
            }

            "android.permission.CAMERA" -> {
                R.drawable.per_camera
            }

            "android.permission.WRITE_CONTACTS" -> {
                R.drawable.per_write_contact
            }

            "android.permission.CALL_PHONE" -> {
                R.drawable.per_call_phone
            }

            "android.permission.RECORD_AUDIO" -> {
                R.drawable.per_record_audio
            }

            "android.permission.VIBRATE" -> {
                R.drawable.per_vibrate
            }

            "android.permission.KILL_BACKGROUND_PROCESSES" -> {
                R.drawable.per_kill_background
            }

            "android.permission.READ_EXTERNAL_STORAGE" -> {
                R.drawable.per_read_external_storage
            }

            "com.android.voicemail.permission.READ_VOICEMAIL" -> {
                R.drawable.per_read_gmail
            }

            "android.permission.REQUEST_INSTALL_PACKAGES" -> {
                R.drawable.per_request_install_package
            }

            "android.permission.ACCESS_COARSE_LOCATION" -> {
                R.drawable.per_access_coarser_location
            }

            "android.permission.SCHEDULE_EXACT_ALARM" -> {
                R.drawable.per_exact_alarm
            }

            "android.permission.READ_MEDIA_AUDIO" -> {
                R.drawable.per_read_media_audio
            }

            "android.permission.RECEIVE_MMS" -> {
                R.drawable.per_receive
            }

            "android.permission.MODIFY_AUDIO_SETTINGS" -> {
                R.drawable.per_modify_audio
            }

            "android.permission.DISABLE_KEYGUARD" -> {
                R.drawable.per_disable_keyboard
            }

            "android.permission.ACTIVITY_RECOGNITION" -> {
                R.drawable.per_activity_recognition
            }

            "android.permission.ACCESS_WIFI_STATE" -> {
                R.drawable.per_access_wifi_state
            }

            "android.permission.FOREGROUND_SERVICE" -> {
                R.drawable.per_foreground_service
            }

            "android.permission.POST_NOTIFICATIONS" -> {
                R.drawable.per_post_notification
            }

            "android.permission.READ_CONTACTS" -> {
                R.drawable.per_read_contacts
            }

            "android.permission.WAKE_LOCK" -> {
                R.drawable.per_wake_lock
            }

            "android.permission.DELETE_CACHE_FILES" -> {
                R.drawable.ic_delete
            }

            "android.permission.READ_CALL_LOG" -> {
                R.drawable.per_read_call_log
            }

            "android.permission.INSTALL_PACKAGES" -> {
                R.drawable.per_app_install_api
            }

            "android.permission.BROADCAST_SMS" -> {
                R.drawable.per_broadcast_sms
            }

            "android.permission.RECEIVE_BOOT_COMPLETED" -> {
                R.drawable.per_receive_boot_complete
            }

            "com.android.launcher.permission.INSTALL_SHORTCUT" -> {
                R.drawable.per_install_shortcut
            }

            "com.google.android.gms.permission.AD_ID" -> {
                R.drawable.per_ad_id
            }

            "android.permission.USE_FINGERPRINT" -> {
                R.drawable.per_use_fingerprint
            }

            "android.permission.ANSWER_PHONE_CALLS" -> {
                R.drawable.per_answer_phone_calls
            }

            "android.permission.ACCESS_NETWORK_STATE" -> {
                R.drawable.per_access_network_state
            }

            "android.permission.READ_MEDIA_VIDEO" -> {
                R.drawable.per_read_media_videos
            }

            "android.permission.READ_PHONE_STATE" -> {
                R.drawable.per_read_phone_state
            }

            "android.permission.CHANGE_NETWORK_STATE" -> {
                R.drawable.per_change_network
            }

            "android.permission.READ_SYNC_STATS" -> {
                R.drawable.per_read_sync_state
            }

            "android.permission.READ_INPUT_STATE" -> {
                R.drawable.per_read
            }

            "android.permission.SYSTEM_ALERT_WINDOW" -> {
                R.drawable.per_system_alert
            }

            "android.permission.MANAGE_OWN_CALLS" -> {
                R.drawable.per_manage_own_call
            }

            "android.permission.NFC" -> {
                R.drawable.per_nfc
            }

            "android.permission.READ_CALENDAR" -> {
                R.drawable.per_calender
            }

            "com.android.launcher.permission.UNINSTALL_SHORTCUT" -> {
                R.drawable.per_uninstall_shortcut
            }

            "android.permission.MANAGE_EXTERNAL_STORAGE" -> {
                R.drawable.per_manage_access
            }

            "android.permission.READ_SYNC_SETTINGS" -> {
                R.drawable.per_read_sync_settings
            }

            "android.permission.USE_FULL_SCREEN_INTENT" -> {
                R.drawable.per_full_screen
            }

            "android.permission.GET_ACCOUNTS" -> {
                R.drawable.per_get_accounts
            }

            "android.permission.INTERNET" -> {
                R.drawable.per_internet
            }

            "android.permission.WRITE_SETTINGS" -> {
                R.drawable.per_write
            }

            "android.permission.ACCESS_FINE_LOCATION" -> {
                R.drawable.per_access_fine_location
            }

            "android.permission.LOCATION_HARDWARE" -> {
                R.drawable.per_access_location
            }

            "android.permission.READ_MEDIA_IMAGES" -> {
                R.drawable.per_read_media_images
            }

            "android.permission.SEND_SMS" -> {
                R.drawable.per_send_sms
            }

            "android.permission.BROADCAST_STICKY" -> {
                R.drawable.per_broadcast_sticky
            }

            "android.permission.STATUS_BAR" -> {
                R.drawable.per_statusbar
            }

            "android.permission.INTERACT_ACROSS_PROFILES" -> {
                R.drawable.per_read_profile
            }

            "com.android.vending.BILLING" -> {
                R.drawable.per_billing
            }

            "android.permission.GET_TASKS" -> {
                R.drawable.per_get_task
            }

            "android.permission.WRITE_SYNC_SETTINGS" -> {
                R.drawable.per_write_sync_settings
            }

            "android.permission.USE_BIOMETRIC" -> {
                R.drawable.per_biometric
            }

            "android.permission.BLUETOOTH" -> {
                R.drawable.per_bluetooth
            }

            "android.permission.NEARBY_WIFI_DEVICES" -> {
                R.drawable.per_nearby_wifi
            }

            else -> {
                R.drawable.per_other_service
            }
        }
    }

    /**
     * Reads the app's requested permissions with their granted state. A null app makes the !!
     * throw, and an uninstalled package makes getPackageInfo throw. Both are caught and give an
     * empty list, as does a package that requests no permissions.
     */
    fun getAppPermissions(selectedApp: ApplicationsDataClass?): List<PermissionDataClass> {
        return try {
            val packageInfo: PackageInfo? = context.packageManager?.getPackageInfo(
                selectedApp?.appPackageName!!, PackageManager.GET_PERMISSIONS
            )
            val permissionsList: ArrayList<PermissionDataClass> = ArrayList()
            packageInfo?.requestedPermissions?.let {
                for ((index, permission) in it.withIndex()) {
                    val newPermission = PermissionDataClass()
                    // requestedPermissionsFlags is a parallel array, so the same index gives this
                    // permission's flags. The GRANTED bit decides isAllowed.
                    newPermission.isAllowed =
                        (packageInfo.requestedPermissionsFlags[index] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
                    newPermission.permissionIcon = getPermissionIcon(permission)
                    // Builds the display name. For example, android.permission.READ_CONTACTS
                    // becomes read_contacts in getExact, then read contacts, and getCapsSentences
                    // turns that into Read Contacts.
                    newPermission.permission =
                        getCapsSentences(
                            getExact(permission)?.replace(
                                "_", " "
                            ).toString()
                        )
                    permissionsList.add(newPermission)
                }
            }
            permissionsList
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Lowercases the text, splits it on single spaces and capitalizes the first letter of each
     * word. An empty word, from empty input or a double space, makes substring(0, 1) throw, and
     * the whole result falls back to App Permission.
     */
    private fun getCapsSentences(tagName: String): String {
        return try {
            val words: Array<String> =
                tagName.lowercase(Locale.getDefault()).split(" ").toTypedArray()
            val sb = StringBuilder()
            for ((counter, word) in words.withIndex()) {
                if (counter > 0 && word.isNotEmpty()) {
                    sb.append(" ")
                }
                sb.append(word.substring(0, 1).uppercase(Locale.getDefault()) + word.substring(1))
            }
            sb.toString()
        } catch (e: Exception) {
            "App Permission"
        }

    }

    /**
     * Returns the lowercased part after the last dot. A string with no dot, or whose only dot is
     * at index 0, gives null. A trailing dot gives an empty string.
     */
    private fun getExact(permission: String): String? {
        return if (permission.lastIndexOf(".") > 0) {
            permission.substring(1 + permission.lastIndexOf(".")).lowercase(Locale.getDefault())
        } else null
    }

    fun getAppStorageValue(selectedApp: ApplicationsDataClass?): StorageDataClass {
        // The sizes are taken from the directory that contains the APK, not from the APK file
        // alone; the cache is the app's folder in shared storage.
        val sourceDir = File(selectedApp?.appSourceDir).parentFile
        // Builds the path from the package name under the shared-storage root. filesSize on it
        // gives the cache figure.
        val externalCacheDir = File(Environment.getExternalStorageDirectory(), "Android/data/${selectedApp?.appPackageName}/cache")
        // Sums the whole tree under the APK's parent directory, so split APKs and native libraries
        // stored there are counted as well.
        val apk = browseFiles(sourceDir)
        val cache = externalCacheDir.filesSize()
        // The total is the APK-directory size plus the cache size.
        val data = apk + cache
        return StorageDataClass(
            apk.getSizeFormat(),
            cache.getSizeFormat(),
            apk.getSizeFormat(),
            data.getSizeFormat()
        )
    }

    /**
     * Recursively adds length() of every entry, directories included, and then descends into each
     * directory.
     */
    private fun browseFiles(dir: File): Long {
        var dirSize: Long = 0
        for (file in dir.listFiles()) {
            dirSize += file.length()
            if (file.isDirectory) {
                dirSize += browseFiles(file)
            }
        }
        return dirSize
    }

    /**
     * Looks up a year of daily usage buckets and keeps this app's buckets. If there are no stats
     * at all, or none for this package, obj is returned with its default values.
     */
    fun getAppUsage(selectedApp: ApplicationsDataClass?): AppUsageDataClass {
        val currentDate = Calendar.getInstance()
        // The start of the window is exactly one year before now. The end is the current time in
        // milliseconds.
        currentDate.add(Calendar.YEAR, -1)
        val obj = AppUsageDataClass()
        val mUsageStatsManager: UsageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val stats: List<UsageStats> = mUsageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            currentDate.timeInMillis,
            System.currentTimeMillis()
        )
        if (stats.isNotEmpty()) {
            // Matches on the package name. A null selectedApp matches no entry, because
            // packageName is compared with null.
            val appStats = stats.filter { it.packageName == selectedApp?.appPackageName }
            if (appStats.isNotEmpty()) {
                // appUsageTime takes only the foreground time of the last bucket in the returned
                // order, not a sum over the year. The full bucket list is kept in usages so the
                // caller can aggregate it.
                val value = appStats.last()
                obj.appUsageTime = value.totalTimeInForeground
                obj.usages = appStats
            }
        }
        return obj
    }
}
