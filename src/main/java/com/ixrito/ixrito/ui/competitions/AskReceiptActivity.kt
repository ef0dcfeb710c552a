/*
 * Shows the receipt-competition info screen: it sets up a toolbar with a back button, renders an
 * HTML description into a TextView and another HTML string into a WebView, and opens
 * WinnersActivity from a button. On creation it asks AskReceiptPresenter for the current
 * competition, and the presenter answers through the IAskReceiptView callbacks. Of these
 * callbacks, only dontHaveCompetition changes the screen, by revealing the finished-competition
 * text. The layout must be set before initUi, since every view lookup goes through findViewById on
 * the inflated content.
 */
package com.ixrito.ixrito.ui.competitions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.ixrito.ixrito.R
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.winners.WinnersActivity

class AskReceiptActivity :BaseActivity(), IAskReceiptView{
    override fun onSuccess() {
        //nothing
    }

    override fun onError(error: String) {
        //nothing
    }

    /**
     * Reached when the presenter finds no running or upcoming competition window.
     */
    override fun dontHaveCompetition() {
        findViewById<TextView>(R.id.tv_competition_finish_description).visibility = View.VISIBLE
    }

    override fun buttonActive() {
        //nothing
    }

    override fun buttonVisible() {
        //nothing
    }

    override fun hideProgressBar() {
        //nothing
    }
    override fun showProgressBar() {
        //nothing
    }

    /**
     * Filled in by the presenter binder, not constructed here; being lateinit, reading it before
     * binding throws.
     */
    @InjectPresenter
    lateinit var mPresente: AskReceiptPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_receipt)
        initUi()
        // Starts the date check that ends in one of the view callbacks above.
        checkCompetitions()
    }

    private fun checkCompetitions() {
        mPresente.getCompetitions()
    }

    private fun initUi() {

        findViewById<ImageView>(R.id.btn_back_toolbar).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_toolbar_title).text = resources.getText(R.string.competition_ask_check_about_nav_caption)
        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.tv_description_message).text = Html.fromHtml(resources.getString(R.string.competition_ask_check_about_competition_block), Html.FROM_HTML_MODE_LEGACY)
        } else {
            findViewById<TextView>(R.id.tv_description_message).text = Html.fromHtml(resources.getString(R.string.competition_ask_check_about_competition_block))
        }
        findViewById<WebView>(R.id.tv_about_competition_description).settings.javaScriptEnabled = true
        val description = resources.getString(R.string.competition_ask_check_about_competition_description)
        findViewById<WebView>(R.id.tv_about_competition_description).loadDataWithBaseURL("", description, "text/html", "UTF-8", "")
        findViewById<Button>(R.id.btn_winners).setOnClickListener {
            val intent = Intent(this, WinnersActivity::class.java)
            startActivity(intent)
        }


    }
}
