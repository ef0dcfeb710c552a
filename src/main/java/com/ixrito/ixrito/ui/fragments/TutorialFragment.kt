/*
 * Shows one slide of a tutorial by revealing one of two slide layouts, chosen by an integer state
 * that newInstance stores in the fragment's arguments.
 */
package com.ixrito.ixrito.ui.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixrito.ixrito.R

class TutorialFragment : Fragment() {

    companion object {
        val STATE = "state_tutorial"

        fun newInstance(state: Int): TutorialFragment {
            val fragment = TutorialFragment()
            val bundle = Bundle()
            bundle.putInt(STATE, state)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)
        initView(view)
        return view
    }


    private fun initView(view: View) {
        if (arguments != null) {
            // A missing state reads as 0 and reveals the first slide. Values other than 0 and 1
            // change no visibility, so both layouts stay as the layout file defines them.
            val state = arguments!!.getInt(STATE, 0)
            when (state) {
                0 -> {
                    val slider1 = view.findViewById<LinearLayout>(R.id.layout_slider1)
                    slider1.setVisibility(View.VISIBLE)
                }
                1 -> {
                    // The second slide is a ConstraintLayout rather than a LinearLayout, so the
                    // type given to findViewById differs between the branches.
                    val slider2 = view.findViewById<ConstraintLayout>(R.id.layout_slider2)
                    slider2.setVisibility(View.VISIBLE)
                }
            }
        }
    }

}
