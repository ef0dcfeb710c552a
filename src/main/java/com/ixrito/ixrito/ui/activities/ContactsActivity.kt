/*
 * Shows the contacts layout with a toolbar titled by the contact string, a back icon that acts
 * like the system Back, and a feedback button that opens FeedbackActivity on top of this screen.
 */
package com.ixrito.ixrito.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixrito.ixrito.R
import com.ixrito.ixrito.ui.BaseActivity

class ContactsActivity: BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)
        initUi()
    }

    /**
     * These lazy lookups are first read in initUi, which onCreate calls only after setContentView.
     */
    private val mBtnBack: ImageView by lazy { findViewById(R.id.btn_back_toolbar) as ImageView }
    private val mTvToolbarTitle: TextView by lazy { findViewById(R.id.tv_toolbar_title) as TextView }
    private val mBtnFeedback : Button by lazy{ findViewById(R.id.btn_feedback) as Button }
    private fun initUi(){
        mTvToolbarTitle.text = resources.getText(R.string.btn_txt_contact)
        mBtnBack.setOnClickListener { onBackPressed() }
        mBtnFeedback.setOnClickListener {
            val intent = Intent(this@ContactsActivity, FeedbackActivity::class.java)
            startActivity(intent)
        }
    }
}
