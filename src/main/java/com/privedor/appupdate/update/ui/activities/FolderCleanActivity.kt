package com.privedor.appupdate.update.ui.activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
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

    var dataList: ArrayList<String>? = null
    var scan_hidden = false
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
            val file = Environment.getExternalStorageDirectory()
            getDir(file)
            // The index 0 entry always exists because getExtSdCardPaths adds a fallback when it
            // finds no secondary volume.
            getDir(File(getExtSdCardPaths(context)[0]))

        }.invokeOnCompletion {
            // invokeOnCompletion may run on the IO thread, so this hops to Main before touching
            // views or showing a dialog.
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
        // 1122 matches the request code used in show_alert; a denial closes the screen.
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
        builder.setPositiveButton("Ok", { dialogInterface, i ->
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1122
            )
            mMyDialog!!.dismiss()
        })
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, it ->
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
        scanfileText = findViewById<View>(R.id.scanfileText) as TextView
        listview = findViewById<View>(R.id.listview) as ListView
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
        val wholetxt = String.format(
            resources.getString(R.string.dialog_title), count
        )
        builder.setMessage(wholetxt)
        builder.setPositiveButton("OK", { dialogInterface, i ->
            mDialog!!.dismiss()
            finish()
        })
        mDialog = builder.create()
        // With both cancel paths disabled, the OK button is the only way out, so finish() always
        // follows the dialog.
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        mDialog?.show()
    }


    // Walks the tree and deletes every empty directory it meets.
    private fun getDir(parentDirPath: File) {
        try {
            val files = parentDirPath.listFiles()
            if (files != null) {
                for (f1 in files) {
                    // Android is skipped unless scan_android is set, hidden folders unless
                    // scan_hidden is set, and LOST.DIR always.
                    if (f1.isDirectory && (scan_android || !f1.name.equals(
                            "Android",
                            ignoreCase = true
                        )) && (scan_hidden || !f1.isHidden) && !f1.name.equals(
                            "LOST.DIR",
                            ignoreCase = true
                        )
                    ) {
                        settext(f1.path)
                        val childDirjs = f1.listFiles()
                        // Only a folder with zero entries counts as empty. A folder holding only
                        // empty subfolders is checked before those children go, so it stays. A
                        // null listing falls through to getDir, which ignores it.
                        if (childDirjs != null && childDirjs.isEmpty())
                            scanDirectory(f1)
                        else
                            getDir(f1)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun scanDirectory(f1: File) {
        // The number is captured here because the list update runs later on the UI thread while
        // count keeps rising.
        count++
        val emptyFolderNo = count
        runOnUiThread {
            dataList!!.add(emptyFolderNo.toString() + " " + f1.path)
        }
        try {
            if (f1.delete()) return
            if (!isOnExtSdCard(f1, context))
                f1.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun settext(tst: String) {
        runOnUiThread {
            scanfileText!!.text = tst
        }
    }

    fun isOnExtSdCard(file: File, c: Context?): Boolean {
        return getExtSdCardFolder(file, c) != null
    }

    private fun getExtSdCardFolder(file: File, c: Context?): String? {
        val extSdPaths = getExtSdCardPaths(c)
        try {
            for (i in extSdPaths.indices) {
                // Both sides are canonical paths, so symlinked mounts still match by prefix.
                if (file.canonicalPath.startsWith(extSdPaths[i])) {
                    return extSdPaths[i]
                }
            }
        } catch (e: IOException) {
            // A path that cannot be canonicalised is treated as not on a secondary volume.
            return null
        }
        return null
    }


    fun getExtSdCardPaths(c: Context?): Array<String> {
        val tpaths: MutableList<String> = ArrayList()
        val externalFilesDirs = c!!.getExternalFilesDirs("external")
        for (file in externalFilesDirs) {
            // Null entries are unmounted volumes. Skipping the primary volume's dir leaves only
            // secondary volumes.
            if (file != null && file != c.getExternalFilesDir("external")) {
                var path = file.absolutePath
                // For example, /storage/XXXX-XXXX/Android/data/pkg/files/external is cut to the
                // volume root /storage/XXXX-XXXX.
                val iter = path.lastIndexOf("/Android/data")
                if (iter < 0) {
                    Log.w("log", "Unexpected external file dir: " + file.absolutePath)
                } else {
                    path = path.substring(0, iter)
                    try {
                        path = File(path).canonicalPath
                    } catch (e: IOException) { /* ignore */
                    }
                    tpaths.add(path)
                }
            }
        }
        if (tpaths.isEmpty()) tpaths.add("/storage/sdcard1") // fallback when no secondary storage was found
        return tpaths.toTypedArray()
    }
}
