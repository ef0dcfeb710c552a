/*
 * Each getViewState call returns a new IScannerCodeView$$State, the command-queuing view state
 * used for ScannerCodePresenter's views.
 */
package com.ixrito.ixrito.mvp.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.ixrito.ixrito.mvp.view.`IScannerCodeView$$State`

open class `ScannerCodePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IScannerCodeView$$State`()
    }
}
