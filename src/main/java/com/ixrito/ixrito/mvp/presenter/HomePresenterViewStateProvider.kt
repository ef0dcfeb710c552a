/*
 * Gives Moxy the view state for HomePresenter, creating a new IHomeView$$State on each
 * getViewState call.
 */
package com.ixrito.ixrito.mvp.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.ixrito.ixrito.mvp.view.`IHomeView$$State`

class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IHomeView$$State`()
}
