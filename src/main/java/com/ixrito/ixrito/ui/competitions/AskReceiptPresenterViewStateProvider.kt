/*
 * Supplies AskReceiptPresenter's viewState: each call returns a new IAskReceiptView$$State that
 * records and forwards view commands.
 */
package com.ixrito.ixrito.ui.competitions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `AskReceiptPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> {
		return `IAskReceiptView$$State`()
	}

}
