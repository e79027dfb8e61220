package com.privedor.appupdate.update.repos

import android.os.Environment
import com.privedor.appupdate.update.dataClasses.DuplicateModel
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DuplicateRepository {

    // This function scans external storage and the entries under /storage for duplicate images
    fun scanForDuplicate(): Flow<DuplicateModel> = flow {
        val filesToScan = mutableListOf<File>()
        // listFiles returns null for unreadable roots; those are skipped.
        Environment.getExternalStorageDirectory().listFiles()?.let { filesToScan.addAll(it) }
        File("/storage").listFiles()?.let { filesToScan.addAll(it) }

        // Top-level entries that are plain files list no children, so they add nothing. The
        // primary storage also sits under /storage, so a file reached from two roots is emitted
        // once.
        val emitted = mutableSetOf<String>()
        for (file in filesToScan) {
            scanDirectoryForDuplicates(file).forEach { duplicate ->
                if (emitted.add(duplicate.file.canonicalPath)) emit(duplicate)
            }
        }
    }.flowOn(Dispatchers.Default)

    // This function scans a directory recursively for duplicate files
    private fun scanDirectoryForDuplicates(directory: File): List<DuplicateModel> {
        val duplicates = mutableListOf<DuplicateModel>()
        // Each directory level gets its own map, so only files within the same directory are
        // compared.
        val seenFileHashes = mutableMapOf<String, MutableList<File>>()

        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                duplicates.addAll(scanDirectoryForDuplicates(file)) // Recursive call for subdirectories
            } else {
                val fileName = file.name
                // The extension match is case-sensitive: ".JPG" is not scanned.
                if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")
                    || fileName.endsWith(".gif") || fileName.endsWith(".bmp")) {
                    // Compute hash for the file and check for duplicates
                    val fileHash = calculateHash(file)
                    // Files that fail to read hash to null and are skipped.
                    if (fileHash != null) {
                        val existingFiles = seenFileHashes[fileHash]
                        if (existingFiles != null) {
                            // If file hash already exists, compare with existing files to confirm duplicates;
                            // a copy matching several earlier ones is reported once
                            if (existingFiles.any { existingFile ->
                                    existingFile.length() == file.length() && existingFile.readBytes().contentEquals(file.readBytes())
                                }) {
                                duplicates.add(DuplicateModel(file))
                            }
                            // The first copy is never reported; only later copies are.
                            existingFiles.add(file)
                        } else {
                            // If it's a new file, add it to the seenFileHashes map
                            seenFileHashes[fileHash] = mutableListOf(file)
                        }
                    }
                }
            }
        }
        return duplicates
    }

    // This function calculates an MD5 hash of the file content
    private fun calculateHash(file: File): String? {
        return try {
            val bytes = file.readBytes()
            val digest = MessageDigest.getInstance("MD5").digest(bytes)
            // Two hex digits per byte, giving 32 characters for MD5.
            digest.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    // This function deletes the duplicate files from the list
    fun deleteDuplicateFiles(duplicateModels: List<DuplicateModel>): Flow<DuplicateModel> = flow {
        // Emits only files actually deleted; missing files and failed deletes are skipped
        // silently.
        duplicateModels.forEach { duplicateModel ->
            try {
                if (duplicateModel.file.exists()) {
                    if (duplicateModel.file.delete()) {
                        emit(duplicateModel)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }.flowOn(Dispatchers.IO)
}
