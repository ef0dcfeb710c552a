/*
 * Implements ICheckView as a recorder that CheckPresenter talks to instead of a real view. Each
 * method wraps its arguments in a matching inner ViewCommand, registers it in mViewCommands, then
 * calls the same method on every attached view in mViews. All commands use AddToEndStrategy, so in
 * Moxy each call is appended to the queue replayed to views that attach later. The inner command
 * classes only keep one call's arguments so it can be repeated.
 */
package com.ixrito.ixrito.ui.result

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.ixrito.ixrito.models.CheckResponse

open class `ICheckView$$State` : MvpViewState<ICheckView>(), ICheckView {

    /**
     * Same pattern as every method below: record the command, deliver it to attached views, then
     * report it as applied.
     */
    override fun showValidView(item: CheckResponse) {

        val command = ShowValidViewCommand(item)
        // beforeApply runs before the empty check, so the command is queued even when no view is
        // attached and can be replayed once one is.
        mViewCommands.beforeApply(command)
        // mViews is null or empty while no view is attached; returning here also skips afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Each attached view gets the direct call with the original item, not the command object.
        for (view in mViews) {
            view.showValidView(item)
        }

        // Lets the strategy update the queue after delivery; with AddToEndStrategy the command
        // stays queued.
        mViewCommands.afterApply(command)
    }

    override fun showFakeView(item: CheckResponse) {

        val command = ShowFakeViewCommand(item)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showFakeView(item)
        }

        mViewCommands.afterApply(command)
    }

    override fun errorMessage(idString: Int) {

        val command = ErrorMessageCommand(idString)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.errorMessage(idString)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The day, hour and minute strings arrive already worked out by CheckPresenter's 429 branch.
     */
    override fun errorToManyRequests(day: String, hour: String, minute: String) {

        val command = ErrorToManyRequestsCommand(day, hour, minute)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.errorToManyRequests(day, hour, minute)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * This and the methods below come from IScannerCodeView rather than ICheckView, but are
     * recorded and delivered the same way.
     */
    override fun setOnCheckItem(check: String) {

        val command = SetOnCheckItemCommand(check)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setOnCheckItem(check)
        }

        mViewCommands.afterApply(command)
    }

    override fun errorPayment() {
        val command = ErrorPaymentCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.errorPayment()
        }
        mViewCommands.afterApply(command)
    }

    override fun errorStoreEmpty() {
        val command = ErrorStoreEmptyCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.errorStoreEmpty()
        }
        mViewCommands.afterApply(command)
    }

    override fun errorSRC() {
        val command = ErrorSRCCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.errorSRC()
        }
        mViewCommands.afterApply(command)
    }

    override fun onSuccess() {
        val command = OnSuccessCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onSuccess()
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgressBar() {
        val command = ShowProgressBarCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showProgressBar()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideProgressBar() {
        val command = HideProgressBarCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideProgressBar()
        }
        mViewCommands.afterApply(command)
    }

    override fun onError(error: String) {
        val command = OnErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onError(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The string names the command; the class keeps error so apply can repeat onError on a view
     * attached later.
     */
    inner class OnErrorCommand(val error: String) : ViewCommand<ICheckView>("onError", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.onError(error)
        }

    }

    /**
     * Commands without arguments replay their call as is; since AddToEndStrategy keeps every copy,
     * repeated show and hide calls are all replayed in order.
     */
    inner class HideProgressBarCommand : ViewCommand<ICheckView>("hideProgressBar", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.hideProgressBar()
        }

    }

    inner class ShowProgressBarCommand : ViewCommand<ICheckView>("showProgressBar", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.showProgressBar()
        }

    }

    inner class OnSuccessCommand : ViewCommand<ICheckView>("onSuccess", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.onSuccess()
        }

    }

    inner class ErrorSRCCommand : ViewCommand<ICheckView>("errorSRC", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.errorSRC()
        }

    }

    inner class ErrorStoreEmptyCommand : ViewCommand<ICheckView>("errorStoreEmpty", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.errorStoreEmpty()
        }

    }

    inner class ErrorPaymentCommand : ViewCommand<ICheckView>("errorPayment", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.errorPayment()
        }

    }

    /**
     * Keeps the joined series-and-number string so a later view still receives it.
     */
    inner class SetOnCheckItemCommand(val check: String) : ViewCommand<ICheckView>("setOnCheckItem", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.setOnCheckItem(check)
        }

    }

    /**
     * Keeps the three display strings so a view attached after a 429 response still receives the
     * wait time.
     */
    inner class ErrorToManyRequestsCommand(val day: String, val hour: String, val minute: String) : ViewCommand<ICheckView>("errorToManyRequests", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.errorToManyRequests(day, hour, minute)
        }

    }

    inner class ErrorMessageCommand(val idString: Int) : ViewCommand<ICheckView>("errorMessage", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.errorMessage(idString)
        }

    }

    /**
     * Holds the CheckResponse reference it was given; apply hands that same object to the view.
     */
    inner class ShowFakeViewCommand(val item: CheckResponse) : ViewCommand<ICheckView>("showFakeView", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.showFakeView(item)
        }

    }

    inner class ShowValidViewCommand(val item: CheckResponse) : ViewCommand<ICheckView>("showValidView", AddToEndStrategy::class.java) {
        override fun apply(view: ICheckView) {
            view.showValidView(item)
        }

    }

}
