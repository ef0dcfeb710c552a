package com.ixrito.ixrito.mvp.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.ixrito.ixrito.mvp.view.`IFeedbackView$$State`

/**
 * Gives each presenter a fresh IFeedbackView$$State to hold its view commands.
 */
open class `FeedBackPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IFeedbackView$$State`()
    }

}
