package com.ixrito.ixrito

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.google.gson.JsonParser
import com.ixrito.ixrito.data.managers.PreferencesManager
import com.ixrito.ixrito.di.modules.LocalModule
import org.junit.Assert.assertEquals
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the backend stand-in once for the whole test run, before any test's sandbox loads the app,
 * and points the app's server URLs at it (surefire registers this listener).
 */
class BackendListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        System.setProperty("ixrito.server", BackendServer.start(File("stubs/server")).url())
    }
}

/** Gives the device a fresh ANDROID_ID, so each test is a new customer of the stand-in. */
fun newDeviceId(): String {
    val id = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 16)
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, id)
    return id
}

/** The app's own preference store, as the Dagger graph builds it. */
fun appPreferences(): PreferencesManager {
    val context = RuntimeEnvironment.getApplication()
    val module = LocalModule()
    return module.providePreferencesManager(module.provideSharedPreferences(context), module.provideSecurePreferences(context))
}

/** Runs the main looper until [done] holds, while the app's requests run on their own threads. */
fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The alert the app shows last, once it is up. */
fun shownAlert(): AlertDialog {
    waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
    return ShadowDialog.getLatestDialog() as AlertDialog
}

/** The alert on top that says [text] (other screens may show their own dialogs meanwhile). */
fun alertSaying(text: String): AlertDialog {
    waitUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing && it.message() == text } }
    return ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing && it.message() == text } as AlertDialog
}

/** Starts the screen that [intent] names, which must be [type]. */
fun <T : Activity> launch(intent: Intent, type: Class<T>): T {
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** The text of an alert. */
fun AlertDialog.message(): String = findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

/** Lets the main looper's clock run on by [millis]. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

/** A connection to the stand-in on behalf of [uuid], signed as the app signs a request without a body. */
fun backendConnection(path: String, uuid: String): HttpURLConnection {
    val key = md5("$path::body::0::key::YOUR_API_KEY::uuid::$uuid") + "0123456789abcdef0"
    val connection = URL(System.getProperty("ixrito.server") + path).openConnection() as HttpURLConnection
    connection.setRequestProperty("uuid", uuid)
    connection.setRequestProperty("api-key", key)
    return connection
}

/** A signed GET to the stand-in on behalf of [uuid]; answers the JSON body. */
fun backendGet(path: String, uuid: String): com.google.gson.JsonElement =
        backendConnection(path, uuid).inputStream.reader().use { JsonParser().parse(it) }

private fun md5(text: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/** Grants the permissions this screen asked for last, as the user taps Allow, and returns them. */
fun Activity.grantLastRequest(): Array<String> {
    val request = shadowOf(this).lastRequestedPermission
    shadowOf(application).grantPermissions(*request.requestedPermissions)
    onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    return request.requestedPermissions
}

/** The device's GPS reports a fix at [lat], [lon]. */
fun simulateFix(lat: Double, lon: Double) {
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = lon
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
    shadowOf(Looper.getMainLooper()).idle()
}
