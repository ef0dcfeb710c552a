package com.ixrito.ixrito

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): the host's part only. Launches the manifest's launcher intent against the
 * backend stand-in, lets the splash hand over to Home, saves a PNG of each screen it shows to
 * target/screens/ and prints which activity is showing. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        newDeviceId()
        val app = RuntimeEnvironment.getApplication()
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show(splash, "1-splash")
        idleFor(3000)
        val home = open(shadowOf(splash).nextStartedActivity)
        waitUntil {
            home.findViewById<View>(R.id.tv_notification_count).visibility == View.VISIBLE &&
                    home.findViewById<View>(R.id.layout_btn_send_receipt).visibility == View.VISIBLE
        }
        show(home, "2-home")
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) save(dialog.window!!.decorView, "3-home-dialog")
    }

    private fun open(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    private fun show(activity: Activity, name: String) {
        println("Showing: " + activity.javaClass.name)
        save(activity.window.decorView, name)
    }

    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + file.path)
    }
}
