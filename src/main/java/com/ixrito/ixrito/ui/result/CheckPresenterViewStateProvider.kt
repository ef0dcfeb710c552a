/*
 * Supplies CheckPresenter's view state: each call returns a new ICheckView$$State that records and
 * forwards view commands.
 */
package com.ixrito.ixrito.ui.result

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `CheckPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICheckView$$State`()
    }
}
