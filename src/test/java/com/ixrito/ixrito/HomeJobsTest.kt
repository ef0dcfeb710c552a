/*
 * Drives the home screen end to end under Robolectric. Each test makes a fresh device id, then
 * reaches MainActivity in one of two ways: as the launcher does, or by building it directly. The
 * launcher path runs the splash and advances three seconds of looper time so it starts Home, then
 * replays the intent it started. Tests then check what Home shows, stores or starts. The server
 * side is read back with backendGet or changed with backendRequest, both signed for the test's
 * device id, so view state can be matched against what the server holds. Asynchronous work is
 * awaited with waitUntil before any assertion depends on it.
 */
package com.ixrito.ixrito

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.ixrito.ixrito.service.MyFirebaseMessagingService
import com.ixrito.ixrito.ui.activities.AboutActivity
import com.ixrito.ixrito.ui.activities.FAQActivity
import com.ixrito.ixrito.ui.activities.FeedbackActivity
import com.ixrito.ixrito.ui.activities.InstructionActivity
import com.ixrito.ixrito.ui.activities.MainActivity
import com.ixrito.ixrito.ui.activities.NotificationActivity
import com.ixrito.ixrito.ui.activities.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * The Robolectric application for the current test. Its connectivity, notification and package
     * manager services are the same ones the activities under test reach.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Home as the launcher reaches it: the splash stores the device id and hands over after 3 s. */
    private fun home(): ActivityController<MainActivity> {
        // The manifest's launcher intent is used rather than a hand-built one, so the splash gets
        // the action and category it would get from the system. The !! fails the test if no
        // launcher entry exists.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        // The handover is timed: 2900 ms is too early and 3000 ms is enough (see LaunchTest).
        // After that, the intent the splash started is replayed into a fresh MainActivity
        // controller.
        idleFor(3000)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }

    /**
     * A null active network makes the app's connectivity check see no connection, which sends Home
     * and the splash down their offline alert path.
     */
    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Counts only alert dialogs that are still showing, so an earlier dismissed dialog with the
     * same text does not match.
     */
    private fun shown(message: String) = ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing && it.message() == message }

    private fun updateDialog(): AlertDialog {
        // The update prompt comes from an asynchronous version check, so the test waits for its
        // text before taking the showing alert.
        waitUntil { shown(app.getString(R.string.template_update_checker_message_android)) }
        return shownAlert()
    }

    /** The next screen the activity started, past the permission requests Android shows as screens. */
    private fun Activity.started(): Intent =
            generateSequence { shadowOf(this).nextStartedActivity }.first { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling the main looper runs whatever the click posted, such as a startActivity or a
        // dialog show, before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /** Draws frames for a while: the drawer slides as it is drawn, and the host draws nothing by itself. */
    private fun Activity.drawFrames() {
        // The bitmap is sized to the laid-out decor view, so frames are drawn at full size. A zero
        // width or height would make createBitmap throw.
        val canvas = Canvas(Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888))
        // Forty frames 16 ms apart advance 640 ms of looper time, drawing after each step so the
        // drawer's slide moves forward.
        repeat(40) {
            idleFor(16)
            window.decorView.draw(canvas)
        }
    }

    /** A signed request without a body to the stand-in on behalf of [uuid], as the app signs it. */
    private fun backendRequest(method: String, path: String, uuid: String) {
        val connection = backendConnection(path, uuid)
        connection.requestMethod = method
        // Asserting 200 here makes a rejected server change fail at its source rather than as a
        // later timeout in waitUntil.
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun startUpRegistersTheDeviceStoresTheListsOpensTheReceiptBlockAndOffersTheUpdate() {
        // The same id signs the backend lookups below, so they see the customer and notifications
        // registered for this device.
        val id = newDeviceId()
        val home = home().get()
        val prefs = appPreferences()
        // Four DGDs and six UGDs both present means both list responses from the first-start sync
        // were stored.
        waitUntil { prefs.getDgdsFromData().size == 4 && prefs.getUgdsFromData().size == 6 }
        // After a sync the first-start flag is cleared and a last-sync time saved. HomeRulesTest
        // shows these two values decide when the lists are fetched again.
        assertFalse(prefs.isFirstStart())
        assertTrue(prefs.getLastTime().isNotEmpty())
        // The device registration sends Home's default contact details with the device.
        waitUntil { backendGet("/v3/customer", id).asJsonObject["customer"].asJsonObject["phone_number"].asString == "+70000000000" }
        // The seed's competition runs now: the send-receipt block is shown and clickable.
        waitUntil { home.findViewById<View>(R.id.layout_btn_send_receipt).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btn_send_receipt).visibility)
        assertTrue(home.findViewById<View>(R.id.btn_send_receipt).isClickable)
        // Start-up also checks the server version; updateDialog fails the test unless the update
        // prompt appears.
        updateDialog()
    }

    @Test
    fun offlineStartShowsTheAlertAndSyncsNothing() {
        newDeviceId()
        offline()
        // Built directly, without the splash, so Home's own connectivity check is what raises the
        // alert.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.template_server_exception_internet_problem), shownAlert().message())
        // The flag is still set because no sync ran, so the next online start will fetch the
        // lists.
        assertTrue(appPreferences().isFirstStart())
        // The competitions were never fetched, so the receipt block keeps its initial GONE state.
        assertEquals(View.GONE, home.findViewById<View>(R.id.layout_btn_send_receipt).visibility)
    }

    @Test
    fun homeShowsAPushedMessage() {
        newDeviceId()
        // EXTRA_NOTIFICATION_MESSAGE is the extra the splash forwards from a push (see
        // LaunchTest). Home shows its text as an alert on start.
        Robolectric.buildActivity(MainActivity::class.java,
                Intent(app, MainActivity::class.java).putExtra(EXTRA_NOTIFICATION_MESSAGE, "Stamp news")).setup()
        assertTrue(shown("Stamp news"))
    }

    @Test
    fun grantedLocationStoresEachFix() {
        newDeviceId()
        val home = home().get()
        // grantLastRequest answers Home's most recent permission request; the request must have
        // included fine location.
        assertTrue(home.grantLastRequest().contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Two different coordinate pairs, so the second fix has to overwrite the first rather than
        // leave it in place.
        for (fix in listOf(43.238 to 76.945, 51.128 to 71.43)) {
            idleFor(60_000)
            simulateFix(fix.first, fix.second)
            // Coordinates are stored as the Double's string form, so 43.238 reads back as
            // "43.238".
            assertEquals(fix.first.toString(), getLatitude(app))
            assertEquals(fix.second.toString(), getLongitude(app))
        }
    }

    @Test
    fun badgeCountsTheUnreadNotificationsAndHidesAtZero() {
        val id = newDeviceId()
        val controller = home()
        val badge = controller.get().findViewById<TextView>(R.id.tv_notification_count)
        waitUntil { badge.visibility == View.VISIBLE }
        // The server's seed holds two unread notifications for a new device.
        assertEquals("2", badge.text.toString())
        // Unread first: reading the first one leaves one.
        val ids = backendGet("/v3/notifications", id).asJsonObject["notifications"].asJsonArray.map { it.asJsonObject["id"].asInt }
        // isUnread=0 marks the first listed notification as read on the server, outside the app.
        backendRequest("PUT", "/v3/notifications/${ids[0]}?isUnread=0", id)
        // Back from another screen: onResume asks again.
        controller.pause().stop().restart().start().resume()
        waitUntil { badge.text.toString() == "1" }
        assertEquals(View.VISIBLE, badge.visibility)
        // With the last notification deleted, the badge goes.
        for (n in ids) backendRequest("DELETE", "/v3/notifications/$n", id)
        controller.pause().stop().restart().start().resume()
        waitUntil { badge.visibility == View.GONE }
    }

    @Test
    fun drawerOpensFromTheMenuLeadsToEachScreenAndClosesOnBackFirst() {
        newDeviceId()
        val home = home().get()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        val rows = listOf(R.id.nav_notification to NotificationActivity::class.java, R.id.nav_instruction to InstructionActivity::class.java,
                R.id.nav_question to FAQActivity::class.java, R.id.nav_competitions to FAQActivity::class.java,
                R.id.nav_feedback to FeedbackActivity::class.java, R.id.nav_about_us to AboutActivity::class.java)
        for ((row, screen) in rows) {
            // The click helper looks up btn_menu inside the drawer view and idles the looper after
            // clicking.
            drawer.click(R.id.btn_menu)
            // Frames are drawn so the opening slide finishes before isDrawerOpen is checked.
            home.drawFrames()
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            drawer.click(row)
            val started = home.started()
            assertEquals(screen.name, started.component!!.className)
            // A non-null resolve result means the target activity is declared in the manifest, not
            // just named in the intent.
            assertNotNull(app.packageManager.resolveActivity(started, 0))
            assertEquals(if (row == R.id.nav_competitions) EXTRA_COMPETITION else -1, started.getIntExtra(EXTRA_TYPE, -1))
        }
        drawer.click(R.id.btn_menu)
        home.drawFrames()
        // On a task root, back waits for a system answer Robolectric never gives. As a non-root, a
        // back press that reaches the activity finishes it.
        shadowOf(home).setIsTaskRoot(false)
        // The first back press only closes the open drawer: the activity must not be finishing
        // yet.
        home.onBackPressed()
        home.drawFrames()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(home.isFinishing)
        // With the drawer closed, the second back press reaches the activity and finishes it.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun languageButtonsStoreTheLanguageAndRestartHomeInIt() {
        newDeviceId()
        val home = home().get()
        // The button of the current language is dimmed to 0.5. Russian starts dimmed, so it is the
        // language in use before any button is pressed.
        assertEquals(0.5f, home.findViewById<View>(R.id.btn_ru).alpha)
        var restart: Intent? = null
        for ((button, language) in listOf(R.id.btn_eng to EN, R.id.btn_ru to RU, R.id.btn_qaz to KZ)) {
            home.window.decorView.click(button)
            // Each button stores its language before restarting, so the stored value is already
            // updated when the restart intent is read.
            assertEquals(language, getLanguage(app))
            restart = home.started()
            assertEquals(MainActivity::class.java.name, restart.component!!.className)
            // Masking the flags with the two task flags and comparing to both requires both to be
            // set; any other flags are ignored.
            val task = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            assertEquals(task, restart.flags and task)
        }
        // Replaying the last restart intent (Kazakh) shows that the new Home applies the stored
        // language to its resources.
        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals(KZ, again.resources.configuration.locale.language)
        // Only the chosen language's button is dimmed; the other two are at full alpha.
        assertEquals(listOf(0.5f, 1f, 1f), listOf(R.id.btn_qaz, R.id.btn_ru, R.id.btn_eng).map { again.findViewById<View>(it).alpha })
    }

    @Test
    fun downloadButtonAndUpdateDialogOpenTheStore() {
        newDeviceId()
        val home = home().get()
        // The download button opens a VIEW intent for the store page of the separate pro package,
        // not this app.
        home.window.decorView.click(R.id.btn_download)
        var started = home.started()
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.ixrito.pro", started.dataString)
        // The update prompt's positive button opens the store with the market scheme and this
        // app's own package id.
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        started = home.started()
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=com.ixrito.ixrito", started.dataString)
    }

    @Test
    fun pushMessageRaisesANotificationThatOpensHomeWithItsText() {
        newDeviceId()
        // Two pushes arrive before the first is tapped: the one notification shows the newest, and so does its tap.
        for (text in listOf("Results soon", "Winners are out")) {
            val message = RemoteMessage.Builder("push-server").setNotification(text, null).build()
            // Each push goes to a freshly created service with its own start id, as separate
            // deliveries would.
            Robolectric.buildService(MyFirebaseMessagingService::class.java, message.toIntent()).create().startCommand(0, 1)
        }
        val manager = app.getSystemService(NotificationManager::class.java)
        // single() requires exactly one notification, so the second push replaced the first
        // instead of adding another.
        val notification = shadowOf(manager).allNotifications.single()
        val channel = app.getString(R.string.default_notification_channel_id)
        // The service must have created the default channel, and the notification must be posted
        // on it.
        assertNotNull(manager.getNotificationChannel(channel))
        assertEquals(channel, notification.channelId)
        assertEquals("Winners are out", notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        // Sending the content PendingIntent starts an activity, which Robolectric records on the
        // application's shadow.
        notification.contentIntent.send()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, open).setup()
        assertTrue(shown("Winners are out"))
        // Only the newest text reaches Home; the replaced push's text is not shown anywhere.
        assertFalse(shown("Results soon"))

        // A push with no body text still raises a notification, with no text.
        val bare = RemoteMessage.Builder("push-server").setNotification(null, null).build()
        Robolectric.buildService(MyFirebaseMessagingService::class.java, bare.toIntent()).create().startCommand(0, 2)
        // ?.toString().orEmpty() makes a missing EXTRA_TEXT and an empty one both read as "", so
        // either passes.
        assertEquals("", shadowOf(manager).allNotifications.single().extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString().orEmpty())
    }
}
