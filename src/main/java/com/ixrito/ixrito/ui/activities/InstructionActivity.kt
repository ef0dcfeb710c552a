/*
 * Shows a three-page step-by-step pager of HelpFragment pages: either the help walkthrough or the
 * receipt example, chosen by the EXTRA_TYPE intent extra. onCreate inflates the layout, and initUi
 * wires the toolbar and the prev/next buttons, sets the step label text, then calls one of two
 * init methods. Each init method fills a ViewPagerAdapter from a string array and attaches it to
 * the pager and circle indicator. After that, onPageSelected stores the current position, rewrites
 * the "step N" label and toggles the navigation buttons; the prev/next buttons read that stored
 * position.
 */
package com.ixrito.ixrito.ui.activities

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrito.ixrito.BUNDLE_IMAGE_INDEX
import com.ixrito.ixrito.BUNDLE_TITLE
import com.ixrito.ixrito.BUNDLE_TYPE
import com.ixrito.ixrito.EXTRA_TYPE
import com.ixrito.ixrito.R
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.HelpFragment
import com.ixrito.ixrito.ui.adapters.ViewPagerAdapter
import com.ixrito.ixrito.ui.custom.CircleIndicator

class InstructionActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    /**
     * Lazy lookups resolve only on first access, so none of these views may be touched before
     * setContentView in onCreate.
     */
    private val mViewPager by lazy { findViewById(R.id.vp_instruction) as ViewPager }
    private lateinit var mAdapter: ViewPagerAdapter
    private val mCircleIndictorId by lazy { findViewById(R.id.circle_indicator) as CircleIndicator }
    private val mTvPosition by lazy { findViewById(R.id.tv_slide_position) as TextView }
    /**
     * Holds the label prefix; it must be set before either init method runs, or reading it throws.
     */
    private lateinit var mTvTextStep: CharSequence
    private val mTvTitle by lazy { findViewById(R.id.tv_toolbar_title) as TextView }
    private val mBtnBack by lazy { findViewById(R.id.btn_back_toolbar) as ImageView }
    private val mBtnPrev by lazy { findViewById(R.id.btn_slide_prev) as TextView }
    private val mBtnNext by lazy { findViewById(R.id.btn_slide_next) as TextView }
    /**
     * Zero-based page index, updated only in onPageSelected.
     */
    private var mCurrentPosition: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instruction)
        initUi()
    }

    private fun initUi() {
        mTvTitle.text = resources.getText(R.string.help_step_by_step_nav_caption)
        // The first page is shown initially, so there is no previous step to go back to.
        mBtnPrev.visibility = View.INVISIBLE
        mBtnBack.setOnClickListener {
            onBackPressed()
        }
        mBtnPrev.setOnClickListener {
            // Position 0 hides this button, so the index never goes below 0 through it.
            mViewPager.setCurrentItem(mCurrentPosition - 1, true)
        }
        mBtnNext.setOnClickListener {
            // Position 2 hides this button, so the index never goes above the last of the three
            // pages through it.
            mViewPager.setCurrentItem(mCurrentPosition + 1, true)
        }
        // Step label is assigned before either init method because both read it when writing the
        // first label. EXTRA_TYPE 1 builds the receipt pager; anything else, or no extras, the help one.
        if (intent.extras?.getInt(EXTRA_TYPE, 0) == 1) {
            mTvTitle.text = resources.getText(R.string.competition_ask_check_helper_example)
            mTvTextStep = resources.getText(R.string.competition_ask_check_helper_example_caption)
            initInstructionReceipt()
        } else {
            mTvTextStep = resources.getText(R.string.help_step_by_step_step)
            initViewPager()
        }
    }

    private fun initViewPager() {
        val manager = supportFragmentManager
        mAdapter = ViewPagerAdapter(manager)
        val stringArray: Array<String> = resources.getStringArray(R.array.help_array)
        (0..2).forEach {
            val bundle = Bundle()
            bundle.putString(BUNDLE_TITLE, stringArray[it])
            bundle.putInt(BUNDLE_IMAGE_INDEX, it)
            mAdapter.addFragment(HelpFragment.newInstance(bundle))
        }
        // Registering this activity routes page changes to onPageSelected, which keeps the label
        // and buttons in sync.
        mViewPager.addOnPageChangeListener(this)
        mViewPager.adapter = mAdapter
        mCircleIndictorId.setViewPager(mViewPager)
        // With only three pages, a limit of 3 keeps every page alive while swiping.
        mViewPager.offscreenPageLimit = 3
        // Writes the first label, for example "<step text> 1", before any page is selected.
        mTvPosition.text = "$mTvTextStep ${1}"
    }

    private fun initInstructionReceipt() {
        val manager = supportFragmentManager
        mAdapter = ViewPagerAdapter(manager)
        val stringArray: Array<String> = resources.getStringArray(R.array.receipt_array)
        (0..2).forEach {
            val bundle = Bundle()
            bundle.putString(BUNDLE_TITLE, stringArray[it])
            bundle.putInt(BUNDLE_IMAGE_INDEX, it)
            // Marks the fragments as receipt pages; the help pager leaves this key unset.
            bundle.putInt(BUNDLE_TYPE, 1)
            mAdapter.addFragment(HelpFragment.newInstance(bundle))
        }
        mViewPager.addOnPageChangeListener(this)
        mViewPager.adapter = mAdapter
        mCircleIndictorId.setViewPager(mViewPager)
        mViewPager.offscreenPageLimit = 3
        mTvPosition.text = "$mTvTextStep ${1}"
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        mCurrentPosition = position
        val slidePosition = position + 1
        mTvPosition.text = "$mTvTextStep $slidePosition"
        // The cases match the three pages built in initViewPager and initInstructionReceipt. For
        // example, selecting position 1 labels the page "2" and shows both buttons.
        when (position) {
            0 -> {
                mBtnPrev.visibility = View.INVISIBLE
                mBtnNext.visibility = View.VISIBLE
            }
            2 -> {
                mBtnNext.visibility = View.INVISIBLE
                mBtnPrev.visibility = View.VISIBLE
            }
            1 -> {
                mBtnNext.visibility = View.VISIBLE
                mBtnPrev.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
