/*
 * Builds the home screen: the navigation drawer, the toolbar, the receipt and scanner buttons,
 * language switching and background location tracking, all wired to views looked up lazily from
 * activity_main. Two presenters do the data work. onCreate starts their requests when a network is
 * available, and they call back through the IHomeView and IAskReceiptView methods near the end of
 * the class, which show or hide the send-receipt button, update the notification badge, report
 * errors, offer an app update or send the push token. Location updates run from the moment
 * permission is granted until onDestroy releases the handler.
 */
package com.ixrito.ixrito.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.firebase.iid.FirebaseInstanceId
import com.skyfishjy.library.RippleBackground
import com.ixrito.ixrito.R
import com.ixrito.ixrito.EN
import com.ixrito.ixrito.EXTRA_COMPETITION
import com.ixrito.ixrito.EXTRA_FROM_AUTH
import com.ixrito.ixrito.EXTRA_NOTIFICATION_MESSAGE
import com.ixrito.ixrito.EXTRA_TYPE
import com.ixrito.ixrito.KZ
import com.ixrito.ixrito.RU
import com.ixrito.ixrito.getLanguage
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.LocationPermission
import com.ixrito.ixrito.StoragePermission
import com.ixrito.ixrito.setLanguage
import com.ixrito.ixrito.setLatitude
import com.ixrito.ixrito.setLongitude
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.showAlertMessage
import com.ixrito.ixrito.models.Account
import com.ixrito.ixrito.mvp.presenter.HomePresenter
import com.ixrito.ixrito.mvp.view.IHomeView
import com.ixrito.ixrito.permission.PermissionListener
import com.ixrito.ixrito.service.LocationHandler
import com.ixrito.ixrito.service.OnLocationUpdateListener
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.BaseFragment
import com.ixrito.ixrito.ui.competitions.AskReceiptActivity
import com.ixrito.ixrito.ui.competitions.AskReceiptPresenter
import com.ixrito.ixrito.ui.competitions.IAskReceiptView
import com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryActivity
import com.ixrito.ixrito.ui.receipt_report.ReceiptReportActivity
import com.ixrito.ixrito.ui.send_receipt.SendReceiptActivity
import java.util.ArrayList

/**
 * Listens for clicks on the drawer items and language buttons itself through onClick, while the
 * receipt, scanner and toolbar buttons get their own lambda listeners.
 */
class MainActivity : BaseActivity(), View.OnClickListener, IHomeView, IAskReceiptView {
    private val TAG = "MainActivity"

    /**
     * Both presenter fields are assigned by MainActivity$$PresentersBinder through bind, and they
     * must be set before onCreate calls them.
     */
    @InjectPresenter
    lateinit var mAskReceiptPresenter: AskReceiptPresenter
    @InjectPresenter
    lateinit var mPresenter: HomePresenter
    /**
     * Set from presenter callbacks through storeInfoFilled and storeInfoNotFilled.
     */
    private var isStoreFilled: Boolean = false
    private var subscriptionIsActive: Boolean = false
    private var mScannerType: Int = 0
    /**
     * Stays null until location permission is granted, and onDestroy sets it back to null after
     * stopping updates, so at most one handler exists per activity instance.
     */
    private var locationHandler: LocationHandler? = null
    /**
     * Each view is found on first access, so none of these may be read before setContentView has
     * run in onCreate.
     */
    private val mDrawerLayout: DrawerLayout by lazy { findViewById<DrawerLayout>(R.id.drawer_layout) }
    private val mMenuToolbar: ImageView by lazy { findViewById<ImageView>(R.id.btn_menu) }
    private val mTitleToolbar: TextView by lazy { findViewById<TextView>(R.id.main_toolbar_title) }
    private val mNavView: NavigationView by lazy { findViewById<NavigationView>(R.id.navigation_view) }
    private val mBtnNotification: ImageView by lazy { findViewById<ImageView>(R.id.btn_notification) }
    private val mNavNotification: LinearLayout by lazy { findViewById<LinearLayout>(R.id.nav_notification) }
    private val mNavInstruction: LinearLayout by lazy { findViewById<LinearLayout>(R.id.nav_instruction) }
    private val mNavQuestion: LinearLayout by lazy { findViewById<LinearLayout>(R.id.nav_question) }
    private val mNavCompetitions: LinearLayout by lazy { findViewById<LinearLayout>(R.id.nav_competitions) }
    private val mNavFeedback: LinearLayout by lazy { findViewById<LinearLayout>(R.id.nav_feedback) }
    private val mNavAboutUs: LinearLayout by lazy { findViewById<LinearLayout>(R.id.nav_about_us) }
    private val mTvLangQZ: TextView by lazy { findViewById<TextView>(R.id.btn_qaz) }
    private val mTvLangRU: TextView by lazy { findViewById<TextView>(R.id.btn_ru) }
    private val mTvLangEN: TextView by lazy { findViewById<TextView>(R.id.btn_eng) }
    private val mLogo: RippleBackground by lazy { findViewById<RippleBackground>(R.id.ripple_logo) }
    private val mLayoutSendReceipt: FrameLayout by lazy { findViewById<FrameLayout>(R.id.layout_btn_send_receipt) }
    private val mBtnSendReceipt: TextView by lazy { findViewById<TextView>(R.id.btn_send_receipt) }
    private val mTvSendReceipt: TextView by lazy { findViewById<TextView>(R.id.tv_send_receipt) }
    private val mBtnReceiptHistory: TextView by lazy { findViewById<TextView>(R.id.btn_receipt_history) }
    private val mBtnReceiptReport: TextView by lazy { findViewById<TextView>(R.id.btn_send_receipt_report) }

    private val mBtnAskReceipt: LinearLayout by lazy { findViewById<LinearLayout>(R.id.btn_ask_receipt) }

    private val mBtnCloseMenu: ImageView by lazy { findViewById<ImageView>(R.id.btn_close_menu) }
    private val mBtnScan: ImageView by lazy { findViewById<ImageView>(R.id.centerImage) }
    private val mBtnDownload: Button by lazy { findViewById<Button>(R.id.btn_download) }
    private val mTvNotificationCount: TextView by lazy { findViewById<TextView>(R.id.tv_notification_count) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Has to come before the init calls below, because they touch the lazy views.
        setContentView(R.layout.activity_main)

        initToolbar()
        initReceiptButtons()
        checkLang()
        initNavButtons()
        initScannerButtons()

        // Without a network, none of the presenter requests are made and only an alert is shown;
        // the buttons are still wired up.
        if (hasNetwork(this)) {
            mPresenter.getCustomer()
            check()
            mPresenter.checkVersion()

            mAskReceiptPresenter.getCompetitions()
        } else {
            showAlert(this, resources.getString(R.string.template_server_exception_internet_problem))
        }

        // When the intent came from authentication, the About screen opens on top of this one;
        // otherwise any non-empty notification message passed in the extras is shown as an alert,
        // and an empty or missing message shows nothing.
        if (intent.extras != null) {
            if (intent.extras.getBoolean(EXTRA_FROM_AUTH, false)) {
                startActivity(Intent(this, AboutActivity::class.java))// show About us page
            } else {
                val message = intent.extras.getString(EXTRA_NOTIFICATION_MESSAGE, "")
                if (intent.extras.getString(EXTRA_NOTIFICATION_MESSAGE, "").isNotEmpty()) {
                    showAlert(this, message)
                }
            }
        }
        // Paired with stopRippleAnimation in onDestroy.
        mLogo.startRippleAnimation()
        initLocation()
    }

    /**
     * Each receipt button opens its own screen with a plain intent that carries no extras.
     */
    private fun initReceiptButtons() {
        mBtnSendReceipt.setOnClickListener {
            val intent = Intent(this, SendReceiptActivity::class.java)
            startActivity(intent)
        }

        mBtnReceiptHistory.setOnClickListener {
            val intent = Intent(this, ReceiptHistoryActivity::class.java)
            startActivity(intent)
        }

        mBtnReceiptReport.setOnClickListener {
            val intent = Intent(this, ReceiptReportActivity::class.java)
            startActivity(intent)
        }

        mBtnAskReceipt.setOnClickListener {
            val intent = Intent(this, AskReceiptActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        mLogo.stopRippleAnimation()

        // Updates are stopped before the reference is dropped, so the listener no longer writes
        // coordinates after the activity is gone.
        if (locationHandler != null) {
            locationHandler!!.stopLocationUpdate()
            locationHandler = null
        }
        super.onDestroy()
    }

    /**
     * Asks for location permission. A denial is only logged, and a grant starts tracking through
     * location().
     */
    private fun initLocation() {
        LocationPermission(this,
                object : PermissionListener {
                    override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
                        Log.e("myLog", "LocationPermission onPermissionDenied")
                    }

                    override fun onPermissionGranted() {
                        location()
                    }
                })
    }

    @SuppressLint("MissingPermission")
    private fun location() {
        // The null check keeps a second grant callback from creating and registering a second
        // handler.
        if (locationHandler == null) {
            locationHandler = LocationHandler(this)
            locationHandler!!.setOnLocationUpdateListener(object : OnLocationUpdateListener {
                override fun onLocationChange(location: Location) {
                    // Each update overwrites the stored coordinates as strings, so only the latest
                    // position is kept.
                    setLongitude(this@MainActivity, location.longitude.toString())
                    setLatitude(this@MainActivity, location.latitude.toString())
                }
            })
        }
    }

    /**
     * The badge is refreshed every time the screen returns to the foreground, for example after
     * the notification list is closed, but only when a network is available.
     */
    override fun onResume() {
        super.onResume()
        if (hasNetwork(this)) {
            mPresenter.getNotificationCount()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initToolbar() {
        // Registering the toggle as a drawer listener and calling syncState keeps the toggle in
        // step with whether the drawer is open; the menu icon opens the drawer explicitly.
        val toggle = ActionBarDrawerToggle(this, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        mDrawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        mMenuToolbar.setOnClickListener { mDrawerLayout.openDrawer(GravityCompat.START) }

        mBtnNotification.setOnClickListener {
            startActivity(Intent(this, NotificationActivity::class.java))
        }
    }

    /**
     * Dims the button of the currently saved language to half opacity to mark it as selected. A
     * language other than the three constants leaves all buttons fully opaque.
     */
    private fun checkLang() {
        val language = getLanguage(this)
        if (language == KZ) {
            mTvLangQZ.alpha = (0.5f)
        } else if (language == RU) {
            mTvLangRU.alpha = (0.5f)
        } else if (language == EN) {
            mTvLangEN.alpha = (0.5f)
        }
    }

    private fun initScannerButtons() {

        // One listener is shared by every tap: a grant opens the scanner, and a denial shows an
        // explanatory alert instead.
        val listenerScanner = object : PermissionListener {
            override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
                showAlertMessage(
                        this@MainActivity,
                        resources.getString(R.string.scanner_nav_caption),
                        resources.getString(R.string.template_permission_scanner_denied_android)
                )
            }

            override fun onPermissionGranted() {
                val intent = Intent(this@MainActivity, ScanCodeActivity::class.java)
                startActivity(intent)
            }
        }

        mBtnScan.setOnClickListener {
            // The permission check runs again on each tap, so a later grant still opens the
            // scanner.
            StoragePermission(this, listenerScanner)
        }
    }

    private fun initNavButtons() {
        mBtnCloseMenu.setOnClickListener {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START)
            }
        }

        // Opens the store page of a separate app through an ACTION_VIEW intent.
        mBtnDownload.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.ixrito.pro")
            startActivity(intent)
        }

        mNavNotification.setOnClickListener(this)
        mNavInstruction.setOnClickListener(this)
        mNavQuestion.setOnClickListener(this)
        mNavCompetitions.setOnClickListener(this)
        mNavFeedback.setOnClickListener(this)
        mNavAboutUs.setOnClickListener(this)
        mTvLangQZ.setOnClickListener(this)
        mTvLangRU.setOnClickListener(this)
        mTvLangEN.setOnClickListener(this)
    }

    private fun check() {
        mPresenter.checkFirstStart()
    }

    override fun onClick(v: View?) {
        // The drawer is closed on every handled click, including the language buttons, before the
        // chosen action runs.
        mDrawerLayout.closeDrawer(GravityCompat.START)

        when (v?.id) {
            R.id.nav_notification -> startActivity(Intent(this, NotificationActivity::class.java))
            R.id.nav_instruction -> startActivity(Intent(this, InstructionActivity::class.java))
            R.id.nav_question -> startActivity(Intent(this, FAQActivity::class.java))
            // Competitions reuse the FAQ screen and are told apart by the EXTRA_TYPE extra.
            R.id.nav_competitions -> {
                val intent = Intent(this, FAQActivity::class.java)
                intent.putExtra(EXTRA_TYPE, EXTRA_COMPETITION)
                startActivity(intent)
            }
            R.id.nav_feedback -> startActivity(Intent(this, FeedbackActivity::class.java))
            R.id.nav_about_us -> startActivity(Intent(this, AboutActivity::class.java))
            // The language is saved first, so that the relaunched activity reads the new value in
            // checkLang.
            R.id.btn_qaz -> {
                setLanguage(this, KZ)
                restart()
            }
            R.id.btn_ru -> {
                setLanguage(this, RU)
                restart()
            }
            R.id.btn_eng -> {
                setLanguage(this, EN)
                restart()
            }
        }
    }

    // Relaunches the activity in a fresh task so the new language is applied
    private fun restart() {
        val intent = Intent(this, MainActivity::class.java)
        // Together these flags clear the existing task, so no screen still showing the old
        // language stays on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Adds the fragment over container_main and records it on the back stack, so Back removes it
     * again.
     */
    private fun showFragment(fragment: BaseFragment) {
        val manager = supportFragmentManager
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(R.id.container_main, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Back closes an open drawer first and leaves the screen only when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sends the push token together with the current language. If no token is available yet,
     * nothing is sent.
     */
    private fun setPushToken() {
        val pushToken = FirebaseInstanceId.getInstance().token
        if (pushToken != null) {
            mPresenter.setPushTokenAndDevice(getLanguage(this), pushToken)
        }
    }

    /**
     * The dialog can be dismissed by tapping outside it. "Later" just cancels it, and the positive
     * button opens the app's store listing through an ACTION_VIEW intent.
     */
    private fun showUpdateAppDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setMessage(resources.getString(R.string.template_update_checker_message_android))
                .setCancelable(true)
                .setPositiveButton(
                        getString(R.string.template_update_checker_goto), { _, _ ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://details?id=com.ixrito.ixrito")
                    startActivity(intent)
                })
                .setNegativeButton(
                        getString(R.string.template_update_checker_later), { dialog, _ -> dialog.cancel() })
                .create()
                .show()
    }

    /**
     * Shows the send-receipt block and leaves the button's clickability unchanged.
     */
    override fun buttonActive() {
        mLayoutSendReceipt.visibility = View.VISIBLE
        mBtnSendReceipt.visibility = View.VISIBLE
        mTvSendReceipt.visibility = View.VISIBLE
    }

    /**
     * Shows the same three views but makes the send button unclickable, so the block is visible
     * but cannot be used.
     */
    override fun buttonVisible() {
        mLayoutSendReceipt.visibility = View.VISIBLE
        mBtnSendReceipt.visibility = View.VISIBLE
        mTvSendReceipt.visibility = View.VISIBLE
        mBtnSendReceipt.isClickable = false
    }

    @SuppressLint("SetTextI18n")
    override fun subscriptionIsActive(start: String, end: String, persent: Float, days: String) {
    }

    /**
     * Only this flag changes; no view is updated.
     */
    override fun storeInfoFilled() {
        isStoreFilled = true
    }

    override fun storeInfoNotFilled() {
        isStoreFilled = false
    }

    override fun subscriptionNotActive() {
        subscriptionIsActive = false
    }

    override fun dontHaveCompetition() {
    }

    override fun onSuccessUserInfo(response: ArrayList<Account>) {
    }

    override fun unAuthorisedUser() {
    }

    /**
     * A successful presenter call triggers the push-token upload.
     */
    override fun onSuccess() {
        setPushToken()
    }

    override fun onError(error: String) {
        showAlert(this, error)
    }

    /**
     * Uses a fixed message instead of a server-supplied one.
     */
    override fun onErrorNotResponding() {
        showAlert(this, resources.getString(R.string.template_server_exception_server_not_responding))
    }

    /**
     * A count of zero hides the badge; any other value is shown as plain text, so 3 displays "3".
     */
    override fun setNotificationCount(count: Int) {
        if (count == 0) {
            mTvNotificationCount.visibility = View.GONE
        } else {
            mTvNotificationCount.visibility = View.VISIBLE
            mTvNotificationCount.text = count.toString()
        }
    }

    /**
     * Called by the presenter; the dialog itself is built in showUpdateAppDialog.
     */
    override fun displayUpdateAppDialog() {
        showUpdateAppDialog()
    }

    override fun showProgressBar() {

    }

    override fun hideProgressBar() {

    }
}
