/*
 * Checks Home's rules one at a time by calling presenter methods directly with hand-made
 * interactors, instead of going through the network. offlineHome builds a real MainActivity with
 * no connection, so its own start-up requests stay home and leave the views for the test to set.
 * fake builds a dynamic proxy that answers every interface method by its name alone. The rules
 * covered are the API key's shape, when the region lists are refetched, how the badge counts, when
 * the receipt block shows, and which server versions trigger the update prompt.
 */
package com.ixrito.ixrito

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor
import com.ixrito.ixrito.interactor.home.HomeInteractor
import com.ixrito.ixrito.interactor.notification.NotificationInteractor
import com.ixrito.ixrito.models.Competition
import com.ixrito.ixrito.models.Notification
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.PeriodResponse
import com.ixrito.ixrito.models.Version
import com.ixrito.ixrito.mvp.presenter.HomePresenter
import com.ixrito.ixrito.ui.activities.MainActivity
import io.reactivex.Observable
import io.reactivex.Single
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
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    /**
     * The Robolectric application for the current test, whose connectivity service offlineHome
     * switches off.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Home started offline: its presenters and view are real and no request goes out. */
    private fun offlineHome(): MainActivity {
        // With no active network, Home's presenters skip their requests, so nothing overwrites
        // what a test sets.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** An [T] whose every method answers [answer] for its name. */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun apiKeyIsTheMd5OfPathBodyCrcAndUuidFollowedBy17RandomHexChars() {
        // A fixed UUID makes the hash part of each key the same on every run. Only the random
        // 17-character tail differs.
        appPreferences().setUUID("a1b2c3d4e5f60718")
        val data = DataManager(appPreferences())
        // Exactly 32 hex characters of MD5 followed by exactly 17 lowercase hex characters, 49 in
        // all.
        assertTrue(data.getGenApiKey("/v3/receipts/paginate?status=winner&page=1")
                .matches(Regex("09da3b9d811b90391d9aa7f601517435[0-9a-f]{17}")))
        val receipt = """{"region_id":"1","ugd_id":"12","photo":"/9j/4AAQSkZJRgABAQ==","bin":"000000000000","sum":"0","given_datetime":"2016-09-18 10:33:13"}"""
        // With a body, only the fixed hash prefix is compared, because the tail is random.
        assertTrue(data.getGenApiKeyWithBody("/v3/receipts", receipt).startsWith("fc6d5bdeef10fd3954840c07d6d94174"))
        // CRC 07a5bc60 is signed without its leading zero.
        assertTrue(data.getGenApiKeyWithBody("/v3/checks/5", """{"retailer":"Shop 50"}""").startsWith("1a24b61e2172e8b377a6f770ce7f51cf"))
    }

    @Test
    fun listsAreFetchedOnFirstStartAndWhenOverSixDaysOld() {
        val presenter = HomePresenter()
        fun fetches(firstStart: Boolean, lastTime: String): List<String> {
            val calls = ArrayList<String>()
            // Every method the presenter calls on the interactor is recorded by name, in call
            // order.
            presenter.mInteractor = fake { name ->
                calls.add(name)
                // Only the two checks get real answers; every other call, including the fetches,
                // returns null.
                when (name) { "isFirstStart" -> firstStart; "getLastTime" -> lastTime; else -> null }
            }
            presenter.checkFirstStart()
            // Only the fetch calls are kept, so the result shows exactly which lists were
            // requested.
            return calls.filter { it.startsWith("requestGet") }
        }
        val both = listOf("requestGetDgds", "requestGetUgds")
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        // On first start both lists are fetched even though the last sync is only a day old.
        assertEquals(both, fetches(true, (now - day).toString()))
        // An empty last-sync time also counts as stale and fetches both.
        assertEquals(both, fetches(false, ""))
        // Five days old is still fresh and seven days is stale, so the threshold lies between
        // them.
        assertEquals(emptyList<String>(), fetches(false, (now - 5 * day).toString()))
        assertEquals(both, fetches(false, (now - 7 * day).toString()))
    }

    @Test
    fun badgeCountsTheUnreadBeforeTheFirstReadOne() {
        val home = offlineHome()
        val badge = home.findViewById<TextView>(R.id.tv_notification_count)
        fun show(vararg unread: Boolean) {
            // The notifications get ids 1..n in the given order, each with the given unread flag.
            val list = ArrayList(unread.mapIndexed { i, u -> Notification(i + 1, "text", u, "2026-12-01 10:00:00") })
            home.mPresenter.mNotificationInteractor = fake<NotificationInteractor> { Single.just(NotificationsResponse(list)) }
            home.mPresenter.getNotificationCount()
        }
        // Counting stops at the first read notification: true, true, false, true gives 2, not 3.
        show(true, true, false, true)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("2", badge.text.toString())
        // A read notification first means a count of zero, and the badge hides even though a later
        // one is unread.
        show(false, true)
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun receiptBlockIsLockedBeforeTheCompetitionAndStaysHiddenAfterIt() {
        val home = offlineHome()
        val block = home.findViewById<View>(R.id.layout_btn_send_receipt)
        fun period(fromDay: Int, toDay: Int) {
            val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // offset is in days from now, formatted dd.MM.yyyy as the competition period is given.
            fun day(offset: Int) = format.format(Date(System.currentTimeMillis() + offset * 24 * 60 * 60 * 1000L))
            home.mAskReceiptPresenter.mInteractor = fake<CompetitionsInteractor> { Observable.just(PeriodResponse(Competition(day(fromDay), day(toDay)))) }
            home.mAskReceiptPresenter.getCompetitions()
        }
        // A period that ended yesterday keeps the block hidden.
        period(-30, -1)
        assertEquals(View.GONE, block.visibility)
        // A period starting tomorrow shows the block but leaves the button unclickable.
        period(1, 30)
        assertEquals(View.VISIBLE, block.visibility)
        assertFalse(home.findViewById<View>(R.id.btn_send_receipt).isClickable)
    }

    @Test
    fun updateDialogOnlyForAServerVersionAbove300() {
        val home = offlineHome()
        val update = app.getString(R.string.template_update_checker_message_android)
        // The numbers are compared part by part: "10.0.0" is offered and "2.99.0" is not, the
        // opposite of a plain string comparison. "3.0.0" itself is not offered.
        for ((version, offered) in listOf("3.0.1" to true, "10.0.0" to true, "3.0.0" to false, "2.99.0" to false)) {
            home.mPresenter.mInteractor = fake<HomeInteractor> { name -> if (name == "getVersion") Single.just(Version(version, "")) else null }
            // Dialogs from earlier iterations stay in the shown list, so the test compares counts
            // before and after rather than checking presence.
            val before = ShadowDialog.getShownDialogs().count { (it as? android.support.v7.app.AlertDialog)?.message() == update }
            home.mPresenter.checkVersion()
            val after = ShadowDialog.getShownDialogs().count { (it as? android.support.v7.app.AlertDialog)?.message() == update }
            // The version is the assertion message, so a failure names the case that broke.
            assertEquals(version, offered, after > before)
        }
    }
}
