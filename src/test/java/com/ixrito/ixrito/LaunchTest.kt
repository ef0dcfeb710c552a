/*
 * Covers SplashScreenActivity: it stores the device id, hands over to MainActivity after three
 * seconds with a pushed message attached, shows an alert when offline, and stops the pending
 * handover when left early. launch builds the splash from the launcher intent with a "body" extra,
 * as a tapped push delivers it.
 */
package com.ixrito.ixrito

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import com.ixrito.ixrito.ui.activities.MainActivity
import com.ixrito.ixrito.ui.activities.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private fun launch(): ActivityController<SplashScreenActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("body", "Stamp news")
        return Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
    }

    @Test
    fun launcherStoresTheDeviceIdAndOpensHomeWithThePushedText() {
        val id = newDeviceId()
        val splash = launch().get()
        assertEquals(id, appPreferences().getUUID())
        // At 2900 ms nothing has started and at 3000 ms Home has, which pins the delay between the
        // two.
        idleFor(2900)
        assertNull(shadowOf(splash).nextStartedActivity)
        idleFor(100)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("Stamp news", next.getStringExtra(EXTRA_NOTIFICATION_MESSAGE))
    }

    @Test
    fun offlineLaunchShowsAnAlertWhoseButtonClosesTheApp() {
        newDeviceId()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val splash = launch().get()
        // Offline, the full three seconds pass with no handover; the alert is shown instead.
        idleFor(3000)
        assertNull(shadowOf(splash).nextStartedActivity)
        val alert = shownAlert()
        assertEquals(app.getString(R.string.template_server_exception_internet_problem), alert.message())
        // Back on a task root waits for the system's answer, which the host never gives; as a
        // non-root the same back press finishes the activity.
        shadowOf(splash).setIsTaskRoot(false)
        // The negative button closes the app: the splash must end up finishing.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun backWithinTheThreeSecondsOpensNothingLater() {
        newDeviceId()
        val splash = launch()
        shadowOf(splash.get()).setIsTaskRoot(false)
        splash.get().onBackPressed()
        assertTrue(splash.get().isFinishing)
        splash.pause().stop().destroy()
        idleFor(3000)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
