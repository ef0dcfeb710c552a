/*
 * Checks three app rules through Robolectric activities whose presenters get fake interactors in
 * place of their real ones. The rules are when the competition's "finished" notice shows, which
 * feedback form checks run and what is sent, and what the notification bell counts. Each test
 * first sets a fresh device id, then builds the real activity, swaps the presenter's interactor
 * and calls the presenter or clicks a button. It reads the result from views or toasts. Answers
 * from the fakes are emitted synchronously through Observable.just or Single.just.
 */
package com.ixrito.ixrito

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.support.v7.widget.SwitchCompat
import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor
import com.ixrito.ixrito.interactor.feedback.FeedbackInteractor
import com.ixrito.ixrito.interactor.notification.NotificationInteractor
import com.ixrito.ixrito.models.Competition
import com.ixrito.ixrito.models.Feedback
import com.ixrito.ixrito.models.Notification
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.PeriodResponse
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.ui.activities.AboutActivity
import com.ixrito.ixrito.ui.activities.FeedbackActivity
import com.ixrito.ixrito.ui.competitions.AskReceiptActivity
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale

/** The rules the competition terms, the feedback form and the screens' bells rest on: the competition period, the feedback checks and the badge count. */
@RunWith(RobolectricTestRunner::class)
class ScreensRulesTest {

    /**
     * The application context, used to resolve string resources for expected messages and to reach
     * the ConnectivityManager shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** An [T] whose every method answers [answer] for its name and arguments. */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: arrayOf()) } as T

    /**
     * Today shifted by offset whole days, in the dd.MM.yyyy form the competition period uses; for
     * example, day(-1) is yesterday's date and day(0) is today's.
     */
    private fun day(offset: Int): String =
            SimpleDateFormat("dd.MM.yyyy", Locale.US).format(System.currentTimeMillis() + offset * 24L * 60 * 60 * 1000)

    @Test
    fun competitionFinishedNoticeOnlyOnceThePeriodIsOver() {
        newDeviceId()
        // The period ends at midnight that starts its end date.
        for ((period, finished) in listOf((day(-30) to day(30)) to false, (day(1) to day(30)) to false,
                (day(-30) to day(-1)) to true, (day(-30) to day(0)) to true)) {
            // A new activity for each period, so no notice visibility carries over from the
            // previous case.
            val terms = Robolectric.buildActivity(AskReceiptActivity::class.java).setup().get()
            // The fake ignores its method name and arguments and answers any call with this
            // period.
            terms.mPresente.mInteractor = fake<CompetitionsInteractor> { _, _ -> Observable.just(PeriodResponse(Competition(period.first, period.second))) }
            terms.mPresente.getCompetitions()
            assertEquals(period.toString(), finished, terms.findViewById<View>(R.id.tv_competition_finish_description).visibility == View.VISIBLE)
        }
    }

    /**
     * Each invalid form must produce a specific toast and send nothing; valid forms are captured
     * in sent.
     */
    @Test
    fun feedbackChecksStopAtTheFirstWrongFieldAndOnlyAFullFormIsSent() {
        newDeviceId()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val sent = ArrayList<Feedback>()
        // A var read by the fake at call time, so swapping it to an error later changes only the
        // sends that follow.
        var reply: Single<Response<String>> = Single.just(Response("success", "", ""))
        feedback.mPresenter.mInteractor = fake<FeedbackInteractor> { _, args ->
            sent.add(args[0] as Feedback)
            reply
        }
        // Fills every field, resets toasts and taps send; returns the latest toast text, or null
        // when no toast appeared, which marks a successful send.
        fun send(name: String, phone: String, email: String, message: String, log: Boolean = false): String? {
            feedback.findViewById<EditText>(R.id.tv_name).setText(name)
            feedback.findViewById<EditText>(R.id.tv_phone).setText(phone)
            feedback.findViewById<EditText>(R.id.tv_email).setText(email)
            feedback.findViewById<EditText>(R.id.ed_message).setText(message)
            feedback.findViewById<SwitchCompat>(R.id.switch_log).isChecked = log
            ShadowToast.reset()
            feedback.findViewById<View>(R.id.btn_send_feedback).performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // The expected empty-field message: the error_empty_fields template filled with the
        // field's label.
        fun missing(field: Int) = app.getString(R.string.error_empty_fields).format(app.getString(field))
        // The order matters: the form is wrong in one field only, and the toast names that field.
        // A missing name is reported before the phone, e-mail or message are checked.
        assertEquals(missing(R.string.template_first_name_feedback), send("", "7011234567", "a@b.kz", "Hi"))
        assertEquals(app.getString(R.string.txt_error_input_number), send("Asel", "", "a@b.kz", "Hi"))
        // Nine digits instead of ten gives the wrong-format message for the phone, not the
        // empty-number one.
        assertEquals(app.getString(R.string.template_w_input_hint_wrong).format(app.getString(R.string.customer_template_tel)),
                send("Asel", "701123456", "a@b.kz", "Hi"))
        assertEquals(app.getString(R.string.error_format_email2), send("Asel", "7011234567", "a@b", "Hi"))
        // An empty e-mail passes, so the empty message is the one reported.
        assertEquals(missing(R.string.template_text_feedback), send("Asel", "7011234567", "", ""))
        assertTrue(sent.isEmpty())

        // The e-mail is optional; the phone goes out as +7 and its ten digits, the log only when switched on.
        assertNull(send("Asel", "7011234567", "", "Hi"))
        // The expected record, with "+7" prefixed to the ten digits, null in the fifth place and
        // "{}" in the sixth when the log switch is off.
        assertEquals(Feedback("Asel", "+77011234567", "", "Hi", null, "{}"), sent.last())
        assertNull(send("Asel", "7011234567", "a@b.kz", "Hi", log = true))
        // With the switch on, the sent appLog parses as a JSON object holding an "appLog" key.
        assertTrue(JSONObject(sent.last().appLog).has("appLog"))

        // A refusal shows the server's text.
        reply = Single.error(HttpException(retrofit2.Response.error<Any>(422, ResponseBody.create(MediaType.parse("text/plain"), "Message too long"))))
        // For an HttpException, the toast shows the response body text, here from a 422 reply.
        assertEquals("Message too long", send("Asel", "7011234567", "a@b.kz", "Hi"))
    }

    @Test
    fun theBellsCountTheUnreadBeforeTheFirstReadOne() {
        newDeviceId()
        // Offline, the screens ask for no count themselves.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // A mutable list that the fake returns by reference, so clearing it later changes what
        // every later call answers.
        val list = ArrayList(listOf(true, false, true).mapIndexed { i, unread -> Notification(i + 1, "text", unread, "2026-12-01 10:00:00") })
        val notifications = fake<NotificationInteractor> { _, _ -> Single.just(NotificationsResponse(list)) }
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.mPresenter.mNotificationInteractor = notifications
        about.mPresenter.getNotificationCount()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.mPresenter.mNotificationInteractor = notifications
        feedback.mPresenter.getNotificationCount()
        val bells = listOf(about.findViewById<TextView>(R.id.tv_notification_count), feedback.findViewById<TextView>(R.id.tv_notification_count))
        for (bell in bells) {
            assertEquals(View.VISIBLE, bell.visibility)
            assertEquals("1", bell.text.toString())
        }
        // Once the last notification is deleted, both bells go.
        list.clear()
        about.mPresenter.getNotificationCount()
        feedback.mPresenter.getNotificationCount()
        for (bell in bells) assertEquals(View.GONE, bell.visibility)
    }
}
