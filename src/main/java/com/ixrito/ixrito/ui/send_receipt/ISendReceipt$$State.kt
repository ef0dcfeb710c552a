/*
 * Implements ISendReceipt as the Moxy view state for SendReceiptPresenter. Each view method wraps
 * its call and arguments in a command, hands it to mViewCommands so it is kept for views that
 * attach later, then forwards the call to every attached view. Every command uses
 * AddToEndStrategy, so each call is appended to the queue and replayed in order rather than
 * replacing an earlier one of the same kind.
 */
package com.ixrito.ixrito.ui.send_receipt

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Ugd
import java.util.ArrayList

class `ISendReceipt$$State` : MvpViewState<ISendReceipt>(), ISendReceipt {
    /**
     * With no attached view the method returns right after beforeApply, so the command stays
     * queued for replay but afterApply is not reached.
     */
    override fun setDgd(list: ArrayList<Dgd>) {
        val setDgdCommand = SetDgdCommand(list)
        // Queued before applying, so a view that attaches later still receives this list.
        mViewCommands.beforeApply(setDgdCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setDgd(list)

        }
        // Lets the command's strategy update the queue once all attached views have run the call.
        mViewCommands.afterApply(setDgdCommand)
    }

    override fun setUgd(list: ArrayList<Ugd>) {
        val setUgdCommand = SetUgdCommand(list)
        mViewCommands.beforeApply(setUgdCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setUgd(list)

        }
        mViewCommands.afterApply(setUgdCommand)

    }

    override fun showCustomerForm() {
        val showCustomerFormCommand = ShowCustomerFormCommand()
        mViewCommands.beforeApply(showCustomerFormCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showCustomerForm()

        }
        mViewCommands.afterApply(showCustomerFormCommand)
    }

    override fun customerFiled() {
        val customerFiledCommand = CustomerFiledCommand()
        mViewCommands.beforeApply(customerFiledCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.customerFiled()

        }
        mViewCommands.afterApply(customerFiledCommand)
    }

    /**
     * The methods below follow the same steps as setDgd: queue the command, stop when no view is
     * attached, call each view, then afterApply.
     */
    override fun onSuccess() {
        val viewCommand = OnSuccessCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onSuccess()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Show and hide are queued as separate commands, so a view attaching later replays both in the
     * order they were called and ends in the last state.
     */
    override fun showProgressBar() {
        val viewCommand = ShowProgressBarCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showProgressBar()
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun hideProgressBar() {
        val viewCommand = HideProgressBarCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideProgressBar()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * The message is captured in the command, so a view attached later sees the same text.
     */
    override fun onError(error: String) {
        val viewCommand = OnErrorCommand(error)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onError(error)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Each command holds the arguments of one call, and apply replays that call on the given view.
     */
    inner class OnErrorCommand(val error: String) :
            ViewCommand<ISendReceipt>("onError", AddToEndStrategy::class.java) {
        override fun apply(view: ISendReceipt) {
            view.onError(error)

        }


    }

    inner class HideProgressBarCommand : ViewCommand<ISendReceipt>("hideProgressBar", AddToEndStrategy::class.java) {
        override fun apply(view: ISendReceipt) {
            view.hideProgressBar()
        }


    }

    inner class ShowProgressBarCommand : ViewCommand<ISendReceipt>("showProgressBar", AddToEndStrategy::class.java) {
        override fun apply(view: ISendReceipt) {
            view.showProgressBar()
        }


    }

    inner class OnSuccessCommand : ViewCommand<ISendReceipt>("onSuccess", AddToEndStrategy::class.java) {
        override fun apply(view: ISendReceipt) {
            view.onSuccess()
        }


    }

    inner class CustomerFiledCommand : ViewCommand<ISendReceipt>("customerFiled", AddToEndStrategy::class.java) {
        override fun apply(view: ISendReceipt) {
            view.customerFiled()
        }

    }

    inner class ShowCustomerFormCommand : ViewCommand<ISendReceipt>("showCustomerForm", AddToEndStrategy::class.java) {
        override fun apply(view: ISendReceipt) {
            view.showCustomerForm()
        }
    }

    /**
     * Holds a reference to the list the presenter passed, not a copy, so a replay shows that list
     * as it is at replay time.
     */
    inner class SetUgdCommand(val list: ArrayList<Ugd>) :
            ViewCommand<ISendReceipt>("setUgd", AddToEndStrategy::class.java) {
        override fun apply(view: ISendReceipt) {
            view.setUgd(list)

        }

    }

    inner class SetDgdCommand(val list: ArrayList<Dgd>) :
            ViewCommand<ISendReceipt>("setDgd", AddToEndStrategy::class.java) {
        override fun apply(view: ISendReceipt) {
            view.setDgd(list)

        }

    }


}
