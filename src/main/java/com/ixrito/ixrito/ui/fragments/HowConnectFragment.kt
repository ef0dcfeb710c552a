/*
 * Shows a help screen with a toolbar and four collapsible sections, and picks a compact layout on
 * narrow devices. onCreateView chooses the layout by smallest screen width and passes it to
 * initUi. initUi sets the toolbar title and back action, then pairs each header row with its
 * ExpandableLinearLayout and arrow icon. A tap on a header toggles its section, and the section's
 * listener then rotates that arrow with createRotateAnimator and swaps its drawable before the
 * section opens or closes.
 */
package com.ixrito.ixrito.ui.fragments

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.github.aakira.expandablelayout.Utils
import com.ixrito.ixrito.R
import com.ixrito.ixrito.ui.BaseFragment

class HowConnectFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View
        // smallestScreenWidthDp does not change with orientation, so the same layout is chosen in
        // portrait and landscape.
        val screenSize = resources.configuration.smallestScreenWidthDp

        // A device whose smallest width is 320dp or less, such as 320, gets the _320 layout, while
        // 360 gets the standard one. Both layouts must contain every ID looked up in initUi.
        if (screenSize <= 320) {
            view = inflater.inflate(R.layout.fragment_how_connect_320, container, false)
        } else {
            view = inflater.inflate(R.layout.fragment_how_connect, container, false)
        }
        initUi(view)
        return view
    }

    private fun initUi(view: View) {
        val title = view.findViewById(R.id.tv_toolbar_title) as TextView
        val back = view.findViewById(R.id.btn_back_toolbar) as ImageView
        title.text = resources.getText(R.string.help_payment_nav_caption)

        // The !! throws if the fragment has no FragmentManager when the button is tapped;
        // otherwise the top back-stack entry is popped.
        back.setOnClickListener { fragmentManager!!.popBackStack() }

        // Each of these casts throws if the chosen layout lacks that ID, because findViewById then
        // returns null.
        val expandableLayout1 = view.findViewById(R.id.expandableLayout) as ExpandableLinearLayout
        val expandableLayout2 = view.findViewById(R.id.expandableLayout2) as ExpandableLinearLayout
        val expandableLayout3 = view.findViewById(R.id.expandableLayout3) as ExpandableLinearLayout
        val expandableLayout4 = view.findViewById(R.id.expandableLayout4) as ExpandableLinearLayout
        val item1 = view.findViewById(R.id.item1) as LinearLayout
        val item2 = view.findViewById(R.id.item2) as LinearLayout
        val item3 = view.findViewById(R.id.item3) as LinearLayout
        val item4 = view.findViewById(R.id.item4) as LinearLayout


        val arrow1 = view.findViewById(R.id.iv_arrow) as ImageView
        val arrow2 = view.findViewById(R.id.iv_arrow2) as ImageView
        val arrow3 = view.findViewById(R.id.iv_arrow3) as ImageView
        val arrow4 = view.findViewById(R.id.iv_arrow4) as ImageView

        // Before the section opens, the arrow turns from 0 to 180 degrees and takes the black
        // icon. Before it closes, the arrow turns back and takes the other icon, so the arrow's
        // angle and icon follow the section's state. Sections 2 to 4 repeat this pattern with
        // their own arrows.
        expandableLayout1.setListener(object : ExpandableLayoutListenerAdapter() {
            override fun onPreOpen() {
                createRotateAnimator(arrow1, 0f, 180f).start()
                arrow1.setImageResource(R.drawable.ic_arrow_down_black_24dp)
            }

            override fun onPreClose() {
                createRotateAnimator(arrow1, 180f, 0f).start()
                arrow1.setImageResource(R.drawable.ic_arrow_down_24dp)
            }
        })

        item1.setOnClickListener { expandableLayout1.toggle() }

        expandableLayout2.setListener(object : ExpandableLayoutListenerAdapter() {
            override fun onPreOpen() {
                createRotateAnimator(arrow2, 0f, 180f).start()
                arrow2.setImageResource(R.drawable.ic_arrow_down_black_24dp)
            }

            override fun onPreClose() {
                createRotateAnimator(arrow2, 180f, 0f).start()
                arrow2.setImageResource(R.drawable.ic_arrow_down_24dp)
            }
        })


        expandableLayout3.setListener(object : ExpandableLayoutListenerAdapter() {
            override fun onPreOpen() {
                createRotateAnimator(arrow3, 0f, 180f).start()
                arrow3.setImageResource(R.drawable.ic_arrow_down_black_24dp)
            }

            override fun onPreClose() {
                createRotateAnimator(arrow3, 180f, 0f).start()
                arrow3.setImageResource(R.drawable.ic_arrow_down_24dp)
            }
        })

        expandableLayout4.setListener(object : ExpandableLayoutListenerAdapter() {
            override fun onPreOpen() {
                createRotateAnimator(arrow4, 0f, 180f).start()
                arrow4.setImageResource(R.drawable.ic_arrow_down_black_24dp)
            }

            override fun onPreClose() {
                createRotateAnimator(arrow4, 180f, 0f).start()
                arrow4.setImageResource(R.drawable.ic_arrow_down_24dp)
            }
        })

        // Header clicks only call toggle; the listeners above make every arrow change.
        item2.setOnClickListener { expandableLayout2.toggle() }
        item3.setOnClickListener { expandableLayout3.toggle() }
        item4.setOnClickListener { expandableLayout4.toggle() }
    }

    /**
     * Returns a new, unstarted animator of the view's rotation property in degrees, running 300 ms
     * at constant speed. Callers start it themselves, so each open or close gets its own animator.
     */
    fun createRotateAnimator(target: View, from: Float, to: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, "rotation", from, to)
        animator.duration = 300
        animator.interpolator = Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR)
        return animator
    }
}
