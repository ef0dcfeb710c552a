/*
 * Robolectric tests that open the app's secondary screens, press their buttons and compare what
 * they show with string resources and with the backend's data read through backendGet. Each test
 * first runs device(), which stores an id through the launcher splash so that every later request
 * carries it, and then starts the screen under test with start() or reaches it through follow().
 * The row() and picture() helpers poll until lists are laid out and images are loaded, because
 * both arrive asynchronously. The notifications test changes the default time zone and puts it
 * back in a finally block.
 */
package com.ixrito.ixrito

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.text.Html
import android.view.View
import android.view.animation.RotateAnimation
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.ixrito.ixrito.ui.activities.AboutActivity
import com.ixrito.ixrito.ui.activities.ContactsActivity
import com.ixrito.ixrito.ui.activities.FAQActivity
import com.ixrito.ixrito.ui.activities.FeedbackActivity
import com.ixrito.ixrito.ui.activities.InstructionActivity
import com.ixrito.ixrito.ui.activities.MainActivity
import com.ixrito.ixrito.ui.activities.NotificationActivity
import com.ixrito.ixrito.ui.activities.SplashScreenActivity
import com.ixrito.ixrito.ui.activities.WebViewActivity
import com.ixrito.ixrito.ui.competitions.AskReceiptActivity
import com.ixrito.ixrito.ui.competitions.CompetitionResultActivity
import com.ixrito.ixrito.ui.competitions.CompetitionsActivity
import com.ixrito.ixrito.ui.fragments.FAQFragment
import com.ixrito.ixrito.ui.fragments.HowConnectFragment
import com.ixrito.ixrito.ui.fragments.HowRegistrFragment
import com.ixrito.ixrito.ui.fragments.ShowNotificationFragment
import com.ixrito.ixrito.ui.fragments.TutorialFragment
import com.ixrito.ixrito.ui.receipt_history.ReceiptDiteilFragment
import com.ixrito.ixrito.ui.roulette.RouletteActivity
import com.ixrito.ixrito.ui.winners.WinnersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.TimeZone

/** Competition terms, winners, feedback, notifications, instruction, FAQ, About and the unreached screens. */
@RunWith(RobolectricTestRunner::class)
class ScreensJobsTest {

    /**
     * A getter rather than a stored value, so each read returns the application Robolectric set up
     * for the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device [id] as the launcher's splash stores it, so the app's requests carry it. */
    private fun device(id: String): String {
        // ANDROID_ID must be written before the splash is created, because the splash copies it
        // into preferences, as the assertion below checks.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
        // The package's launch intent gives the splash the same intent the launcher would, and
        // setup() drives it through create, start and resume.
        Robolectric.buildActivity(SplashScreenActivity::class.java,
                app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        assertEquals(id, appPreferences().getUUID())
        return id
    }

    /**
     * The default intent carries no extras, so the screen opens in its default mode unless a test
     * passes its own intent.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T = launch(intent, type)

    /** The screen [from] opened last, launched. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T = start(type, shadowOf(from).nextStartedActivity)

    private fun Activity.view(id: Int): View = findViewById(id)
    /**
     * Renders the resource's markup to plain text so it can be compared with what a TextView shows
     * for the same resource.
     */
    private fun html(id: Int) = Html.fromHtml(app.getString(id), Html.FROM_HTML_MODE_LEGACY).toString()

    /** Row [position] of the list [id] once it is laid out. */
    private fun Activity.row(id: Int, position: Int): View {
        // A detached RecyclerView is never laid out on its own, so each poll measures it and lays
        // it out at an exact 1080 by 1920 pixels until the adapter has bound the requested
        // position.
        val list = findViewById<RecyclerView>(id)
        waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Only positions that fit inside the 1920-pixel viewport ever get a holder, so
            // position must be one of the rows visible on screen.
            list.findViewHolderForAdapterPosition(position) != null
        }
        // The non-null assertion matches the check the loop has just passed for the same position.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns null once the container is empty, which the tests use to see that a back button
     * popped the detail fragment.
     */
    private fun FragmentActivity.top(container: Int): Fragment? = supportFragmentManager.findFragmentById(container)

    /** Waits for the image Picasso loads into [id]; its dispatcher batches results on the clock. */
    private fun View.picture(id: Int) = waitUntil {
        // Each poll advances the clock by 100 ms, so the batched results are delivered; without
        // this the drawable would stay null.
        idleFor(100)
        findViewById<ImageView>(id).drawable != null
    }

    @Test
    fun competitionTermsShowTheTextsAndLeadToTheWinners() {
        device(newDeviceId())
        val terms = start(AskReceiptActivity::class.java)
        assertEquals(app.getString(R.string.competition_ask_check_about_nav_caption), terms.text(R.id.tv_toolbar_title))
        assertEquals(html(R.string.competition_ask_check_about_competition_block), terms.text(R.id.tv_description_message))
        val web = terms.findViewById<WebView>(R.id.tv_about_competition_description)
        assertTrue(web.settings.javaScriptEnabled)
        // The description is loaded with loadDataWithBaseURL, so the test compares the data the
        // shadow last recorded rather than any view text.
        assertEquals(app.getString(R.string.competition_ask_check_about_competition_description), shadowOf(web).lastLoadDataWithBaseURL.data)
        // The stand-in's competition runs (2026–2030), so no "finished" notice comes up.
        waitUntil { ShadowLog.getLogsForTag("myLog").any { it.msg.contains("startDate < currentDate && endDate > currentDate") } }
        assertFalse(terms.shown(R.id.tv_competition_finish_description))
        terms.click(R.id.btn_winners)
        // follow() fails unless the Winners button actually started a screen, and then launches
        // that screen.
        follow(terms, WinnersActivity::class.java)
    }

    @Test
    fun winnersOfARegionAndMonthAreListedAndARowShowsItsReceipt() {
        device(newDeviceId())
        // Home stores the regions the winners screen offers.
        start(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // The winners spinner is filled from these stored regions, so starting it before all four
        // are saved would offer fewer regions.
        waitUntil { appPreferences().getDgdsFromData().size == 4 }
        val winners = start(WinnersActivity::class.java)
        val regions = winners.findViewById<Spinner>(R.id.spinner_dgd)
        assertEquals(4, regions.adapter.count)
        assertEquals(12, winners.findViewById<Spinner>(R.id.spinner_month).adapter.count)
        // Before Show is pressed, the screen shows the empty message in place of the list.
        assertTrue(winners.shown(R.id.tv_competition_finish))
        assertEquals(html(R.string.winners_ask_check_empty), winners.text(R.id.tv_competition_finish))

        // Almaty (the first region), January: receipts 1 and 2 of the seed.
        winners.click(R.id.btn_show)
        waitUntil { winners.shown(R.id.rv_winner_list) }
        assertFalse(winners.shown(R.id.tv_competition_finish))
        val list = winners.findViewById<RecyclerView>(R.id.rv_winner_list)
        assertEquals(2, list.adapter!!.itemCount)
        val first = winners.row(R.id.rv_winner_list, 0)
        assertEquals("Айгерим С." to "1", first.text(R.id.tv_name) to first.text(R.id.tv_id))
        assertEquals("Данияр К." to "2", winners.row(R.id.rv_winner_list, 1).let { it.text(R.id.tv_name) to it.text(R.id.tv_id) })

        // Tapping a row adds the receipt detail fragment to container_winners. The receipt image
        // is then awaited and the toolbar back button must empty the container again.
        first.performClick()
        waitUntil { winners.top(R.id.container_winners) is ReceiptDiteilFragment }
        val detail = winners.top(R.id.container_winners)!!.view!!
        assertEquals(app.getString(R.string.competition_ask_check_view_check_view_nav_caption), detail.text(R.id.tv_toolbar_title))
        detail.picture(R.id.iv_receipt)
        detail.findViewById<View>(R.id.btn_back_toolbar).performClick()
        waitUntil { winners.top(R.id.container_winners) == null }

        // February has no winners in Almaty.
        winners.findViewById<Spinner>(R.id.spinner_month).setSelection(1)
        winners.click(R.id.btn_show)
        waitUntil { winners.shown(R.id.tv_competition_finish) }
        assertFalse(winners.shown(R.id.rv_winner_list))
    }

    @Test
    fun feedbackIsPrefilledCheckedSentAndClosed() {
        newDeviceId()
        // A fixed id picks the server profile whose name, email and phone the form is expected to
        // be prefilled with.
        val id = device("5eed000000000003")
        val feedback = start(FeedbackActivity::class.java)
        assertEquals(app.getString(R.string.menu_feedback), feedback.text(R.id.tv_toolbar_title))
        waitUntil { feedback.text(R.id.tv_name) == "Елена П." }
        assertEquals("elena@mail.example", feedback.text(R.id.tv_email))
        assertEquals("+7 (701) 000-00-03", feedback.text(R.id.tv_phone))
        // The bell counts the unread notifications, as on Home.
        waitUntil { feedback.shown(R.id.tv_notification_count) }
        // The expected badge is computed from the server's is_unread flags rather than written in
        // as a number, so it follows the seed data.
        val unread = backendGet("/v3/notifications", id).asJsonObject["notifications"].asJsonArray.count { it.asJsonObject["is_unread"].asBoolean }
        assertEquals(unread.toString(), feedback.text(R.id.tv_notification_count))

        feedback.click(R.id.btn_send_feedback)
        // The empty message makes Send show error_empty_fields with the feedback field's name
        // formatted into it, and no alert appears.
        assertEquals(app.getString(R.string.error_empty_fields).format(app.getString(R.string.template_text_feedback)),
                ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.ed_message).setText("The stamp on my bottle does not scan.")
        // The permissions are granted first, so Add image goes straight to the picker instead of
        // asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        feedback.click(R.id.btn_add_image)
        // The picker is started asynchronously, so the test waits for it before reading the
        // intent.
        waitUntil { shadowOf(feedback).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(feedback).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File.createTempFile("photo", ".jpg")
        // A real 40 by 20 JPEG is written, so the screen can decode the returned file Uri into the
        // preview image.
        photo.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { feedback.findViewById<ImageView>(R.id.iv_image_feedback).drawable != null }
        // Once a picture is attached, the placeholder icon is hidden.
        assertFalse(feedback.shown(R.id.image_icon))
        feedback.findViewById<SwitchCompat>(R.id.switch_log).isChecked = true

        feedback.click(R.id.btn_send_feedback)
        val alert = shownAlert()
        assertEquals(app.getString(R.string.feedback_wrong_time_success), alert.message())
        // As a non-root the back press that OK makes finishes the screen (see LaunchTest).
        shadowOf(feedback).setIsTaskRoot(false)
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { feedback.isFinishing }
    }

    @Test
    fun notificationsOpenMarkReadAndDelete() {
        val zone = TimeZone.getDefault()
        // With the zone at GMT+05:00, a time of 12:00 UTC is shown as 17:00, which is what the
        // date and time fields below assert.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"))
        try {
            val id = device(newDeviceId())
            // A local function, so each call queries the server again and later calls see the read
            // flag and the deletion.
            fun onServer() = backendGet("/v3/notifications", id).asJsonObject["notifications"].asJsonArray.map { it.asJsonObject }
            val screen = start(NotificationActivity::class.java)
            assertEquals(app.getString(R.string.notifications_nav_caption), screen.text(R.id.tv_toolbar_title))
            val list = screen.findViewById<RecyclerView>(R.id.rv_notification)
            waitUntil { list.adapter!!.itemCount == 3 }
            assertFalse(screen.shown(R.id.tv_empty_message))
            // Unread first, newest first: the 3.1.0 news of 5 Dec 12:00 UTC, shown in the device's zone.
            val newest = screen.row(R.id.rv_notification, 0)
            assertEquals("Вышла версия приложения 3.1.0.", newest.text(R.id.tv_title))
            assertEquals("05.12.2026", newest.text(R.id.tv_date))
            assertEquals(" Y 17:00", newest.text(R.id.tv_time))

            newest.performClick()
            waitUntil { screen.top(R.id.container_notification) is ShowNotificationFragment }
            val detail = screen.top(R.id.container_notification)!!.view!!
            assertEquals("Вышла версия приложения 3.1.0.", detail.text(R.id.tv_content_notif))
            // The detail joins the date and the time with two spaces.
            assertEquals("05.12.2026  17:00", detail.text(R.id.tv_date_time))
            // Opening an unread one marks it read on the server and reloads the list, which now puts it among the read ones.
            waitUntil { screen.row(R.id.rv_notification, 0).text(R.id.tv_title) != "Вышла версия приложения 3.1.0." }
            assertEquals(3, list.adapter!!.itemCount)
            // Checks on the server side that the opened notification is no longer unread.
            assertFalse(onServer().first { it["text"].asString == "Вышла версия приложения 3.1.0." }["is_unread"].asBoolean)
            detail.findViewById<View>(R.id.btn_back_toolbar).performClick()
            waitUntil { screen.top(R.id.container_notification) == null }

            // The title is captured before deleting, so its absence can be checked both in the
            // list and on the server.
            val doomed = screen.row(R.id.rv_notification, 0).text(R.id.tv_title)
            screen.row(R.id.rv_notification, 0).findViewById<View>(R.id.btn_delete).performClick()
            val ask = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.notifications_dialog_remove_one_are_you_sure), ask.message())
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling the main looper applies the removal to the adapter before the count is
            // checked.
            ShadowLooper.idleMainLooper()
            assertEquals(2, list.adapter!!.itemCount)
            assertTrue((0..1).none { screen.row(R.id.rv_notification, it).text(R.id.tv_title) == doomed })
            // The server deletion is asynchronous, so the test polls for it.
            waitUntil { onServer().size == 2 }
            assertTrue(onServer().none { it["text"].asString == doomed })
        } finally {
            // Restored even if an assertion fails, so later tests see the original zone.
            TimeZone.setDefault(zone)
        }
    }

    /** Walks the three slides forward and back, checking text, image, step label and the Prev/Next buttons. */
    private fun walkSlides(screen: InstructionActivity, texts: Int, step: Int) {
        val pager = screen.findViewById<ViewPager>(R.id.vp_instruction)
        val slides = app.resources.getStringArray(texts)
        val label = app.getString(step)
        assertEquals(3, pager.adapter!!.count)
        fun at(page: Int, prev: Boolean, next: Boolean) {
            waitUntil { pager.currentItem == page }
            // The label is 1-based: page 0 shows the step caption followed by 1.
            assertEquals("$label ${page + 1}", screen.text(R.id.tv_slide_position))
            // Prev is hidden on the first page and Next on the last; both show in between.
            assertEquals(prev to next, screen.shown(R.id.btn_slide_prev) to screen.shown(R.id.btn_slide_next))
            // ViewPager also keeps the neighbouring pages as children, so the current slide is
            // found by its text instead of by child index.
            val slide = (0 until pager.childCount).map { pager.getChildAt(it) }
                    .first { it.findViewById<TextView>(R.id.tv_text_tutorial).text.toString() == slides[page] }
            slide.picture(R.id.iv_tutorial)
        }
        at(0, false, true)
        screen.click(R.id.btn_slide_next)
        at(1, true, true)
        screen.click(R.id.btn_slide_next)
        at(2, true, false)
        screen.click(R.id.btn_slide_prev)
        at(1, true, true)
        // A measured width above zero shows that the page indicator was laid out.
        assertTrue(screen.view(R.id.circle_indicator).measuredWidth > 0)
    }

    @Test
    fun instructionSlidesStepThroughInBothModes() {
        device(newDeviceId())
        val help = start(InstructionActivity::class.java)
        assertEquals(app.getString(R.string.help_step_by_step_nav_caption), help.text(R.id.tv_toolbar_title))
        walkSlides(help, R.array.help_array, R.string.help_step_by_step_step)

        // EXTRA_TYPE 1 switches the screen to the receipt examples, with their own caption and
        // slides.
        val examples = start(InstructionActivity::class.java, Intent(app, InstructionActivity::class.java).putExtra(EXTRA_TYPE, 1))
        assertEquals(app.getString(R.string.competition_ask_check_helper_example), examples.text(R.id.tv_toolbar_title))
        walkSlides(examples, R.array.receipt_array, R.string.competition_ask_check_helper_example_caption)
        // Extras of another type open the help slides.
        walkSlides(start(InstructionActivity::class.java, Intent(app, InstructionActivity::class.java).putExtra(EXTRA_TYPE, 0)),
                R.array.help_array, R.string.help_step_by_step_step)
    }

    @Test
    fun faqListsTenQuestionsWhoseThirdAnswerLeadsToTheCompetitionAndCompetitionsLinkThere() {
        device(newDeviceId())
        val faq = start(FAQActivity::class.java)
        assertEquals(app.getString(R.string.help_list_nav_caption), faq.text(R.id.tv_toolbar_title))
        faq.click(R.id.tv_competition)
        waitUntil { faq.top(R.id.container_faq) is FAQFragment }
        val list = faq.findViewById<RecyclerView>(R.id.rv_help)
        assertEquals(10, list.adapter!!.itemCount)
        val third = faq.row(R.id.rv_help, 2)
        assertEquals(app.getString(R.string.help_faq_ask_check_q_3), third.text(R.id.tv_title))
        assertEquals(html(R.string.help_faq_ask_check_a_3), third.text(R.id.item_description))
        val answer = third.findViewById<ExpandableLinearLayout>(R.id.expandableLayout)
        // Answers start collapsed, and a tap on the question's layout expands them.
        assertFalse(answer.isExpanded)
        third.findViewById<View>(R.id.item_layout).performClick()
        waitUntil { answer.isExpanded }
        // Tapping the second answer starts nothing, while the third answer's text opens the
        // competition terms.
        faq.row(R.id.rv_help, 1).findViewById<View>(R.id.item_description).performClick()
        assertEquals(null, shadowOf(faq).nextStartedActivity)
        third.findViewById<View>(R.id.item_description).performClick()
        follow(faq, AskReceiptActivity::class.java)

        // In competition mode, tv_competition opens the terms directly, and no FAQ fragment is
        // added, as checked at the end.
        val competitions = start(FAQActivity::class.java, Intent(app, FAQActivity::class.java).putExtra(EXTRA_TYPE, EXTRA_COMPETITION))
        assertEquals(app.getString(R.string.menu_competitions), competitions.text(R.id.tv_toolbar_title))
        competitions.click(R.id.tv_competition)
        follow(competitions, AskReceiptActivity::class.java)
        assertEquals(null, competitions.top(R.id.container_faq))
    }

    @Test
    fun aboutShowsVersionYearAndLinkAndItsBellFollowsTheReadNotifications() {
        device(newDeviceId())
        // The controller is kept so that pause and resume can be driven later to make the screen
        // refresh its badge.
        val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
        val about = controller.get()
        assertEquals(app.getString(R.string.about_nav_caption), about.text(R.id.tv_toolbar_title))
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        assertEquals("${app.getString(R.string.about_version)} 3.0.0\n\u00A9 $year Ixrito", about.text(R.id.tv_version))
        assertEquals(app.getText(R.string.about_description).toString(), about.text(R.id.tv_content))
        about.click(R.id.tv_link)
        val browser = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("http://" + app.getString(R.string.about_ixrito_link)), browser.data)

        waitUntil { about.shown(R.id.tv_notification_count) }
        // The badge shows the two unread notifications.
        assertEquals("2", about.text(R.id.tv_notification_count))
        // Reading both unread ones from the bell's screen hides the badge when About shows again.
        about.click(R.id.btn_notification)
        val screen = follow(about, NotificationActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_notification)
        // Each round opens the top row, where unread ones sort first, and waits until the reloaded
        // list has a different top row, so two rounds read both.
        repeat(2) {
            waitUntil { list.adapter!!.itemCount == 3 }
            val before = screen.row(R.id.rv_notification, 0).text(R.id.tv_title)
            screen.row(R.id.rv_notification, 0).performClick()
            waitUntil { list.adapter!!.itemCount == 3 && screen.row(R.id.rv_notification, 0).text(R.id.tv_title) != before }
        }
        // Pausing and resuming makes About reload the count, which is now zero, so the badge is
        // hidden.
        controller.pause().resume()
        waitUntil { !about.shown(R.id.tv_notification_count) }
    }

    @Test
    fun theScreensNothingOpensStartAndDoWhatTheirCodeDoes() {
        device(newDeviceId())
        val contacts = start(ContactsActivity::class.java)
        assertEquals(app.getString(R.string.btn_txt_contact), contacts.text(R.id.tv_toolbar_title))
        contacts.click(R.id.btn_feedback)
        follow(contacts, FeedbackActivity::class.java)

        // EXTRA_FUND_BALANCE selects the payment page and its toolbar caption.
        val payment = start(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra(EXTRA_WEBVIEW_TYPE, EXTRA_FUND_BALANCE))
        assertEquals(app.getString(R.string.payment_how_fund_balance), payment.text(R.id.tv_toolbar_title))
        assertEquals("https://payments.example/payment", shadowOf(payment.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        val roulette = start(RouletteActivity::class.java)
        roulette.click(R.id.btn_skip)
        assertTrue(roulette.view(R.id.iv_roulette).animation is RotateAnimation)
        // The log is cleared after the spin starts, so only messages produced during the 4000 ms
        // advance are checked for the end of the animation.
        ShadowLog.clear()
        idleFor(4000)
        assertTrue(ShadowLog.getLogsForTag("myLog").any { it.msg.startsWith("onAnimationEnd ") })

        // These two screens are only started, so the check is that creating them does not fail.
        start(CompetitionsActivity::class.java)
        start(CompetitionResultActivity::class.java)

        fun host(fragment: Fragment, activity: FragmentActivity = contacts): View {
            // commitNow adds the fragment synchronously, so its view exists as soon as this
            // returns. By default the fragment is placed over the contacts screen's content.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            return fragment.view!!
        }
        val registration = host(HowRegistrFragment())
        assertEquals(app.getString(R.string.btn_txt_how_registration), registration.text(R.id.tv_toolbar_title))
        assertTrue(registration.text(R.id.tv_text_registration).startsWith(app.getString(R.string.help_registration_a_1) + "\n\n"))
        for (state in 0..1) {
            val slide = host(TutorialFragment.newInstance(state))
            // State 0 shows only the first slider layout and state 1 only the second.
            assertEquals(listOf(state == 0, state == 1), listOf(R.id.layout_slider1, R.id.layout_slider2).map { slide.findViewById<View>(it).visibility == View.VISIBLE })
        }
        // A screen of 320dp or less gets the compact variant (smaller paddings).
        val paddings = listOf("sw320dp", "sw411dp").map { qualifiers ->
            RuntimeEnvironment.setQualifiers(qualifiers)
            val connect = host(HowConnectFragment(), start(ContactsActivity::class.java))
            assertEquals(app.getString(R.string.help_payment_nav_caption), connect.text(R.id.tv_toolbar_title))
            val section = connect.findViewById<ExpandableLinearLayout>(R.id.expandableLayout3)
            assertFalse(section.isExpanded)
            connect.findViewById<View>(R.id.item3).performClick()
            waitUntil { section.isExpanded }
            connect.findViewById<View>(R.id.item3).paddingTop
        }
        // The sw320dp padding must be the smaller one, confirming that the compact variant was
        // picked.
        assertTrue(paddings[0] < paddings[1])
    }
}
