package com.example.safetyfirst

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.example.safetyfirst.stubs.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): runs the real App and the launcher activity that the manifest's
 * MAIN/LAUNCHER intent resolves to, with the stand-in backend running, and saves what it shows to
 * target/launcher.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherShot {
    @Test fun start() {
        val server = BackendStandIn.start(0)
        System.setProperty("safetyfirst.backend", server.baseUrl())
        val app = RuntimeEnvironment.getApplication() as App
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolved from the manifest, so a change of launcher activity needs no change here.
        val component = app.packageManager.resolveActivity(launch, 0)!!.activityInfo!!.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(component) as Class<Activity>, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val view = activity.window.decorView
        // Sized from the decor view after layout; native graphics mode makes draw produce real
        // pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory; PNG is lossless, so the quality value 100
        // has no effect.
        File("target/launcher.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started $component; screen saved to target/launcher.png")
        server.stop()
    }
}
