/*
 * Shows one of four fixed help screens, chosen by an integer type stored in the fragment's
 * arguments. The companion factory writes the type into a Bundle. onCreateView inflates the shared
 * layout and passes it to initUi, which reads the type back. displayView then fills the title,
 * image and content text from string and drawable resources. Whenever arguments are present, the
 * OK button is also wired to pop the back stack.
 */
package com.ixrito.ixrito.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrito.ixrito.R

class QuestionFragment : Fragment() {

    companion object {
        val BUNDLE_TYPE = "bundle_type"

        val BUNDLE_TYPE_MARK = 1
        val BUNDLE_TYPE_LABEL = 2
        val BUNDLE_TYPE_LAW = 3
        val BUNDLE_TYPE_LAW_SECOND = 4

        /**
         * The type goes into arguments rather than a constructor parameter, so it survives when
         * the framework recreates the fragment through its no-argument constructor.
         */
        fun newInstance(type: Int): QuestionFragment {
            val fragment = QuestionFragment()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_question, container, false)
        initUi(view)
        return view
    }

    private fun initUi(view: View) {
        if (arguments != null) {
            // A missing key yields 0, which matches no branch in displayView, so the inflated
            // layout is shown unchanged except that the OK button is wired.
            val type = arguments!!.getInt(BUNDLE_TYPE, 0)
            displayView(view, type)
        }

    }

    private fun displayView(view: View, type: Int) {
        when {
            type == BUNDLE_TYPE_MARK -> displayMark(view)
            type == BUNDLE_TYPE_LABEL -> displayLabel(view)
            type == BUNDLE_TYPE_LAW -> displayLaw(view)
            type == BUNDLE_TYPE_LAW_SECOND -> displayLawSecond(view)
        }
        // popBackStack undoes the latest back-stack transaction, so this button closes the
        // fragment only when it was shown through a transaction added to the back stack.
        view.findViewById<TextView>(R.id.btn_ok).setOnClickListener({ fragmentManager!!.popBackStack() })
    }

    private fun displayMark(view: View) {
        view.findViewById<TextView>(R.id.tv_title).text = resources.getText(R.string.report_duplicate_popup_barcode_info)
        // The context is non-null here because onCreateView runs while the fragment is attached;
        // if it were called when detached, the !! would throw.
        view.findViewById<ImageView>(R.id.iv_image).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.report_load_barcode_example))
        view.findViewById<TextView>(R.id.tv_content_text).text = resources.getText(R.string.report_duplicate_popup_barcode_hint)
        // Only the two barcode branches set gravity in code, so the law branches keep whatever
        // gravity the layout gives tv_content_text.
        view.findViewById<TextView>(R.id.tv_content_text).gravity = Gravity.CENTER
    }

    private fun displayLabel(view: View) {
        view.findViewById<TextView>(R.id.tv_title).text = resources.getText(R.string.report_duplicate_popup_barcode_info)
        view.findViewById<ImageView>(R.id.iv_image).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.report_load_label_example))
        view.findViewById<TextView>(R.id.tv_content_text).text = resources.getText(R.string.report_duplicate_popup_label_hint)
        view.findViewById<TextView>(R.id.tv_content_text).gravity = Gravity.CENTER
    }

    /**
     * Unlike the barcode branches, this sets no image, so iv_image keeps its layout state. The
     * resource text goes through Html.fromHtml, so any markup in it is rendered rather than shown
     * literally.
     */
    private fun displayLaw(view: View) {
        val text = "" +
                "${resources.getText(R.string.report_duplicate_law_rk_text)}"
        view.findViewById<TextView>(R.id.tv_title).text = resources.getText(R.string.report_duplicate_law_rk_caption)
        view.findViewById<TextView>(R.id.tv_content_text).text = Html.fromHtml(text)
    }

    @SuppressLint("SetTextI18n")
    private fun displayLawSecond(view: View) {
        // Html.fromHtml treats "\n" as whitespace, so the blank line between the two sections is
        // written as two <br> tags.
        val text = "" +
                "${resources.getText(R.string.report_duplicate_law_rk_state645)}" +
                "<br>" +
                "<br>" +
                "${resources.getText(R.string.report_duplicate_law_rk_text)}"
        view.findViewById<TextView>(R.id.tv_title).text = resources.getText(R.string.report_duplicate_law_rk_caption)
        view.findViewById<TextView>(R.id.tv_content_text).text = Html.fromHtml(text)
    }

}
