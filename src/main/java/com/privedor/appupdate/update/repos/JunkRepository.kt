/*
 * Finds junk on the device and deletes it. Each load method is a cold flow that emits one Junk
 * record (name, path, size, icon) per item, so a scan starts only when the flow is collected. The
 * sources are this app's cache directory, each installed package's cache directory, empty
 * top-level folders on external storage, and .apk files anywhere under external storage.
 * deleteCaches takes collected records and deletes their paths.
 */
package com.privedor.appupdate.update.repos

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import com.privedor.appupdate.update.utils.filesSize
import com.privedor.appupdate.update.viewmodels.JunkViewModel.Junk
import com.quavotix.appupdate.update.R
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class JunkRepository(private val context: Context) {

    fun loadSystemCaches(): Flow<Junk> = flow {
        // System cache on the internal storage
        val cacheDir = context.cacheDir
        emit(Junk(cacheDir.name, cacheDir.path, cacheDir.filesSize(), R.drawable.baseline_insert_drive_file_24))
    }

    fun loadAppCache(): Flow<Junk> = flow {
        // Apps caches
        val installedApps = context.packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
        for (app in installedApps) {
            // Reaches another package's cache directory through a package context. A lookup
            // failure here is not caught, so it ends the whole flow.
            val cacheDir = context.createPackageContext(app.packageName, 0).cacheDir
            emit(Junk(cacheDir.name, cacheDir.path, cacheDir.filesSize(), R.drawable.baseline_insert_drive_file_24))
        }
    }

    fun loadEmptyFolders(): Flow<Junk> = flow {
        val rootDir = Environment.getExternalStorageDirectory()
        val files = rootDir.listFiles() ?: return@flow
        for (file in files) {
            if (!file.isDirectory) continue
            // Only direct children of the storage root are checked. If a folder's listing fails,
            // the result is null, which is not true, so that folder is skipped.
            if (file.listFiles()?.isEmpty() == true) {
                emit(Junk(file.name, file.path, file.length(), R.drawable.ic_folder))
            }
        }
    }

    fun loadAppsApk(): Flow<Junk> = flow {
        val rootDir = Environment.getExternalStorageDirectory() ?: return@flow
        val files = searchForApkFiles(rootDir)
        for (file in files) {
            emit(Junk(file.name, file.path, file.length(), R.drawable.ic_apk))
        }
    }

    /**
     * Walks the tree depth-first and gathers files ending in .apk. The check is case-sensitive, so
     * .APK is not matched, and an unreadable directory adds nothing.
     */
    private fun searchForApkFiles(directory: File): List<File> {
        val apkFiles = mutableListOf<File>()
        val files = directory.listFiles() ?: return emptyList()
        for (file in files) {
            if (file.isDirectory) {
                apkFiles.addAll(searchForApkFiles(file))
            } else if (file.name.endsWith(".apk")) {
                apkFiles.add(file)
            }
        }
        return apkFiles
    }

    fun deleteCaches(junks: List<Junk>) {
        // Each failure is printed and the loop moves on, so one bad path does not stop the rest.
        for (junk in junks) {
            try {
                val file = File(junk.path)
                // A cache entry is a folder, so it goes with what it holds.
                if (file.exists()) file.deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
