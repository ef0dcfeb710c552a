/*
 * Shows the About screen: the toolbar title, a version line with the current year, the
 * description, a link opened in the browser, and a notification badge. The presenter is injected
 * through the presenters binder, which creates a local AboutIxritoPresenter. Each time the screen
 * resumes with a network connection it asks the presenter for the notification count.
 * setNotificationCount is the view callback that updates the badge.
 */
package com.ixrito.ixrito.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.ixrito.ixrito.BuildConfig
import com.ixrito.ixrito.R
import com.ixrito.ixrito.changeMillisecondToStringFormat
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.mvp.presenter.AboutIxritoPresenter
import com.ixrito.ixrito.mvp.view.IAboutIxritoView
import com.ixrito.ixrito.ui.BaseActivity

/**
 * View of mvp for AboutIxrito
 * Controls Screen to show information about Ixrito
 */
class AboutActivity : BaseActivity(), IAboutIxritoView {

    /**
     * Assigned by the presenters binder's bind method, not in this class.
     */
    @InjectPresenter
    lateinit var mPresenter: AboutIxritoPresenter

    /**
     * These lookups run on first access, so they only work after setContentView; initUi is called
     * after it.
     */
    private val mBtnBack       by lazy {findViewById<ImageView>(R.id.btn_back_toolbar)}
    private val mTvToolbar      by lazy {findViewById<TextView>(R.id.tv_toolbar_title)}
    private val mBtnNotification by lazy {findViewById<ImageView>(R.id.btn_notification)}
    private val mTvVersion      by lazy {findViewById<TextView>(R.id.tv_version)}
    private val mTvContent      by lazy {findViewById<TextView>(R.id.tv_content)}
    private val mTvNotificationCount by lazy {findViewById<TextView>(R.id.tv_notification_count)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        initUi()
    }

    override fun onResume() {
        super.onResume()
        // When offline no request is made, and the badge keeps whatever state it already had.
        if (hasNetwork(this))mPresenter.getNotificationCount()
    }

    /**
     * Method to initialise ui widgets
     */
    @SuppressLint("SetTextI18n")
    private fun initUi() {
        mTvToolbar.text = resources.getText(R.string.about_nav_caption)
        // Formats the current time with the pattern "yyyy", giving just the four-digit year.
        val year = changeMillisecondToStringFormat(System.currentTimeMillis(), "yyyy")
        mTvVersion.text = "" + resources.getText(R.string.about_version) + " " + BuildConfig.VERSION_NAME + "\n" + "\u00A9 " +
                year + " Ixrito"

        mTvContent.text = resources.getText(R.string.about_description)

        mBtnBack.setOnClickListener{
            onBackPressed()
        }
        mBtnNotification.setOnClickListener{
            val intent = Intent(this, NotificationActivity::class.java)
            startActivity(intent)
        }


        (findViewById<View>(R.id.tv_link) as TextView).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://" + resources.getString(R.string.about_ixrito_link))
            startActivity(intent)
        }
    }

    /**
     * method from [IAboutIxritoView] to set notification count in badge by view
     *
     * @param count int
     */
    override fun setNotificationCount(count: Int) {
        // A count of zero hides the badge, and any other value is shown as its number.
        if (count == 0) {
            mTvNotificationCount.visibility = View.GONE
        } else {
            mTvNotificationCount.visibility = View.VISIBLE
            mTvNotificationCount.text = count.toString()
        }
    }
}
