package com.ixrito.ixrito.mvp.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.ixrito.ixrito.mvp.view.`IAboutIxritoView$$State`

/**
 * Gives each presenter a fresh IAboutIxritoView$$State to hold its view commands.
 */
open class `AboutIxritoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IAboutIxritoView$$State`()
    }

}
