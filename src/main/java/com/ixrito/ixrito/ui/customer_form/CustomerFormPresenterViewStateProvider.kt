/*
 * Supplies a new ICustomerFormView$$State, which buffers view commands for CustomerFormPresenter.
 */
package com.ixrito.ixrito.ui.customer_form

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CustomerFormPresenter$$ViewStateProvider`: ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICustomerFormView$$State`()
    }
}
