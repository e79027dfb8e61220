/*
 * A manual launcher that runs under the test runner and is controlled only by system properties.
 * NATIVE graphics mode makes the final draw produce real pixels in the PNG.
 */
package com.privedor.appupdate.update

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.StoreStandIn
import java.io.FileOutputStream
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/**
 * Starts the program as the host does (Robolectric is the host here): the launcher activity of a
 * fresh install, or the activity named by -Dstart.activity. It waits out the splash, opens each
 * screen the program starts, then prints the screen it stops on with its texts and writes a PNG of
 * it to target/start.png. Run: mvn -q test -Dtest=Start [-Dstart.activity=...] [-Dstart.first=false]
 * [-Dstore.data=stubs/store-apps.txt], the last serving the store stand-in from that file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @After
    fun down() {
        stopKoin()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The file-backed store is started before any activity, and its address is published as
        // store.url, the same property UpdateScanTest sets for its scans.
        System.getProperty("store.data")?.let { System.setProperty("store.url", StoreStandIn.fromFile(Path.of(it)).start()) }
        System.getProperty("start.first")?.let {
            // Written with commit into the package's default preferences file, under the same
            // "first" key the tests set through TinyDB, so it is in place before the first
            // activity reads it.
            app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putBoolean("first", it.toBoolean()).commit()
        }
        // A blank value falls back to SplashActivity, so an empty -Dstart.activity behaves like no
        // value.
        val name = System.getProperty("start.activity")?.takeIf { it.isNotBlank() } ?: SplashActivity::class.java.name
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(name) as Class<Activity>, Intent().setClassName(app, name)
        ).setup().get()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // Each started intent is built into the next activity and given one second of looper time.
        // The loop ends when nothing was started, or when the intent names no component, such as
        // an implicit share intent.
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            val cls = next.component?.className ?: break
            println("started: $cls")
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(cls) as Class<Activity>, next).setup().get()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        println("on screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  text: $it") }
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from failing on a decor view whose width or height
        // is still 0.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/start.png")
    }

    /**
     * Depth first, in child order. A view that is not VISIBLE drops its whole subtree. Buttons
     * extend TextView, so their labels are listed too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
