/*
 * Shared helpers for the Robolectric tests. They poll the main looper, run work on a worker
 * thread, install packages into Robolectric's package manager, and find RecyclerView rows.
 * rowWhere does the measure and layout a real window would do, so rows that start off screen can
 * be bound and clicked.
 */
package com.privedor.appupdate.update

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** Runs the main looper while background work finishes, until done() holds or ~10 s pass. */
fun waitFor(done: () -> Boolean) {
    // 200 rounds with a 50 ms sleep bound the wait at about ten seconds. A timeout does not throw;
    // the last idle flushes pending posts, and the caller's own assert then fails.
    repeat(200) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(50)
    }
    ShadowLooper.idleMainLooper()
}

/** Runs work off the main thread, as Room requires, and returns its result. */
fun <T> offMain(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

/** Installs a package into Robolectric's package manager. */
fun install(packageName: String, lastUpdateTime: Long = 0L, system: Boolean = false, version: String = "1.0") {
    // lastUpdateTime is what the scan compares with store dates. flags 0 makes this a user app
    // unless system is set.
    val info = PackageInfo().apply {
        this.packageName = packageName
        versionName = version
        this.lastUpdateTime = lastUpdateTime
        applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            sourceDir = "/data/app/$packageName/base.apk"
        }
    }
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
}

/** Scrolls list to each row in turn and returns the first row view that passes match. */
fun androidx.recyclerview.widget.RecyclerView.rowWhere(match: (android.view.View) -> Boolean): android.view.View {
    for (position in 0 until adapter!!.itemCount) {
        scrollToPosition(position)
        // Before its first layout the list has zero width or height, so the screen size is used
        // instead. Measuring and laying out exactly after each scroll forces the row at position
        // to be bound.
        val w = if (width > 0) width else resources.displayMetrics.widthPixels
        val h = if (height > 0) height else resources.displayMetrics.heightPixels
        measure(
            android.view.View.MeasureSpec.makeMeasureSpec(w, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(h, android.view.View.MeasureSpec.EXACTLY)
        )
        layout(left, top, left + w, top + h)
        // Positions that are still unbound are skipped. If no bound row matches, AssertionError
        // ends the test.
        val row = findViewHolderForAdapterPosition(position)?.itemView ?: continue
        if (match(row)) return row
    }
    throw AssertionError("no such row")
}

/** Taps the Main grid button with this text. */
fun com.privedor.appupdate.update.ui.activities.MainActivity.tapGridButton(text: String) {
    val grid = findViewById<androidx.recyclerview.widget.RecyclerView>(com.quavotix.appupdate.update.R.id.btnRecycler)
    // Matches on the btnText label, then clicks the row's mCard, the view that carries the grid's
    // click handler.
    grid.rowWhere { it.findViewById<android.widget.TextView>(com.quavotix.appupdate.update.R.id.btnText)?.text == text }
        .findViewById<android.view.View>(com.quavotix.appupdate.update.R.id.mCard).performClick()
}
