/*
 * Shows the FAQ layout and reads an optional EXTRA_TYPE from the launching intent to choose
 * between two modes of the same screen. In competition mode the toolbar shows the competitions
 * title and the tv_competition view opens AskReceiptActivity; otherwise it shows the help title
 * and that view adds an FAQFragment into container_faq on the back stack.
 */
package com.ixrito.ixrito.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.ixrito.ixrito.EXTRA_COMPETITION
import com.ixrito.ixrito.EXTRA_TYPE
import com.ixrito.ixrito.R
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.competitions.AskReceiptActivity
import com.ixrito.ixrito.ui.fragments.FAQFragment

class FAQActivity: BaseActivity(){
    private val mBtnBack: ImageView by lazy { findViewById(R.id.btn_back_toolbar) as ImageView }
    private val mTvToolbarTitle: TextView by lazy { findViewById(R.id.tv_toolbar_title) as TextView }
    private val mBtnCompetition: TextView by lazy { findViewById(R.id.tv_competition) as TextView }
    /**
     * Stays 0 when the intent has no extras or no EXTRA_TYPE, which selects the help mode unless
     * EXTRA_COMPETITION itself is 0.
     */
    private var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        initUi()
    }
    private fun initUi(){
        mBtnBack.setOnClickListener { onBackPressed() }
        if (intent.extras != null)
            type = intent.extras.getInt(EXTRA_TYPE, 0)
        if (type == EXTRA_COMPETITION){
            mTvToolbarTitle.text = resources.getText(R.string.menu_competitions)
            mBtnCompetition.setOnClickListener {
                val intent = Intent(this, AskReceiptActivity::class.java)
                startActivity(intent)
            }
        }else {
            mTvToolbarTitle.text = resources.getText(R.string.help_list_nav_caption)
            mBtnCompetition.setOnClickListener {
                // Adding to the back stack lets Back remove the fragment before leaving the
                // activity; each tap adds another FAQFragment.
                supportFragmentManager
                        .beginTransaction()
                        .add(R.id.container_faq, FAQFragment())
                        .addToBackStack(null)
                        .commit()
            }
        }
    }
}
