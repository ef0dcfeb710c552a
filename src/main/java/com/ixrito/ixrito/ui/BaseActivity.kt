/*
 * Base for the app's screens: applies the saved language as the locale when the screen is created,
 * wraps the context for Calligraphy fonts, and keeps a single progress dialog that can be shown
 * and hidden repeatedly.
 */
package com.ixrito.ixrito.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.arellomobile.mvp.MvpAppCompatActivity
import com.ixrito.ixrito.getLanguage
import com.ixrito.ixrito.showProgressDialog

import java.util.Locale

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

/**
 * Base Activity for all activities in project.
 */

@SuppressLint("Registered")
@Suppress("DEPRECATION")
open class BaseActivity : MvpAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before a subclass calls setContentView, so its layout and strings resolve in
        // the chosen language.
        val locale = Locale(getLanguage(this))
        Locale.setDefault(locale)
        val configuration = baseContext.resources.configuration
        configuration.setLocale(locale)
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }


    /**
     * Created on the first showProgress call and kept afterwards; hideProgress only dismisses it,
     * so later calls reuse the same dialog.
     */
    private var progress: Dialog? = null


    fun showProgress() {
        if (progress == null) {
            progress = showProgressDialog(this)
        } else {
            progress!!.show()
        }
    }

    fun hideProgress() {
        if (progress != null) {
            progress!!.dismiss()
        }
    }
}
