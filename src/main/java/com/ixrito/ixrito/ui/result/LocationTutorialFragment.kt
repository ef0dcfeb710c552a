/*
 * Shows a static help screen with a toolbar and an HTML-formatted description about the location
 * permission. onCreateView inflates the layout and initUi fills it: the back button pops the
 * fragment back stack, and the description is parsed from a string resource.
 */
package com.ixrito.ixrito.ui.result

import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrito.ixrito.R

class LocationTutorialFragment : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_location_tutorial, container, false)
        initUi(view)
        return view

    }

    private fun initUi(view: View) {

        // fragmentManager is null when the fragment is not attached, so a click at that time would
        // throw.
        view.findViewById<ImageView>(R.id.btn_back_toolbar).setOnClickListener { fragmentManager!!.popBackStack() }
        view.findViewById<TextView>(R.id.tv_toolbar_title).text = resources.getText(R.string.template_permission_geolocation_nav_caption)

        // From API 24 the two-argument fromHtml is used with FROM_HTML_MODE_LEGACY; older versions
        // only have the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            view.findViewById<TextView>(R.id.tv_location_description).text = Html.fromHtml(resources.getString(R.string.template_permission_geolocation_denied_android), Html.FROM_HTML_MODE_LEGACY)
        } else {
            view.findViewById<TextView>(R.id.tv_location_description).text = Html.fromHtml(resources.getString(R.string.template_permission_geolocation_denied_android))
        }
    }

}
