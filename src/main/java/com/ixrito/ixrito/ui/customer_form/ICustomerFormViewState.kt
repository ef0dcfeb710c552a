/*
 * Sits between CustomerFormPresenter and its views. Each view method wraps the call in a command,
 * records it in mViewCommands, and forwards it to every attached view. The commands use
 * AddToEndStrategy, so each one is appended to the stored queue, which the library replays to
 * views that attach later. Calls made while no view is attached are only stored.
 */
package com.ixrito.ixrito.ui.customer_form

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `ICustomerFormView$$State`: MvpViewState<ICustomerFormView>(), ICustomerFormView{
    override fun onSuccess() {
        var command = OnSuccessCommand()
        // Recording happens before delivery, whether or not a view is attached; afterApply runs
        // only when at least one view has received the call.
        mViewCommands.beforeApply(command)
        mViews?.let{ if(!it.isEmpty()){
            for(view in mViews)
                view.onSuccess()
            mViewCommands.afterApply(command)
        }}
    }
    override fun showProgressBar() {
        var command = ShowProgressBarCommand()
        mViewCommands.beforeApply(command)
        mViews?.let{ if(!it.isEmpty()){
            for(view in mViews)
                view.showProgressBar()
            mViewCommands.afterApply(command)
        }}
    }

    override fun hideProgressBar() {
        var command = HideProgressBarCommand()
        mViewCommands.beforeApply(command)
        mViews?.let{ if(!it.isEmpty()){
            for(view in mViews)
                view.hideProgressBar()
            mViewCommands.afterApply(command)
        }}
    }

    override fun onError(error: String) {
        // The message is kept inside the command so that a replay shows the same text.
        var command = OnErrorCommand(error)
        mViewCommands.beforeApply(command)
        mViews?.let{ if(!it.isEmpty()){
            for(view in mViews)
                view.onError(error)
            mViewCommands.afterApply(command)
        }}
    }


    inner class OnErrorCommand(val error: String): ViewCommand<ICustomerFormView>("onError", AddToEndStrategy::class.java){
        /**
         * Called on replay; a null view throws.
         */
        override fun apply(view: ICustomerFormView?) {
            view!!.onError(error)
        }
    }
    inner class ShowProgressBarCommand: ViewCommand<ICustomerFormView>("showProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: ICustomerFormView?) {
            view!!.showProgressBar()
        }
    }
    inner class HideProgressBarCommand: ViewCommand<ICustomerFormView>("hideProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: ICustomerFormView?) {
            view!!.hideProgressBar()
        }
    }
    inner class OnSuccessCommand: ViewCommand<ICustomerFormView>("onSuccess", AddToEndStrategy::class.java){
        override fun apply(view: ICustomerFormView?) {
            view!!.onSuccess()
        }
    }
}
