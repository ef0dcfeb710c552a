/*
 * Shows a web view screen whose content and toolbar title depend on an integer type read from the
 * launching intent's extras. onCreate inflates the layout before initUi runs, which wires the back
 * button, turns on JavaScript and branches on that type. A type that matches none of the three
 * branches, or an intent without extras, leaves the web view unloaded.
 */
package com.ixrito.ixrito.ui.activities

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.ixrito.ixrito.EXTRA_BUSINESS
import com.ixrito.ixrito.EXTRA_FUND_BALANCE
import com.ixrito.ixrito.EXTRA_OFFERS
import com.ixrito.ixrito.EXTRA_WEBVIEW_TYPE
import com.ixrito.ixrito.R
import com.ixrito.ixrito.ui.BaseActivity

class WebViewActivity : BaseActivity() {

    /**
     * These lookups run on first access, so they must not be touched before setContentView in
     * onCreate has inflated the layout.
     */
    private val mBtnBack by lazy { findViewById<ImageView>(R.id.btn_back_toolbar) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_toolbar_title) }
    private val webView by lazy { findViewById<WebView>(R.id.web_view) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        initUi()
    }

    private fun initUi() {
        mBtnBack.setOnClickListener {
            onBackPressed()
        }
        webView.settings.javaScriptEnabled = true
        if (intent.extras != null) {
            val b = intent.extras
            // A missing key falls back to EXTRA_OFFERS, so the offers branch runs by default.
            val webviewType = b.getInt(EXTRA_WEBVIEW_TYPE, EXTRA_OFFERS)
            if (webviewType == EXTRA_OFFERS) {
                webView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "")
                webView.minimumHeight = webView.contentHeight
                // Keep the parent from stealing scroll gestures meant for the web view
                webView.setOnTouchListener { view, _ ->
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    false
                }
            } else if (webviewType == EXTRA_BUSINESS) {
                mTvTitle.text = ""
                webView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "")
            } else if (webviewType == EXTRA_FUND_BALANCE) {
                // Only this branch takes its title from a string resource and loads a remote page
                // instead of inline data.
                mTvTitle.text = this@WebViewActivity.resources.getText(R.string.payment_how_fund_balance)
                webView.loadUrl("https://payments.example/payment")
            }
        }
    }
}
