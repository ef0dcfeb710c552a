package com.ixrito.ixrito.mvp.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.ixrito.ixrito.mvp.view.`IAuthView$$State`

/**
 * Gives each presenter a fresh IAuthView$$State to hold its view commands.
 */
open class `AuthPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IAuthView$$State`()
    }

}
