/*
 * Starts BackendServer on a free port and PrinterStandIn over a temporary job folder, and points
 * the app at the backend through a system property before building MainActivity. It then
 * alternates looper time and real time until the navigation destination stays the same. Finally it
 * prints the visible texts, draws the window into a PNG, and closes both servers in finally.
 */
package com.dradalix.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.dradalix.android.backend.BackendServer
import com.dradalix.android.stubs.printer.PrinterStandIn
import com.dradalix.android.ui.MainActivity
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Not a test (surefire's default includes skip the name): starts the app as the launcher does,
 * against the backend stub and the printer stand-in on loopback, lets the first screen settle,
 * prints its texts and writes a PNG of it to the build directory. Run at the root:
 *   mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStart {

    @Test
    fun start() {
        // Port 0 lets the system pick a free port; baseUrl reports it.
        val backend = BackendServer.start(0)
        val printer = PrinterStandIn.start(Files.createTempDirectory("printer-jobs"))
        // Set before the activity is built, so anything reading it at startup sees this backend.
        System.setProperty("dradalix.baseUrl", backend.baseUrl())
        println("[start] backend ${backend.baseUrl()}, printer 127.0.0.1:${printer.getPort()}")
        try {
            // setup drives the activity through create, start, resume and visible.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val navController = activity.findNavController(R.id.nav_host_fragment)

            // The network calls run on IO threads: idle the main looper (its clock along with real
            // time) until the destination has stayed the same for 2 s, or 20 s have passed.
            val deadline = System.currentTimeMillis() + 20_000
            var destination = navController.currentDestination?.id
            var since = System.currentTimeMillis()
            // Example: a destination change at 3 s restarts the 2 s window, so the loop ends near
            // 5 s; without a stable destination it stops at 20 s.
            while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - since < 2_000) {
                // Paused looper mode runs main-thread work only when idled; the sleep gives IO
                // threads real time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                val now = navController.currentDestination?.id
                if (now != destination) {
                    destination = now
                    since = System.currentTimeMillis()
                }
            }
            println("[start] screen: " + destination?.let { activity.resources.getResourceEntryName(it) })

            val decor = activity.window.decorView
            printTexts(decor)
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // Without app.build.dir the file goes to target under the working directory.
            val png = File(System.getProperty("app.build.dir", "target"), "app-start.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start] screenshot ${png.absolutePath}")
        } finally {
            // Runs even when startup or drawing throws, so the servers never outlive the run.
            printer.close()
            backend.stop()
        }
    }

    private fun printTexts(view: View) {
        // Hidden views and their whole subtrees are skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
