/*
 * Runs the receipt jobs through the app's real screens and data layer. Each job starts from
 * syncedHome (launcher, splash, then Home with its lists stored and the receipt block unlocked).
 * It follows the intents screens start, fills spinners and fields, answers the photo picker, and
 * reads the outcome from both the views and the server via backendGet. The rule tests swap a
 * presenter's interactor for one that delegates to the real one but fails a single call, or hold
 * the IO scheduler so a request answers only when the test allows. Paging is observed through the
 * app's log lines, counted by pageRequests.
 */
package com.ixrito.ixrito

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.models.Customer
import com.ixrito.ixrito.models.ReceiptBody
import com.ixrito.ixrito.models.ReceiptsResponse
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.ui.activities.FeedbackActivity
import com.ixrito.ixrito.ui.activities.InstructionActivity
import com.ixrito.ixrito.ui.activities.MainActivity
import com.ixrito.ixrito.ui.activities.SplashScreenActivity
import com.ixrito.ixrito.ui.competitions.AskReceiptActivity
import com.ixrito.ixrito.ui.custom.pagination.PullToLoadView
import com.ixrito.ixrito.ui.customer_form.CustomerFormActivity
import com.ixrito.ixrito.ui.fragments.QuestionFragment
import com.ixrito.ixrito.ui.receipt_history.ReceiptDiteilFragment
import com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryActivity
import com.ixrito.ixrito.ui.receipt_report.ReceiptReportActivity
import com.ixrito.ixrito.ui.send_receipt.SendReceiptActivity
import com.ixrito.ixrito.ui.send_receipt.SendReceiptPresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.SocketTimeoutException

/** Sending a receipt, the contact form, the receipt history and the shop report; then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ReceiptJobsTest {

    /**
     * A getter, so each use reads the current test's application rather than one captured when the
     * class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aReceiptSentFromHomeShowsInTheHistoryWithTheStandInsStatusAndPhoto() {
        val uuid = newDeviceId()
        val home = syncedHome()
        // launch is given the intent a click started and the activity class expected to open from
        // it.
        val send = launch(home.opens(R.id.btn_send_receipt), SendReceiptActivity::class.java)
        launch(send.opens(R.id.tv_condition_link), AskReceiptActivity::class.java)
        // The receipts-example link opens the instruction screen with type 1.
        assertEquals(1, launch(send.opens(R.id.tv_receipts_example), InstructionActivity::class.java).intent.getIntExtra(EXTRA_TYPE, 0))
        launch(send.opens(R.id.btn_send_report), FeedbackActivity::class.java)

        val ugds = send.findViewById<Spinner>(R.id.spinner_ugd).adapter
        // The UGD ids in spinner order; "0" is the placeholder at position 0.
        fun ugdIds() = (0 until ugds.count).map { (ugds.getItem(it) as Ugd).id }
        // Kostanay has no UGDs: only the placeholder is offered.
        select(send, R.id.spinner_dgd, 3)
        assertEquals(listOf("0"), ugdIds())
        // DGD position 1 offers UGDs 21 and 22 after the placeholder.
        select(send, R.id.spinner_dgd, 1)
        assertEquals(listOf("0", "21", "22"), ugdIds())
        // With only the placeholder chosen, the send is refused with the select-fields alert
        // naming the UGD.
        send.click(R.id.btn_send_receipt)
        alertSaying(app.getString(R.string.error_select_fields).format(app.getString(R.string.competition_ask_check_send_ugd)))
        select(send, R.id.spinner_ugd, 2)
        send.click(R.id.btn_send_receipt)
        // With a UGD chosen, the next missing item is the photo.
        alertSaying(app.getString(R.string.template_w_image_hint_required).format(app.getString(R.string.competition_ask_check_send_image_label)))

        grantStorage()
        pickPhoto(send, R.id.btn_add_image)
        // Once a photo is set, the empty-image icon is hidden.
        assertEquals(View.GONE, send.findViewById<View>(R.id.image_icon).visibility)
        send.click(R.id.btn_send_receipt)
        val done = alertSaying(app.getString(R.string.competition_ask_check_send_wrong_time_success))
        assertEquals(app.getString(R.string.competition_ask_check_send_share), done.getButton(DialogInterface.BUTTON_POSITIVE).text)
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { send.isFinishing }

        val form = launch(shadowOf(send).nextStartedActivity, CustomerFormActivity::class.java)
        // Choosing later on the form opens the history and finishes the form.
        val history = launch(form.opens(R.id.btn_later), ReceiptHistoryActivity::class.java)
        assertTrue(form.isFinishing)
        val list = rows(history)
        // One row in the list and a total of one, matching the single receipt sent.
        waitUntil { list.childCount == 1 && history.text(R.id.tv_for_month_count_unique_total) == "1" }
        val sent = backendGet("/v3/receipts/paginate?page=1", uuid)["receipts"]["data"][0]
        assertEquals("2" to "22", sent["dgd_id"].asString to sent["ugd_id"].asString)
        val row = list.getChildAt(0)
        assertEquals(sent["id"].asString, row.text(R.id.tv_id))
        val processing = app.getString(R.string.competition_ask_check_history_filter_status_processing)
        assertEquals(processing, row.text(R.id.tv_status_text))

        row.performClick()
        waitUntil { history.supportFragmentManager.findFragmentById(R.id.container_receipt_history) is ReceiptDiteilFragment }
        val detail = history.supportFragmentManager.findFragmentById(R.id.container_receipt_history)!!.view!!
        // created_at starts "yyyy-MM-dd", and the detail shows the same date as "dd.MM.yyyy".
        val (y, m, d) = sent["created_at"].asString.substring(0, 10).split("-")
        // The last value is the region name the detail screen shows for DGD 2.
        assertEquals(listOf(sent["id"].asString, processing, "$d.$m.$y", "ДГД по г. Астана"),
                listOf(R.id.tv_id, R.id.tv_status, R.id.tv_create_date, R.id.tv_region).map { detail.text(it) })
        val photo = detail.findViewById<ImageView>(R.id.iv_receipt)
        // Picasso hands its results over in batches after 200 ms of the app's clock.
        waitUntil { idleFor(50); photo.drawable is BitmapDrawable }
        // 40 by 20 is the size pickPhoto writes, so the shown image is the photo that was sent.
        assertEquals(40 to 20, (photo.drawable as BitmapDrawable).bitmap.let { it.width to it.height })
        detail.findViewById<View>(R.id.btn_back_toolbar).performClick()
        // The toolbar's back button removes the detail fragment, leaving the list.
        waitUntil { history.supportFragmentManager.findFragmentById(R.id.container_receipt_history) == null }
    }

    @Test
    fun contactDetailsAreStoredAndTheNextReceiptGoesStraightToTheHistory() {
        val uuid = newDeviceId()
        val home = syncedHome()
        val form = launch(Intent(app, CustomerFormActivity::class.java), CustomerFormActivity::class.java)
        form.findViewById<EditText>(R.id.tv_name).setText("Aigerim")
        form.findViewById<EditText>(R.id.tv_phone).setText("7012345678")
        // Ten typed digits are shown with the +7 mask.
        assertEquals("+7 (701) 234-56-78", form.text(R.id.tv_phone))
        form.findViewById<EditText>(R.id.tv_email).setText("aigerim@mail.example")
        form.click(R.id.btn_send_customer)
        waitUntil { form.isFinishing }
        assertEquals(app.getString(R.string.template_customerService_server_success), ShadowToast.getTextOfLatestToast())
        assertEquals(ReceiptHistoryActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        val customer = backendGet("/v3/customer", uuid)["customer"]
        // The phone is stored as +7 followed by the ten digits, without the mask's spaces and
        // punctuation.
        assertEquals(listOf("Aigerim", "+77012345678", "aigerim@mail.example"),
                listOf("name", "phone_number", "email").map { customer[it].asString })

        // With the details given, sharing a sent receipt comes back to the history, not to the form.
        val controller = Robolectric.buildActivity(SendReceiptActivity::class.java, home.opens(R.id.btn_send_receipt)).setup()
        val send = controller.get()
        // Only the UGD is chosen; the DGD keeps its default selection.
        select(send, R.id.spinner_ugd, 1)
        grantStorage()
        pickPhoto(send, R.id.btn_add_image)
        send.click(R.id.btn_send_receipt)
        // The positive button shares the sent receipt through a chooser.
        alertSaying(app.getString(R.string.competition_ask_check_send_wrong_time_success)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(100)
        // The started-activity queue is the app's: the picker and Home's permission request come first.
        val chooser = generateSequence { shadowOf(send).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.competition_ask_check_send_share_text), shared.getStringExtra(Intent.EXTRA_TEXT))
        // Coming back from the chooser runs restart and resume on the same activity, which then
        // finishes and opens the history.
        controller.pause().stop().restart().start().resume()
        waitUntil { send.isFinishing }
        assertEquals(ReceiptHistoryActivity::class.java.name, shadowOf(send).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHistoryCountsTheReceiptsAndListsThemByTabPageByPage() {
        newDeviceId()
        val home = syncedHome()
        // Eleven receipts is one more than a page of ten, so the list needs a second page.
        sendReceipts(11)
        val history = launch(home.opens(R.id.btn_receipt_history), ReceiptHistoryActivity::class.java)
        val list = rows(history)
        // The first page holds 10 rows while the counter already shows all 11.
        waitUntil { list.adapter!!.itemCount == 10 && history.text(R.id.tv_for_month_count_unique) == "11" }
        assertEquals("11", history.text(R.id.tv_for_month_count_unique_total))
        // Scrolling to the end loads page 2 with the last receipt.
        scrollToEnd(list)
        waitUntil { list.adapter!!.itemCount == 11 }

        val duplicate = app.getString(R.string.competition_ask_check_history_filter_status_duplicate)
        // Tab 3 lists a full first page where every row has the duplicate status.
        tab(history, 3)
        waitUntil { list.adapter!!.itemCount == 10 && list.childCount > 0 }
        assertTrue((0 until list.childCount).all { list.getChildAt(it).text(R.id.tv_status_text) == duplicate })
        for (empty in listOf(1, 2)) {
            tab(history, empty)
            // Tabs 1 and 2 have nothing to wait for, so a fixed 500 ms is given before checking
            // that they stay empty.
            idleFor(500)
            assertEquals(0, list.adapter!!.itemCount)
        }
        // Back on tab 0, the list restarts from page 1 with 10 rows.
        tab(history, 0)
        waitUntil { list.adapter!!.itemCount == 10 }
    }

    @Test
    fun aShopIsReportedWithTypePlaceAndPhoto() {
        newDeviceId()
        val home = syncedHome()
        val report = launch(home.opens(R.id.btn_send_receipt_report), ReceiptReportActivity::class.java)
        val types = report.findViewById<Spinner>(R.id.spinner_report_type)
        waitUntil { types.adapter.count == 3 }
        assertEquals(3, appPreferences().getReportTypesFromData().size)

        // The law link opens a QuestionFragment, and its ok button removes it again.
        report.click(R.id.tv_law)
        waitUntil { report.supportFragmentManager.findFragmentById(R.id.container_receipt_report) is QuestionFragment }
        assertEquals(app.getString(R.string.report_duplicate_law_rk_caption), report.text(R.id.tv_title))
        report.click(R.id.btn_ok)
        waitUntil { report.supportFragmentManager.findFragmentById(R.id.container_receipt_report) == null }

        select(report, R.id.spinner_report_type, 2)
        select(report, R.id.spinner_dgd, 2)
        select(report, R.id.spinner_ugd, 2)
        report.findViewById<EditText>(R.id.tv_name_org).setText("Corner shop")
        report.findViewById<EditText>(R.id.tv_address_org).setText("Abay 10")
        report.findViewById<EditText>(R.id.ed_report_message).setText("No receipt for a card payment")
        // Camera and storage are both granted, so the photo button can go straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        grantStorage()
        pickPhoto(report, R.id.btn_add_image)
        report.click(R.id.btn_send_report)
        waitUntil { report.isFinishing }
        assertEquals(app.getString(R.string.template_server_success), ShadowToast.getTextOfLatestToast())
    }

    // The rules the jobs rest on.

    @Test
    fun theContactFormChecksNamePhoneAndEmailInTurnAndTheEmailMayStayEmpty() {
        val uuid = newDeviceId()
        syncedHome()
        val form = launch(Intent(app, CustomerFormActivity::class.java), CustomerFormActivity::class.java)
        fun sendSays(text: String) {
            form.click(R.id.btn_send_customer)
            assertEquals(text, shownAlert().message())
        }
        // The checks run in order: name, then phone, then email; each send reports only the first
        // failing field.
        sendSays(app.getString(R.string.error_empty_fields).format(app.getString(R.string.template_first_name_feedback)))
        form.findViewById<EditText>(R.id.tv_name).setText("Aigerim")
        sendSays(app.getString(R.string.txt_error_input_number))
        form.findViewById<EditText>(R.id.tv_phone).setText("701234567")
        sendSays(app.getString(R.string.template_w_input_hint_wrong).format(app.getString(R.string.customer_template_tel)))
        form.findViewById<EditText>(R.id.tv_phone).setText("7012345678")
        form.findViewById<EditText>(R.id.tv_email).setText("aigerim@")
        sendSays(app.getString(R.string.error_format_email2))
        form.findViewById<EditText>(R.id.tv_email).setText("")
        // A send that fails says why and keeps the form open.
        val real = form.mPresenter.mInteractor
        // Kotlin delegation forwards every method to the real interactor except sendCustomer,
        // which fails at once.
        form.mPresenter.mInteractor = object : ReceiptInteractor by real {
            override fun sendCustomer(customer: Customer) = Single.error<Response<String>>(SocketTimeoutException("timeout"))
        }
        // The exception's message is shown as the alert text, and the form stays open.
        sendSays("timeout")
        // With the real interactor back, the same form sends and finishes.
        form.mPresenter.mInteractor = real
        form.click(R.id.btn_send_customer)
        waitUntil { form.isFinishing }
        assertEquals("Aigerim" to "", backendGet("/v3/customer", uuid)["customer"].let { it["name"].asString to it["email"].asString })
    }

    @Test
    fun theShopReportChecksEachFieldInTurn() {
        newDeviceId()
        syncedHome()
        // The report types' request is held, so the first send comes before they have loaded.
        val network = TestScheduler()
        // Every Schedulers.io() request made while this handler is set runs on network, and only
        // when triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler { network }
        val report = try {
            launch(Intent(app, ReceiptReportActivity::class.java), ReceiptReportActivity::class.java)
        } finally {
            // The reset runs even if launch throws, so later requests use real schedulers. The
            // request subscribed during launch stays on network.
            RxJavaPlugins.reset()
        }
        fun sendSays(format: Int, field: Int) {
            report.click(R.id.btn_send_report)
            assertEquals(app.getString(format).format(app.getString(field)), shownAlert().message())
        }
        sendSays(R.string.error_select_fields, R.string.competition_ask_check_foul_report_type)
        // Releases the held report-types request, so the spinner fills.
        network.triggerActions()
        waitUntil { report.findViewById<Spinner>(R.id.spinner_report_type).adapter.count == 3 }
        // After the type, the checks run in order: UGD, name, address, message text, then the
        // photo.
        sendSays(R.string.error_select_fields, R.string.competition_ask_check_send_ugd)
        select(report, R.id.spinner_ugd, 1)
        sendSays(R.string.error_empty_fields, R.string.competition_ask_check_foul_name)
        report.findViewById<EditText>(R.id.tv_name_org).setText("Corner shop")
        sendSays(R.string.error_empty_fields, R.string.competition_ask_check_foul_address)
        report.findViewById<EditText>(R.id.tv_address_org).setText("Abay 10")
        sendSays(R.string.error_empty_fields, R.string.template_text_feedback)
        report.findViewById<EditText>(R.id.ed_report_message).setText("No receipt")
        sendSays(R.string.template_w_image_hint_required, R.string.template_w_image_photo_required)
    }

    @Test
    fun pagingStopsAtTheFirstEmptyPageUntilTheListIsLoadedAgain() {
        newDeviceId()
        syncedHome()
        sendReceipts(11)
        val history = launch(Intent(app, ReceiptHistoryActivity::class.java), ReceiptHistoryActivity::class.java)
        val list = rows(history)
        waitUntil { list.adapter!!.itemCount == 10 }
        // Scrolling again while page 2 is on its way asks for it only once.
        val first = pageRequests()
        // A far scroll starts the page 2 request. The small scrolls that follow, while it is still
        // pending, must not start another.
        list.scrollBy(0, 100_000)
        list.scrollBy(0, -10)
        list.scrollBy(0, 10)
        assertEquals(first + 1, pageRequests())
        waitUntil { list.adapter!!.itemCount == 11 }
        scrollToEnd(list)
        // After page 2 ends the list, no scroll asks for another page.
        waitUntil { history.hasLoadedAllItems() }
        val asked = pageRequests()
        repeat(3) { scrollToEnd(list) }
        assertEquals(asked, pageRequests())
        assertEquals(11, list.adapter!!.itemCount)

        // A pull or a tab starts the list again from page 1. (The pull itself can't be finished here: the
        // support library's refresh layout reports it only once a drawn frame ends its spinner's animation.)
        // Tab 0 is tapped before tab 3's answer can land: that answer must reach neither the list nor its pages.
        tab(history, 3)
        tab(history, 0)
        waitUntil { pageRequests() == asked + 2 && list.adapter!!.itemCount == 10 }
        scrollToEnd(list)
        waitUntil { list.adapter!!.itemCount == 11 }

        // A page that fails says why and ends the loading.
        history.mPresenter.mInteractor = object : ReceiptInteractor by history.mPresenter.mInteractor {
            override fun getReceipts(status: String, page: String) = Observable.error<ReceiptsResponse>(SocketTimeoutException("timeout"))
        }
        tab(history, 3)
        // A failed page shows the error's message as a toast and clears the loading state.
        waitUntil { ShadowToast.getTextOfLatestToast() == "timeout" && !history.isLoading() }
    }

    @Test
    fun aReceiptSentBeforeTheRegionsAreStoredAsksForAUgd() {
        newDeviceId()
        // No lists are stored yet, so the UGD spinner has nothing to choose and the send asks for
        // a UGD.
        launch(Intent(app, SendReceiptActivity::class.java), SendReceiptActivity::class.java).click(R.id.btn_send_receipt)
        alertSaying(app.getString(R.string.error_select_fields).format(app.getString(R.string.competition_ask_check_send_ugd)))
    }

    /**
     * These two operators let server JSON be read as sent["receipts"]["data"][0].
     */
    private operator fun com.google.gson.JsonElement.get(key: String) = asJsonObject[key]
    private operator fun com.google.gson.JsonElement.get(index: Int) = asJsonArray[index]

    /**
     * Clicks inside this activity and returns the next intent it started.
     */
    private fun Activity.opens(id: Int): Intent {
        click(id)
        return shadowOf(this).nextStartedActivity
    }

    /**
     * The app as its user starts it: the launcher stores the device id, then Home, once its start-up
     * sync has stored the DGD/UGD lists and unlocked the send-receipt block.
     */
    private fun syncedHome(): MainActivity {
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, SplashScreenActivity::class.java)
        idleFor(3000)
        val home = launch(shadowOf(splash).nextStartedActivity, MainActivity::class.java)
        // Waits for both stored UGDs and the unlocked send button, so callers can open the receipt
        // screens at once.
        waitUntil { appPreferences().getUgdsFromData().isNotEmpty() && home.findViewById<View>(R.id.btn_send_receipt).visibility == View.VISIBLE }
        return home
    }

    private fun select(activity: Activity, spinner: Int, position: Int) {
        activity.findViewById<Spinner>(spinner).setSelection(position)
        // The selection is applied, then 100 ms pass so the spinner's listener runs and, for a
        // DGD, the UGD list is refilled.
        idleFor(100)
    }

    private fun grantStorage() =
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Answers the picker that [button] opens with a 40x20 JPEG. */
    private fun pickPhoto(activity: FragmentActivity, button: Int) {
        val file = File.createTempFile("receipt", ".jpg")
        // A real 40 by 20 JPEG at quality 90, so the app can decode what it is given.
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        activity.click(button)
        // Links the screen opened before are in the same queue; the picker's request is the last one.
        lateinit var request: ShadowActivity.IntentForResult
        // Entries are drained from the for-result queue until the GET_CONTENT request, which is
        // kept in request.
        waitUntil { shadowOf(activity).nextStartedActivityForResult?.also { request = it }?.intent?.action == Intent.ACTION_GET_CONTENT }
        // Answers the picker with the temp file's Uri, as a gallery would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil { true }
    }

    /** Sends [count] receipts of this device through the app's own data layer: one new photo, then copies of it. */
    private fun sendReceipts(count: Int) {
        // A presenter is built only for its interactor; no view is attached.
        val interactor = SendReceiptPresenter().mInteractor
        // A random UUID's bytes make the photo new to the server on each call, so only the first
        // of the receipts carries a new photo.
        val photo = android.util.Base64.encodeToString(java.util.UUID.randomUUID().toString().toByteArray(), android.util.Base64.NO_WRAP)
        repeat(count) {
            var sent = false
            // Region "1" and UGD "11". Each send is awaited before the next, so the receipts
            // arrive in order.
            interactor.sendReceipt(ReceiptBody("1", "11", photo)).subscribe { _ -> sent = true }
            waitUntil { sent }
        }
    }

    /**
     * The history's RecyclerView sits inside its PullToLoadView.
     */
    private fun rows(history: ReceiptHistoryActivity): RecyclerView = history.findViewById<PullToLoadView>(R.id.pullToLoad).recyclerView

    private fun scrollToEnd(list: RecyclerView) {
        // 100,000 px is more than the list's content height, so the scroll stops at the end.
        list.scrollBy(0, 100_000)
        idleFor(100)
    }

    /** The pages the history has asked the stand-in for, as the app logs each request. */
    private fun pageRequests() = ShadowLog.getLogsForTag("myLog").count { it.msg == "getReceipts" }

    /**
     * A TabLayout's first child is its strip of tab views, so position picks a tab by index.
     */
    private fun tab(history: ReceiptHistoryActivity, position: Int) {
        (history.findViewById<TabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(position).performClick()
    }
}
