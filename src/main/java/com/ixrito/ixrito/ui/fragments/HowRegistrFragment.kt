/*
 * Shows a help screen with a toolbar titled from a string resource, a back button that pops the
 * fragment back stack, and a body that joins four registration answer strings into one block of
 * text.
 */
package com.ixrito.ixrito.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrito.ixrito.R
import com.ixrito.ixrito.ui.BaseFragment

class HowRegistrFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_how_registr, container, false)
        initUi(view)
        return view
    }

    private fun initUi(view: View) {
        val title = view.findViewById(R.id.tv_toolbar_title) as TextView
        val back = view.findViewById(R.id.btn_back_toolbar) as ImageView
        title.text = resources.getText(R.string.btn_txt_how_registration)

        back.setOnClickListener { fragmentManager!!.popBackStack() }

        val textInfo = view.findViewById(R.id.tv_text_registration) as TextView

        // Starting with a String literal makes this String concatenation, so each CharSequence
        // becomes plain text and any styling in the resources is lost. A blank line separates the
        // four paragraphs.
        textInfo.text =
                ("" + resources.getText(R.string.help_registration_a_1) + "\n\n"
                        + resources.getText(R.string.help_registration_a_2) + "\n\n"
                        + resources.getText(R.string.help_registration_a_3) + "\n\n"
                        + resources.getText(R.string.help_registration_a_4))


    }
}
