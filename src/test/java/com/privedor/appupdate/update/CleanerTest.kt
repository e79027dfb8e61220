/*
 * Checks the junk, duplicate-photo and empty-folder cleaners under Robolectric against real files
 * written to the app's cache dir and to external storage. Each test first grants or withholds
 * storage access through shadows, because the screens check it when they scan. It then creates the
 * files, drives the screen by clicks, and asserts both the counts shown and which files still
 * exist.
 */
package com.privedor.appupdate.update

import android.Manifest
import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Process
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privedor.appupdate.update.repos.DuplicateRepository
import com.privedor.appupdate.update.sealClasses.LoadingStates
import com.privedor.appupdate.update.ui.activities.FolderCleanActivity
import com.privedor.appupdate.update.ui.newActivities.CleanJunkActivity
import com.privedor.appupdate.update.ui.newActivities.DuplicatePhotosActivity
import com.privedor.appupdate.update.ui.newActivities.FilesActivity
import com.privedor.appupdate.update.viewmodels.DuplicatePhotosViewModel
import com.quavotix.appupdate.update.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class CleanerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, like app, so it reads the current test's external storage directory.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    @After
    fun down() {
        stopKoin()
    }

    /**
     * Maps this app's uid to its package for the app-op lookup, registers an sdcard external dir,
     * and sets MANAGE_EXTERNAL_STORAGE to the given mode.
     */
    private fun allFilesAccess(mode: Int) {
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the window shows, as on a device
    fun cleanJunkCountsEachKindAndDeletesTheSelectedFiles() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // One item of each kind: a 3 MiB cache file, an empty folder, and an apk in Download.
        val cached = File(app.cacheDir, "old.tmp").apply { writeBytes(ByteArray(3 * 1024 * 1024)) }
        val emptyFolder = File(storage, "Empty").apply { mkdirs() }
        File(storage, "Download/old.apk").apply { parentFile!!.mkdirs(); writeText("apk") }

        val screen = Robolectric.buildActivity(CleanJunkActivity::class.java).setup().get()
        val root = screen.window.decorView
        screen.findViewById<View>(R.id.btnScan).performClick()
        waitFor { text(root, R.id.btnScan) == screen.getString(R.string.scan_again) }
        // These fields hold item counts, not sizes, despite their ids.
        assertEquals("1", text(root, R.id.tvSystemCacheSize))
        assertEquals("1", text(root, R.id.tvFoldersSize))
        assertEquals("1", text(root, R.id.tvApkSize))
        // Scanning only counts, so the empty folder is still there afterwards.
        assertTrue(emptyFolder.exists())

        // Scan Again finds what is new.
        File(storage, "Download/new.apk").writeText("apk")
        // The second scan picks up new.apk, so the apk count goes from 1 to 2.
        screen.findViewById<View>(R.id.btnScan).performClick()
        waitFor { text(root, R.id.tvApkSize) == "2" && text(root, R.id.btnScan) == screen.getString(R.string.scan_again) }
        assertEquals("2", text(root, R.id.tvApkSize))

        screen.findViewById<View>(R.id.btnSystemCatch).performClick()
        val toFiles = shadowOf(screen).nextStartedActivity
        // The system-cache card opens FilesActivity with type 1.
        assertEquals(1, toFiles.getIntExtra("type", 0))
        val files = Robolectric.buildActivity(FilesActivity::class.java, toFiles).setup().get()
        // The 3 MiB cache file shows as 3 MB.
        assertEquals("3 MB", text(files.findViewById<RecyclerView>(R.id.imagesRecycler).rowWhere { true }, R.id.tvSize))
        files.findViewById<View>(R.id.checkAll).performClick()
        assertEquals("1 Selected", text(files.window.decorView, R.id.tvSelectionCount))
        files.findViewById<View>(R.id.btnCleanNow).performClick()
        // Cleaning in FilesActivity deletes the file, and the junk screen's system-cache count,
        // read from its own window, falls to 0.
        waitFor { !cached.exists() && text(root, R.id.tvSystemCacheSize) == "0" }
        assertFalse(cached.exists())
        assertEquals("0", text(root, R.id.tvSystemCacheSize))
    }

    @Test
    fun cleanJunkWithoutAllFilesAccessAsksForIt() {
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        val screen = Robolectric.buildActivity(CleanJunkActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btnScan).performClick()
        // With access ignored, Scan shows the permission dialog instead of scanning, and its
        // positive button opens the all-files-access settings page.
        assertEquals("Storage Permission", text(ShadowDialog.getLatestDialog().window!!.decorView, R.id.tvPermissionTitle))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun duplicatePhotosListsEachLaterCopyOnceAndDeletesIt() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val pictures = File(storage, "Pictures").apply { mkdirs() }
        // a, b and d hold the same four bytes while c differs, so two of the three copies count as
        // duplicates and the repository emits 2.
        val copies = listOf("a.jpg", "b.jpg", "d.jpg").map { File(pictures, it) }.onEach { it.writeBytes(byteArrayOf(1, 2, 3, 4)) }
        File(pictures, "c.jpg").writeBytes(byteArrayOf(9, 9))
        assertEquals(2, runBlocking { DuplicateRepository().scanForDuplicate().toList() }.size)

        val screen = Robolectric.buildActivity(DuplicatePhotosActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btnScan).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.imagesRecycler)
        waitFor { screen.findViewById<View>(R.id.recyclerLayout).visibility == View.VISIBLE && list.adapter!!.itemCount > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        // The view model lives in the by-lazy backing field viewModel$delegate, and reading it
        // through reflection gives the screen's own instance.
        val scanner = ReflectionHelpers.getField<Lazy<DuplicatePhotosViewModel>>(screen, "viewModel\$delegate").value.scanner
        assertTrue(scanner.value is LoadingStates.Complete)
        val row = list.rowWhere { true }
        val copy = copies.single { it.name == text(row, R.id.tvFileName) }
        row.findViewById<View>(R.id.mCheck).performClick()
        assertEquals("1 Selected", text(screen.window.decorView, R.id.tvSelectionCount))

        screen.findViewById<View>(R.id.btnCleanNow).performClick()
        // Deleting the selected copy drops one row, so two rows become one and two of the three
        // identical files remain.
        waitFor { !copy.exists() && list.adapter!!.itemCount == 1 }
        assertFalse(copy.exists())
        assertEquals(2, copies.count { it.exists() })
    }

    @Test
    fun folderCleanDeletesTheEmptyFoldersAndCountsThem() {
        // Only WRITE_EXTERNAL_STORAGE is granted, and the cleaner runs as the screen starts,
        // showing its result dialog without any click.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val first = File(storage, "EmptyOne").apply { mkdirs() }
        val second = File(storage, "Music/EmptyTwo").apply { mkdirs() }
        val full = File(storage, "Docs").apply { mkdirs(); File(this, "note.txt").writeText("x") }

        val screen = Robolectric.buildActivity(FolderCleanActivity::class.java).setup().get()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The count is 2 even though Music holds only EmptyTwo, so a parent folder emptied by the
        // cleaning is not counted.
        assertEquals("2 empty folders deleted", text(ShadowDialog.getLatestDialog().window!!.decorView, android.R.id.message))
        val listed = screen.findViewById<ListView>(R.id.listview).adapter
        // Each list entry is text, then a space, then the path; substringAfter drops everything up
        // to the first space.
        assertEquals(setOf(first.path, second.path), (0 until listed.count).map { (listed.getItem(it) as String).substringAfter(' ') }.toSet())
        assertFalse(first.exists())
        assertFalse(second.exists())
        assertTrue(full.exists())
    }
}
