/*
 * Displays one notification's timestamp and body text, both passed in through the fragment's
 * arguments. The caller builds a Bundle keyed by NOTIF_DATE and NOTIF_CONTENT and hands it to
 * newInstance. onCreateView inflates the layout, and initUi wires the toolbar back button to pop
 * the back stack. initUi then parses the date string, shifts it by the device zone's offset and
 * writes the reformatted time and the content into the two cached TextViews.
 */
package com.ixrito.ixrito.ui.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrito.ixrito.R
import com.ixrito.ixrito.changeMillisecondToStringFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ShowNotificationFragment : Fragment() {

    /**
     * Both views are assigned in initUi before any read, so they must not be touched before
     * onCreateView has run.
     */
    private lateinit var mTvDateTime: TextView
    private lateinit var mTvContent: TextView

    companion object {
        val NOTIF_DATE = "notification_date"
        val NOTIF_CONTENT = "notification_content"

        fun newInstance(args: Bundle): ShowNotificationFragment {
            val fragment = ShowNotificationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_show_notification, container, false)
        initUi(view)
        return view
    }

    private fun initUi(view: View) {
        val backToExchange = view.findViewById<ImageView>(R.id.btn_back_toolbar)
        val mToolBarTitle = view.findViewById<TextView>(R.id.tv_toolbar_title)
        backToExchange.setOnClickListener { fragmentManager!!.popBackStack() }
        mToolBarTitle.text = resources.getText(R.string.notification_nav_caption)

        mTvDateTime = view.findViewById(R.id.tv_date_time)
        mTvContent = view.findViewById(R.id.tv_content_notif)
        val userLocation = Calendar.getInstance()
        val timeZone = userLocation.timeZone

        if (arguments != null) {
            // The date must match the yyyy-MM-dd HH:mm pattern used below. Text that does not
            // match, including this empty default, makes parse throw ParseException.
            val date = arguments!!.getString(NOTIF_DATE, "")
            val content = arguments!!.getString(NOTIF_CONTENT, "")
            val dataToSend = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date)
            // The text is parsed in the device zone and then shifted by that zone's offset at that
            // date, daylight saving included, so at UTC+6 the instant moves six hours later.
            val finalDate = dataToSend.time + timeZone.getOffset(dataToSend.time)
            mTvDateTime.text = changeMillisecondToStringFormat(finalDate, "dd.MM.yyyy  HH:mm")
            mTvContent.text = content
        }
    }
}
