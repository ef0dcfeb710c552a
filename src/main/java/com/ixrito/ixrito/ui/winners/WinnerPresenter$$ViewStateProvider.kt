/*
 * Supplies WinnerPresenter's view state and returns a new IWinnerView$$State on each call.
 */
package com.ixrito.ixrito.ui.winners

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `WinnerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IWinnerView$$State`()
    }
}
