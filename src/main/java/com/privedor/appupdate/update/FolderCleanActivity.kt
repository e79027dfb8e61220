/*
 * Finds and deletes empty folders on primary external storage and one other storage volume,
 * listing each. Once write-storage permission is held, asked for through show_alert and
 * onRequestPermissionsResult if needed, getAllEmptyFolder walks both roots recursively via getDir
 * on an IO coroutine. Each empty folder goes to scanDirectory, which numbers it in count, appends
 * it to dataList on the UI thread and deletes it. When the walk ends, the main thread fills the
 * ListView and shows the count in a dialog whose OK closes the activity.
 */
package com.privedor.appupdate.update

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.quavotix.appupdate.update.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderCleanActivity : BaseActivity() {
    var PERMISSIONS =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Number of empty folders found in this run; shown by showDialog.
     */
    var count = 0
    var context: Context? = null
    var dataList: ArrayList<String>? = null
    var folderCleanActivity: FolderCleanActivity? = null
    var listview: ListView? = null
    var mDialog: Dialog? = null
    var mMyDialog: AlertDialog? = null
    var scanfileText: TextView? = null
    /**
     * While scan_android and scan_hidden are false, getDir skips folders named Android in any
     * letter case and hidden folders.
     */
    var scan_android = false
    var scan_hidden = false

    private fun getAllEmptyFolder() {
        CoroutineScope(Dispatchers.IO).launch {
            getDir(Environment.getExternalStorageDirectory())
            // getExtSdCardPaths always returns at least one path, so index 0 exists; a path that
            // cannot be listed adds nothing.
            getDir(File(getExtSdCardPaths(context)[0]))
        }.invokeOnCompletion {
            CoroutineScope(Dispatchers.Main).launch {
                settext("Finished..!!")
                dataList?.let { listview?.adapter = ArrayAdapter(this@FolderCleanActivity, android.R.layout.simple_list_item_1, it) }
                // No dialog is shown on an activity that is closing or already destroyed.
                if (dataList != null && !this@FolderCleanActivity.isFinishing && !this@FolderCleanActivity.isDestroyed) {
                    showDialog()
                }
            }


        }

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches the request code used in show_alert; the result is judged by re-checking the
        // permission, not from grantResults.
        if (requestCode == 1122) {
            if (isPermissionGranted()) {
                mainButtonClick()
            } else {
                finish()
            }
        }
    }

    fun show_alert() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("This application requires media permission to get empty folders from your device. Press Ok to proceed next.")
        builder.setCancelable(false)
        // Only WRITE_EXTERNAL_STORAGE is requested, the same permission isPermissionGranted
        // checks.
        builder.setPositiveButton("Ok") { dialog, id ->
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1122
            )
            mMyDialog!!.dismiss()
        }
        builder.setNegativeButton("Cancel") { dialog, id ->
            dialog.dismiss()
            finish()
        }
        mMyDialog = builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_clean_old)
        context = this
        folderCleanActivity = this
        scanfileText = findViewById(R.id.scanfileText)
        listview = findViewById(R.id.listview)
        dataList = ArrayList()
        if (isPermissionGranted()) {
            mainButtonClick()
        } else {
            show_alert()
        }


    }

    private fun isPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun mainButtonClick() {
        getAllEmptyFolder()
    }

    fun showDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Folders Clean!")
        builder.setMessage(String.format(resources.getString(R.string.dialog_title), count))
        builder.setPositiveButton(
            "OK"
        ) { dialog, id ->
            mDialog!!.dismiss()
            finish()
        }
        mDialog = builder.create()
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        mDialog?.show()
    }

    private fun getDir(file: File) {
        try {
            val listFiles = file.listFiles()
            if (listFiles != null) {
                for (subDir in listFiles) {
                    // LOST.DIR is skipped in every case, and name checks ignore letter case.
                    if (subDir.isDirectory && (scan_android || !subDir.name.equals("Android", ignoreCase = true)) && ((scan_hidden || !subDir.isHidden) && !subDir.name.equals("LOST.DIR", ignoreCase = true))) {
                        settext(subDir.path)
                        // If the folder cannot be listed, subFiles is null, so it counts as not
                        // empty and the recursive call finds nothing in it.
                        val subFiles = subDir.listFiles()
                        // an empty folder is recorded and deleted, otherwise descend into it
                        if (subFiles != null && subFiles.isEmpty()) {
                            scanDirectory(subDir)
                        } else {
                            // A parent is judged before its children are removed, so a folder A
                            // holding only an empty B loses B but stays itself in this run.
                            getDir(subDir)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An error stops scanning the rest of this directory only; the parent's loop carries
            // on.
            e.printStackTrace()
        }
    }

    private fun scanDirectory(file: File) {
        // count is bumped on the IO thread and folderNumber keeps this folder's number, e.g. the
        // third empty folder is listed as "3 /path".
        count++
        val folderNumber = count
        runOnUiThread {
            dataList!!.add("$folderNumber ${file.path}")
        }
        try {
            // A successful delete ends here; otherwise a second try is made only when the folder
            // is not under a secondary volume root.
            if (file.delete()) {
                return
            }
            if (!isOnExtSdCard(file, context)) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun settext(str: String?) {
        // Posted to the UI thread because getDir calls this from the IO coroutine.
        runOnUiThread { scanfileText!!.text = str }
    }

    fun isOnExtSdCard(file: File, context: Context?): Boolean {
        return getExtSdCardFolder(file, context) != null
    }

    private fun getExtSdCardFolder(file: File, context: Context?): String? {
        val extSdCardPaths = getExtSdCardPaths(context)
        for (i in extSdCardPaths.indices) {
            try {
                if (file.canonicalPath.startsWith(extSdCardPaths[i])) {
                    return extSdCardPaths[i]
                }
            } catch (e: IOException) {
                // A path that cannot be resolved is treated as not on any secondary volume.
                return null
            }
        }
        return null
    }

    /**
     * Derives secondary volume roots from app-specific external dirs by cutting each path at
     * /Android/data, e.g. /storage/1234-5678/Android/data/pkg/files/external gives
     * /storage/1234-5678.
     */
    fun getExtSdCardPaths(context: Context?): Array<String> {
        val paths = ArrayList<String>()
        val externalFilesDirs = context!!.getExternalFilesDirs("external")
        for (file in externalFilesDirs) {
            // Null entries, such as unavailable volumes, and the primary volume's dir are skipped.
            if (file != null && file != context.getExternalFilesDir("external")) {
                val dataIndex = file.absolutePath.lastIndexOf("/Android/data")
                if (dataIndex < 0) {
                    Log.w("log", "Unexpected external file dir: " + file.absolutePath)
                } else {
                    var volumeRoot = file.absolutePath.substring(0, dataIndex)
                    try {
                        // Resolves links in the root; if that fails the unresolved prefix is kept.
                        volumeRoot = File(volumeRoot).canonicalPath
                    } catch (e: IOException) {
                    }
                    paths.add(volumeRoot)
                }
            }
        }
        // With no secondary volume found, a fixed path is returned so callers always get at least
        // one entry.
        if (paths.isEmpty()) {
            paths.add("/storage/sdcard1")
        }
        return paths.toTypedArray()
    }
}
