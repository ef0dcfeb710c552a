/*
 * Supplies Moxy with the view state for ReceiptHistoryPresenter by returning a fresh
 * IReceiptHistoryView$$State on each request.
 */
package com.ixrito.ixrito.ui.receipt_history

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReceiptHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IReceiptHistoryView$$State`()
}
