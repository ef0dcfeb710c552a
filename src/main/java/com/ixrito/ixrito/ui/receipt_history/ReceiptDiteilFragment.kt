/*
 * Shows one receipt's photo and, for history entries, its id, status, creation date and region,
 * all read from the arguments Bundle given to newInstance. initUi picks the toolbar title from the
 * type value and calls displayHistoryInfo only for the history type. It loads the image URL with
 * Picasso whatever the type is. The region id is turned into a name by scanning the Dgd records
 * read through PreferencesManager.
 */
package com.ixrito.ixrito.ui.receipt_history

import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.securepreferences.SecurePreferences
import com.squareup.picasso.Picasso
import com.ixrito.ixrito.BUNDLE_TYPE
import com.ixrito.ixrito.PREF_USER
import com.ixrito.ixrito.R
import com.ixrito.ixrito.changeDateFormat
import com.ixrito.ixrito.data.managers.PreferencesManager
import com.ixrito.ixrito.models.Dgd

class ReceiptDiteilFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_receipt_diteil, container, false)
        initUi(view)
        return view
    }
    private fun initUi(view: View) {
        with(view){
            // Back pops the fragment back stack. fragmentManager is asserted non-null, so this
            // relies on the fragment still being attached when the button is pressed.
            findViewById<View>(R.id.btn_back_toolbar).setOnClickListener {
                fragmentManager!!.popBackStack()
            }
            // Without arguments, only the back button is set up: there is no title, no details and
            // no image.
            if (arguments != null) {
                // The key is the app-wide BUNDLE_TYPE, not one of the companion keys. A missing
                // value gives 0, which matches neither type, so the title keeps its layout text
                // while the image still loads.
                val type = arguments!!.getInt(BUNDLE_TYPE, 0)
                if (type == BUNDLE_TYPE_WINNER) {
                    findViewById<TextView>(R.id.tv_toolbar_title).text = this@ReceiptDiteilFragment.resources.getText(R.string.competition_ask_check_view_check_view_nav_caption)
                } else if (type == BUNDLE_TYPE_HISTORY) {
                    findViewById<TextView>(R.id.tv_toolbar_title).text = this@ReceiptDiteilFragment.resources.getText(R.string.competition_ask_check_history_view_nav_caption)
                    displayHistoryInfo(view)
                }

                val imageUrl = arguments!!.getString(BUNDLE_IMAGE, "")
                // Picasso loads the image asynchronously into iv_receipt, using this fragment's
                // context.
                Picasso.with(this@ReceiptDiteilFragment.context)
                        .load(imageUrl)
                        .into(findViewById<ImageView>(R.id.iv_receipt))
            }
        }
    }

    /**
     * Every value is read from the arguments as a string. The date must be in yyyy-MM-dd HH:mm:ss
     * form for changeDateFormat to turn it into dd.MM.yyyy.
     */
    private fun displayHistoryInfo(view: View) {
        val id = arguments!!.getString (BUNDLE_ID, "")
        val region = arguments!!.getString (BUNDLE_REGION, "")
        val date = arguments!!.getString (BUNDLE_DATE, "")
        val status = arguments!!.getString (BUNDLE_STATUS, "")
        // The info block is made visible only here, so winner screens keep whatever visibility the
        // layout gives it.
        view.findViewById<View>(R.id.receipt_info).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_id).text = id
        view.findViewById<TextView>(R.id.tv_status).text = HistoryAdapter.getStatusText(context!!, status)
        view.findViewById<TextView>(R.id.tv_create_date).text = changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy", date)
        // A new PreferencesManager is built on each call, from the default shared preferences and
        // a SecurePreferences store named by PREF_USER.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val securePreferences = SecurePreferences(context, "", PREF_USER)
        val preferencesManager = PreferencesManager(
                sharedPreferences, securePreferences)
        val listDgd = preferencesManager.getDgdsFromData()
        // The loop does not break. If several entries share the id, the last one's name_ru is
        // shown, and if none match, tv_region keeps its layout text.
        for (dgd: Dgd in listDgd) {
            if (dgd.id == region) {
                view.findViewById<TextView>(R.id.tv_region).text = dgd.name_ru
            }
        }


    }

    companion object {
        /**
         * Compared against the BUNDLE_TYPE int in initUi to choose the title and whether the
         * history details appear.
         */
        val BUNDLE_TYPE_WINNER = 1
        val BUNDLE_TYPE_HISTORY = 2

        val BUNDLE_IMAGE = "bundle_image"

        val BUNDLE_ID = "bundle_id"
        val BUNDLE_REGION = "bundle_region"
        val BUNDLE_DATE = "bundle_date"
        val BUNDLE_STATUS = "bundle_status"

        /**
         * Sets the bundle as the fragment's arguments right after construction, before the
         * fragment is attached, since Fragment does not accept new arguments once its state is
         * saved.
         */
        fun newInstance(bundle: Bundle) = with(ReceiptDiteilFragment()) {
            arguments = bundle
            this
        }
    }
}
