/*
 * Supplies the presenter's view state, and each call to getViewState builds a new
 * IReceiptReportView$$State.
 */
package com.ixrito.ixrito.ui.receipt_report

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReceiptReportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IReceiptReportView$$State`()
    }
}
