/*
 * Reads two permission states on each call without prompting the user and caches nothing, so a
 * recheck always sees the current state.
 */
package com.privedor.appupdate.update.utils

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import androidx.core.content.ContextCompat

object PermissionUtil {

    /**
     * Only MODE_ALLOWED counts as granted, as in ManageBaseFragment.
     */
    fun isUsagePermissionAllow(context: Context): Boolean {
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Uses this process's uid and package, so it reports this app's own grant; checkOpNoThrow
        // returns a mode instead of throwing.
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
        )
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * All-files access from Android 11 (R) on, the storage runtime permission below it.
     */
    fun isMediaPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From R on, the runtime storage permission is not checked at all.
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
