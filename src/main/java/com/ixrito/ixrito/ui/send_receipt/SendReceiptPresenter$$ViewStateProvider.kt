/*
 * Supplies a new ISendReceipt$$State as the view state of SendReceiptPresenter, so its viewState
 * calls are queued and replayed.
 */
package com.ixrito.ixrito.ui.send_receipt

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SendReceiptPresenter$$ViewStateProvider` : ViewStateProvider() {

    public override fun getViewState(): MvpViewState<out MvpView> =
            `ISendReceipt$$State`()
}
