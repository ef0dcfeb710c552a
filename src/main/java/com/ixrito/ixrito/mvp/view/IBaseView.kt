/*
 * Shared view callbacks for success, progress indicator visibility and error messages, extended by
 * IAuthView and IFeedbackView.
 */
package com.ixrito.ixrito.mvp.view

import com.arellomobile.mvp.MvpView

interface IBaseView : MvpView {

    fun onSuccess()
    fun showProgressBar()
    fun hideProgressBar()
    fun onError(error: String)

}
