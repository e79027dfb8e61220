/*
 * Finds and deletes empty folders on the device's shared storage, lists each one it finds, then
 * reports the total. onCreate starts the scan at once if write access to external storage is held,
 * or asks for it first, and a refusal closes the screen. An IO coroutine walks the primary storage
 * root and then the first secondary storage root, and every UI update is posted back to the main
 * thread. The walker increments count and queues additions to dataList, and the completion step
 * shows both.
 */
package com.privedor.appupdate.update.ui.activities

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

    var PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Filled on the UI thread with entries such as "3 /storage/emulated/0/Foo". The same list
     * backs the adapter that is set when the scan ends.
     */
    var dataList: ArrayList<String>? = null
    /**
     * scan_hidden and scan_android both start false, so hidden folders and folders named Android
     * are skipped unless these are set true.
     */
    var scan_hidden = false
    /**
     * Running number of empty folders found. It is incremented on the IO thread and shown in the
     * final dialog.
     */
    var count = 0
    var mDialog: Dialog? = null
    var scanfileText: TextView? = null
    var context: Context? = null
    var listview: ListView? = null
    var scan_android = false
    var mMyDialog: AlertDialog? = null
    var folderCleanActivity: FolderCleanActivity? = null

    private fun getAllEmptyFolder() {
        CoroutineScope(Dispatchers.IO).launch {
            // The two roots are walked one after the other in the same coroutine. With no
            // secondary storage the fallback path is used, and a null listing there simply adds
            // nothing.
            getDir(Environment.getExternalStorageDirectory())
            getDir(File(getExtSdCardPaths(context)[0]))

        }.invokeOnCompletion {
            CoroutineScope(Dispatchers.Main).launch {
                settext("Finished..!!")
                dataList?.let { listview?.adapter = ArrayAdapter(this@FolderCleanActivity, android.R.layout.simple_list_item_1, it) }
                // Skips the result dialog if the activity is closing or already destroyed.
                if (dataList != null && !isFinishing && !isDestroyed)
                    showDialog()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1122 is the request code passed from show_alert. The grant state is read again through
        // isPermissionGranted instead of from grantResults.
        if (requestCode == 1122) {
            if (isPermissionGranted())
                mainButtonClick()
            else
                finish()
        }
    }

    fun show_alert() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("This application requires media permission to get empty folders from your device. Press Ok to proceed next.")
        builder.setCancelable(false)
        // Only write access is requested, which is the single permission isPermissionGranted
        // checks.
        builder.setPositiveButton("Ok", { dialogInterface, i ->
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1122
            )
            // builder.show() assigns mMyDialog before any button can be pressed, so it is set by
            // the time this runs.
            mMyDialog!!.dismiss()
        })
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, it ->
            dialog.dismiss()
            finish()
        }
        // The dialog can't be cancelled, so the user must choose Ok or Cancel, and Cancel closes
        // the activity.
        mMyDialog = builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_clean_old)
        // Must be set before the scan starts, because getExtSdCardPaths dereferences context with
        // !!.
        context = this
        folderCleanActivity = this
        scanfileText = findViewById(R.id.scanfileText)
        listview = findViewById(R.id.listview)
        // Created before the scan is launched, so neither the walker nor the completion step sees
        // it as null.
        dataList = ArrayList()
        if (isPermissionGranted())
            mainButtonClick()
        else
            show_alert()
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
        builder.setMessage(String.format(
            resources.getString(R.string.dialog_title), count
        ))
        // Since the dialog can't be cancelled, OK is the only way out, and it always closes the
        // activity.
        builder.setPositiveButton("OK", { dialogInterface, i ->
            mDialog!!.dismiss()
            finish()
        })
        mDialog = builder.create()
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        mDialog?.show()
    }


    // Walks the tree and deletes every empty directory it meets.
    private fun getDir(parentDir: File) {
        try {
            val files = parentDir.listFiles()
            if (files != null) {
                for (subDir in files) {
                    // A child is taken only if it is a directory and is not LOST.DIR. It must also
                    // not be named Android (any case) unless scan_android is set, and not be
                    // hidden unless scan_hidden is set.
                    if (subDir.isDirectory && (scan_android || !subDir.name.equals(
                            "Android",
                            ignoreCase = true
                        )) && (scan_hidden || !subDir.isHidden) && !subDir.name.equals(
                            "LOST.DIR",
                            ignoreCase = true
                        )
                    ) {
                        settext(subDir.path)
                        val subFiles = subDir.listFiles()
                        // An empty listing goes to scanDirectory, while a null or non-empty
                        // listing is descended into. A parent emptied by deleting its children is
                        // therefore not checked again.
                        if (subFiles != null && subFiles.isEmpty())
                            scanDirectory(subDir)
                        else
                            getDir(subDir)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun scanDirectory(subDir: File) {
        count++
        val emptyFolderNo = count
        runOnUiThread {
            dataList!!.add(emptyFolderNo.toString() + " " + subDir.path)
        }
        try {
            // If the first delete fails, it is retried only for folders outside every secondary
            // storage root. The count and the list entry stay either way.
            if (subDir.delete()) return
            if (!isOnExtSdCard(subDir, context))
                subDir.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun settext(text: String) {
        runOnUiThread {
            scanfileText!!.text = text
        }
    }

    fun isOnExtSdCard(file: File, context: Context?): Boolean {
        return getExtSdCardFolder(file, context) != null
    }

    private fun getExtSdCardFolder(file: File, context: Context?): String? {
        val extSdPaths = getExtSdCardPaths(context)
        try {
            for (i in extSdPaths.indices) {
                // This is a plain string prefix test on the canonical path.
                if (file.canonicalPath.startsWith(extSdPaths[i])) {
                    return extSdPaths[i]
                }
            }
        } catch (e: IOException) {
            return null
        }
        return null
    }


    fun getExtSdCardPaths(context: Context?): Array<String> {
        val paths: MutableList<String> = ArrayList()
        val externalFilesDirs = context!!.getExternalFilesDirs("external")
        for (file in externalFilesDirs) {
            // Entries can be null when a volume is unavailable. The primary volume's directory is
            // excluded, so only secondary roots remain.
            if (file != null && file != context.getExternalFilesDir("external")) {
                var path = file.absolutePath
                val dataIndex = path.lastIndexOf("/Android/data")
                if (dataIndex < 0) {
                    Log.w("log", "Unexpected external file dir: " + file.absolutePath)
                } else {
                    // For example, "/storage/1234-ABCD/Android/data/pkg/files/external" becomes
                    // "/storage/1234-ABCD".
                    path = path.substring(0, dataIndex)
                    try {
                        // If resolving fails, the path is kept without being made canonical.
                        path = File(path).canonicalPath
                    } catch (e: IOException) { /* ignore */
                    }
                    paths.add(path)
                }
            }
        }
        if (paths.isEmpty()) paths.add("/storage/sdcard1") // fallback when no secondary storage was found
        return paths.toTypedArray()
    }
}
