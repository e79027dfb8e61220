package com.privedor.appupdate.update

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** Runs the main looper while background work finishes, until done() holds or ~10 s pass. */
fun waitFor(done: () -> Boolean) {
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
