/*
 * Runs the check flows from end to end under Robolectric: home to scanner to result, the scanner's
 * manual button, typed numbers, the result's product, duplicate status, map and location link, the
 * daily-limit countdown, and both report forms. Helpers set up a new device, grant permissions,
 * open a ResultActivity for a given type and code and wait for its verdict, answer a photo picker
 * with a rotated JPEG, and build camera frames that show a Data Matrix. report walks the shared
 * report form: each help popup, a send with no name, then the name and two photos until the screen
 * finishes.
 */
package com.ixrito.ixrito

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.ExifInterface
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.datamatrix.DataMatrixWriter
import com.ixrito.ixrito.ui.activities.CheckManullyActivity
import com.ixrito.ixrito.ui.activities.MainActivity
import com.ixrito.ixrito.ui.activities.ReportsActivity
import com.ixrito.ixrito.ui.activities.ScanCodeActivity
import com.ixrito.ixrito.ui.activities.SplashScreenActivity
import com.ixrito.ixrito.ui.fragments.QuestionFragment
import com.ixrito.ixrito.ui.result.LocationTutorialFragment
import com.ixrito.ixrito.ui.result.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Scanning a stamp, checking a number by hand, the check result and the fake/duplicate reports. */
@RunWith(RobolectricTestRunner::class)
class CheckJobsTest {

    /**
     * This is a getter, so the application is looked up on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A new device launches the app: the splash stores its id, which every check then carries. */
    private fun newDevice() {
        newDeviceId()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
    }

    /**
     * Permissions are granted on the application shadow, so later checks by any activity pass.
     */
    private fun grantCameraAndStorage() = shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Builds the intent a check starts, carrying the check type and the scanned code or typed
     * number.
     */
    private fun result(type: String, code: String): ResultActivity = launch(Intent(app, ResultActivity::class.java)
            .putExtra(EXTRA_CHECK_TYPE, type).putExtra(EXTRA_CODE_OR_NUM, code), ResultActivity::class.java)

    /** A result screen once the stand-in's verdict (or error) is on it. */
    private fun verdict(activity: ResultActivity): ResultActivity {
        // Any of the three views counts as a verdict: the valid layout, the fake layout, or the
        // message used for errors such as the daily limit.
        waitUntil { listOf(R.id.layout_result_success, R.id.layout_result_fake, R.id.txt_message).any { activity.shown(it) } }
        return activity
    }

    /** Answers the picker that [button] opens with a 40x20 JPEG whose EXIF says "rotate 90°". */
    private fun pickPhoto(activity: FragmentActivity, button: Int) {
        val file = File.createTempFile("photo", ".jpg")
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file)
        // The tag is written after the pixels, so the stored image is 40 wide and 20 high and only
        // its EXIF asks for the quarter turn.
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        activity.click(button)
        var request: ShadowActivity.IntentForResult? = null
        waitUntil {
            // Drains requests started for a result, dropping any that are not the content picker,
            // until the picker request appears.
            request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_GET_CONTENT }
            request != null
        }
        // Answers as a picker would, giving the temp file's URI as the chosen photo.
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** The preview shows the picked photo turned upright: 20 wide and 40 high. */
    private fun assertUpright(activity: Activity, image: Int) {
        val drawable = activity.findViewById<ImageView>(image).drawable
        assertEquals(20 to 40, drawable.intrinsicWidth to drawable.intrinsicHeight)
    }

    /** Fills the report form as the user does: a wrong try first, then name and both photos → sent. */
    private fun report(activity: FragmentActivity, container: Int, missingNameShown: () -> Boolean) {
        // q_icon_mark and q_icon_label both open the barcode info popup; tv_law opens the law
        // caption.
        listOf(R.id.q_icon_mark to R.string.report_duplicate_popup_barcode_info, R.id.q_icon_label to R.string.report_duplicate_popup_barcode_info,
                R.id.tv_law to R.string.report_duplicate_law_rk_caption).forEach { (icon, title) ->
            activity.click(icon)
            waitUntil { activity.supportFragmentManager.findFragmentById(container) is QuestionFragment }
            val popup = activity.findViewById<View>(container)
            assertEquals(app.getString(title), popup.findViewById<TextView>(R.id.tv_title).text.toString())
            popup.findViewById<View>(R.id.btn_ok).performClick()
            // The container must be empty again after OK, so the next icon starts with no popup
            // open.
            waitUntil { activity.supportFragmentManager.findFragmentById(container) == null }
        }

        // The first send has no shop name and must be refused. The caller checks this in its own
        // way, because the two screens show the error differently.
        activity.click(R.id.btn_send)
        assertTrue(missingNameShown())
        activity.findViewById<EditText>(R.id.ed_shop_name).setText("Corner shop")
        // Permissions are granted before picking, so the photo buttons reach the picker.
        grantCameraAndStorage()
        pickPhoto(activity, R.id.btn_add_image_mark)
        assertUpright(activity, R.id.iv_image_mark)
        // Once the mark photo shows, its placeholder icon is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.image_icon_mark).visibility)
        pickPhoto(activity, R.id.btn_add_label_mark)
        assertUpright(activity, R.id.iv_label_mark)

        activity.click(R.id.btn_send)
        // A successful send finishes the screen and shows the success toast.
        waitUntil { activity.isFinishing }
        assertEquals(app.getString(R.string.template_server_success), ShadowToast.getTextOfLatestToast())
    }

    /** An NV21 frame of [width]x[height] whose luminance plane shows [code] as a Data Matrix. */
    private fun frameShowing(code: String, width: Int, height: Int): ByteArray {
        val matrix = DataMatrixWriter().encode(code, BarcodeFormat.DATA_MATRIX, 160, 160)
        // NV21 holds width*height luminance bytes followed by half as many interleaved chroma
        // bytes, so 320x240 gives 76800 + 38400 = 115200 bytes. Luminance starts white (0xFF) and
        // chroma starts neutral (0x80).
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) 0xFF.toByte() else 0x80.toByte() }
        // Centres the symbol: a 160x160 matrix in a 320x240 frame starts at left 80, top 40.
        val left = (width - matrix.width) / 2
        val top = (height - matrix.height) / 2
        for (y in 0 until matrix.height) for (x in 0 until matrix.width)
            // Dark modules become black pixels in the luminance plane, row by row.
            if (matrix.get(x, y)) frame[(top + y) * width + left + x] = 0
        return frame
    }

    @Test
    fun scanningAStampFromHomeEndsOnTheResultOfThatCode() {
        newDevice()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.click(R.id.centerImage)
        // With no permission granted, the first click only asks for it.
        waitUntil { shadowOf(home).lastRequestedPermission != null }
        val asked = shadowOf(home).lastRequestedPermission
        // Answers the request with every asked permission denied.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        alertSaying(app.getString(R.string.template_permission_scanner_denied_android))
        // Drains every started activity to show that none of them was the scanner.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == ScanCodeActivity::class.java.name })

        grantCameraAndStorage()
        home.click(R.id.centerImage)
        val scanner = launch(shadowOf(home).nextStartedActivity, ScanCodeActivity::class.java)
        // mCamera is private, so it is read by reflection.
        val camera = ScanCodeActivity::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(scanner) as Camera
        // Sets the preview size to match the 320x240 frames fed next.
        camera.parameters = camera.parameters.apply { setPreviewSize(320, 240) }
        // A frame with nothing to decode comes first; only the second frame holds the code.
        shadowOf(camera).invokePreviewCallback(ByteArray(320 * 240 * 3 / 2))
        shadowOf(camera).invokePreviewCallback(frameShowing("1000000000002", 320, 240))
        // peek leaves the intent in place, so nextStartedActivity below still returns it.
        waitUntil { shadowOf(scanner).peekNextStartedActivity() != null }
        val next = shadowOf(scanner).nextStartedActivity
        assertEquals(SCANNER_TYPE_CODE, next.getStringExtra(EXTRA_CHECK_TYPE))
        assertEquals("1000000000002", next.getStringExtra(EXTRA_CODE_OR_NUM))
        // The scanner finishes itself once it has handed the code on.
        assertTrue(scanner.isFinishing)
        val result = verdict(launch(next, ResultActivity::class.java))
        assertTrue(result.shown(R.id.layout_result_success))
        assertEquals("Коньяк «Горный» 0,7 л", result.text(R.id.tv_title))
    }

    @Test
    fun theScannersManualButtonLeadsToTheHandEntry() {
        newDevice()
        grantCameraAndStorage()
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        scanner.click(R.id.btn_manual)
        // Confirms the manual-entry alert with its positive button.
        alertSaying(app.getString(R.string.scanner_manual_message)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(scanner).peekNextStartedActivity() != null }
        launch(shadowOf(scanner).nextStartedActivity, CheckManullyActivity::class.java)
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun aNumberTypedByHandIsCheckedWithItsSeries() {
        newDevice()
        val manual = Robolectric.buildActivity(CheckManullyActivity::class.java).setup().get()
        // Location access granted on this screen stores each fix for the check.
        manual.grantLastRequest()
        simulateFix(43.238949, 76.889709)
        // Each coordinate is read back as text, exactly as the fix gave it.
        assertEquals("43.238949" to "76.889709", getLatitude(app) to getLongitude(app))
        val number = manual.findViewById<EditText>(R.id.ed_mark_number)
        number.setText("123456789")
        // The number has nine digits but no series is chosen, so the series error comes first.
        manual.click(R.id.btn_send)
        assertEquals(app.getString(R.string.error_select_seria), shownAlert().message())
        manual.findViewById<Spinner>(R.id.sp_mark).setSelection(2)
        // With a series chosen, eight digits fail the minimum-length rule.
        number.setText("12345678")
        manual.click(R.id.btn_send)
        assertEquals(app.getString(R.string.template_w_input_hint_min_length), shownAlert().message())
        number.setText("123456789")
        manual.click(R.id.btn_send)
        val next = shadowOf(manual).nextStartedActivity
        assertEquals(SCANNER_TYPE_NUM, next.getStringExtra(EXTRA_CHECK_TYPE))
        // The series at spinner position 2 is put in front of the number: AB + 123456789 gives
        // AB123456789.
        assertEquals("AB123456789", next.getStringExtra(EXTRA_CODE_OR_NUM))
        assertEquals("Водка «Степная» 0,5 л", verdict(launch(next, ResultActivity::class.java)).text(R.id.tv_title))
    }

    @Test
    fun aValidResultShowsTheProductDuplicateAndTheCheckOnTheMap() {
        newDevice()
        // A first device checks the code, so the same code from the next device counts as a
        // duplicate.
        verdict(result(SCANNER_TYPE_NUM, "KZ987654321"))
        newDevice()
        // Coordinates are set before the second check, so its map marker lands at them.
        setLatitude(app, "43.238949")
        setLongitude(app, "76.889709")
        val result = verdict(result(SCANNER_TYPE_NUM, "KZ987654321"))
        assertTrue(result.shown(R.id.layout_result_success))
        assertEquals("Сигареты «Пример» 20 шт.", result.text(R.id.tv_title))
        assertEquals("Табачные изделия, АО «Пример Табак»", result.text(R.id.tv_type))
        assertEquals(app.getString(R.string.result_status_duplicated), result.text(R.id.tv_status_text))
        assertTrue(result.shown(R.id.mapView))
        assertFalse(result.shown(R.id.tvLocationDisabled))
        var map: GoogleMap? = null
        (result.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        waitUntil { map != null }
        // single() also checks that the map holds exactly one marker.
        val position = map!!.markers.single().position
        assertEquals(43.238949 to 76.889709, position.latitude to position.longitude)

        result.click(R.id.btn_scanner)
        // The scanner button starts ScanCodeActivity and closes the result.
        assertEquals(ScanCodeActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
        assertTrue(result.isFinishing)
    }

    @Test
    fun withoutALocationTheResultLinksToTheLocationTutorial() {
        newDevice()
        // No coordinates are stored in this test, so the result shows the location link instead of
        // the map.
        val result = verdict(result(SCANNER_TYPE_NUM, "AA000000001"))
        assertTrue(result.shown(R.id.tvLocationDisabled))
        result.click(R.id.tvLocationDisabled)
        // The tutorial fills the result's main container, whose toolbar title is checked next.
        waitUntil { result.supportFragmentManager.findFragmentById(R.id.container_result_main) is LocationTutorialFragment }
        assertEquals(app.getString(R.string.template_permission_geolocation_nav_caption),
                result.findViewById<View>(R.id.container_result_main).findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
    }

    @Test
    fun afterTheDailyLimitTheResultCountsDownToTheNextCheck() {
        newDevice()
        // Ten checks use up the day, so the eleventh is refused with a countdown.
        repeat(10) { verdict(result(SCANNER_TYPE_NUM, "AB123456789")) }
        val result = verdict(result(SCANNER_TYPE_NUM, "AB123456789"))
        // The stand-in's Retry-After runs until the first of the ten checks is a day old.
        val countdown = app.getString(R.string.template_server_exception_some_429_error_checks)
                .split("%1\$s", "%2\$s", "%3\$s").joinToString("(\\d+)") { Regex.escape(it) }.toRegex()
        val (days, hours, minutes) = countdown.matchEntire(result.text(R.id.txt_message))!!.destructured
        // The minutes left must be within ten of a full day. For example, 0 days, 23 hours and 55
        // minutes give 1380 + 55 = 1435.
        assertTrue(days.toInt() * 1440 + hours.toInt() * 60 + minutes.toInt() in 1430..1440)
    }

    @Test
    fun aFakeIsReportedFromTheResultScreen() {
        newDevice()
        // Appending nanoTime makes the code differ on every run, and the result shows it as fake.
        val result = verdict(result(SCANNER_TYPE_CODE, "1999000" + System.nanoTime()))
        assertTrue(result.shown(R.id.layout_result_fake))
        // On the result screen, the missing name shows as the message text.
        report(result, R.id.container_result) { result.text(R.id.txt_message) == app.getString(R.string.error_report_name) }
    }

    @Test
    fun aDuplicateIsReportedOnItsOwnScreen() {
        newDevice()
        val result = verdict(result(SCANNER_TYPE_CODE, "1000000000003"))
        // The report button opens ReportsActivity.
        result.click(R.id.btn_send_report)
        val reports = launch(shadowOf(result).nextStartedActivity, ReportsActivity::class.java)
        assertEquals(app.getString(R.string.report_duplicate_nav_caption), reports.text(R.id.tv_toolbar_title))
        // On the reports screen, the missing name shows as an alert.
        report(reports, R.id.container_report) { shownAlert().message() == app.getString(R.string.error_report_name) }
    }
}
