/*
 * Shows ten question-and-answer pairs from string resources in a RecyclerView and reacts to taps
 * on them. onCreateView inflates the layout and passes it to initUi. initUi sets up the list,
 * builds the Help items in order from q_1 to q_10, and routes the adapter's click callback back to
 * this fragment. onClick depends on that order because it matches taps against a fixed position
 * number.
 */
package com.ixrito.ixrito.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrito.ixrito.R
import com.ixrito.ixrito.models.Help
import com.ixrito.ixrito.ui.adapters.ExpandRvAdapter
import com.ixrito.ixrito.ui.adapters.OnItemClickListener
import com.ixrito.ixrito.ui.competitions.AskReceiptActivity
import com.ixrito.ixrito.ui.custom.DividerItemDecoration

class FAQFragment : Fragment(), OnItemClickListener {
    /**
     * Assigned only in initUi, so reading it before onCreateView has run throws, because it is
     * lateinit.
     */
    private lateinit var mRvHelp: RecyclerView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_faq, container, false)
        initUi(view)
        return view
    }

    private fun initUi(view: View) {
        mRvHelp = view.findViewById(R.id.rv_help) as RecyclerView

        mRvHelp.addItemDecoration(DividerItemDecoration(context))
        mRvHelp.layoutManager = LinearLayoutManager(context)


        // The order of these adds matters: onClick compares the reported position with a fixed
        // number, so reordering or inserting entries changes which tap opens AskReceiptActivity.
        val helps = ArrayList<Help>()

        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_1), resources.getString(R.string.help_faq_ask_check_a_1)))
        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_2), resources.getString(R.string.help_faq_ask_check_a_2)))
        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_3), resources.getString(R.string.help_faq_ask_check_a_3)))
        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_4), resources.getString(R.string.help_faq_ask_check_a_4)))
        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_5), resources.getString(R.string.help_faq_ask_check_a_5)))
        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_6), resources.getString(R.string.help_faq_ask_check_a_6)))
        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_7), resources.getString(R.string.help_faq_ask_check_a_7)))
        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_8), resources.getString(R.string.help_faq_ask_check_a_8)))
        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_9), resources.getString(R.string.help_faq_ask_check_a_9)))
        helps.add(Help(resources.getString(R.string.help_faq_ask_check_q_10), resources.getString(R.string.help_faq_ask_check_a_10)))


        val adapter = ExpandRvAdapter(helps)

        mRvHelp.adapter = adapter
        adapter.setOnItemClickListener(this)

    }

    /**
     * Logs every tap at error level under the tag myLog. Only position 2 starts
     * AskReceiptActivity; every other position stops after the log.
     */
    override fun onClick(view: View, position: Int) {
        Log.e("myLog", " " + position)
        if (position == 2)
            startActivity(Intent(context, AskReceiptActivity::class.java))
    }


}
