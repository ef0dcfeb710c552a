/*
 * Sits between a presenter and its IScannerCodeView instances, using Moxy's MvpViewState. Each
 * interface call becomes a ViewCommand that is recorded in mViewCommands and then passed to every
 * attached view. All commands use AddToEndStrategy, so each call is queued in call order and
 * replayed through apply() to a view that attaches later. Commands are recorded even when no view
 * is attached, so a recreated screen still gets them. It also relays onSuccess, the two
 * progress-bar calls and onError, so IBaseView must declare those.
 */
package com.ixrito.ixrito.mvp.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `IScannerCodeView$$State` : MvpViewState<IScannerCodeView>(), IScannerCodeView
{
    // Keeps the check string, so a replay passes the same value the presenter sent. The
    // "setOnCheckItem" tag names the command for the strategy.
    inner class SetOnCheckItemCommand(val check: String)
        : ViewCommand<IScannerCodeView>("setOnCheckItem", AddToEndStrategy::class.java)
    {
        override fun apply(view: IScannerCodeView)
        {
            view.setOnCheckItem(check)
        }
    }

    override fun setOnCheckItem(check: String)
    {
        val command = SetOnCheckItemCommand(check)

        // beforeApply queues the command before any delivery. It runs even when no view exists, so
        // the call is kept for replay.
        mViewCommands.beforeApply(command)

        // With no attached view the method returns here and skips afterApply. The command stays
        // queued and reaches the next view that attaches.
        if (mViews == null || mViews.isEmpty()) return

        // Live views are called directly rather than through command.apply. The effect is the
        // same, but a change made to apply() will not show up here.
        for (view: IScannerCodeView in mViews)
        {
            view.setOnCheckItem(check)
        }
        // afterApply runs only after every attached view has received the call, giving the
        // strategy a hook once delivery is done.
        mViewCommands.afterApply(command)
    }

    // Carries no data, so every replayed errorPayment is identical. Each call still adds another
    // entry to the queue.
    inner class ErrorPaymentCommand()
        : ViewCommand<IScannerCodeView>("errorPayment", AddToEndStrategy::class.java)
    {
        override fun apply(view: IScannerCodeView)
        {
            view.errorPayment()
        }
    }

    override fun errorPayment()
    {
        val command = ErrorPaymentCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view: IScannerCodeView in mViews)
        {
            view.errorPayment()
        }
        mViewCommands.afterApply(command)
    }

    inner class ErrorStoreEmptyCommand()
        : ViewCommand<IScannerCodeView>("errorStoreEmpty", AddToEndStrategy::class.java)
    {
        override fun apply(view: IScannerCodeView)
        {
            view.errorStoreEmpty()
        }
    }

    override fun errorStoreEmpty()
    {
        val command = ErrorStoreEmptyCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view: IScannerCodeView in mViews)
        {
            view.errorStoreEmpty()
        }
        mViewCommands.afterApply(command)
    }

    // Like the other error commands, repeated errorSRC calls are not merged. Three calls replay
    // three times.
    inner class ErrorSRCCommand() : ViewCommand<IScannerCodeView>("errorSRC", AddToEndStrategy::class.java)
    {
        override fun apply(view: IScannerCodeView)
        {
            view.errorSRC()
        }
    }

    override fun errorSRC()
    {
        val command = ErrorSRCCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view: IScannerCodeView in mViews)
        {
            view.errorSRC()
        }
        mViewCommands.afterApply(command)
    }

    // onSuccess comes from IBaseView but is queued through this same state, so it is replayed like
    // the scanner calls.
    inner class OnSuccessCommand() : ViewCommand<IScannerCodeView>("onSuccess", AddToEndStrategy::class.java)
    {
        override fun apply(view: IScannerCodeView)
        {
            view.onSuccess()
        }
    }

    override fun onSuccess()
    {
        val command = OnSuccessCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view: IScannerCodeView in mViews)
        {
            view.onSuccess()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowProgressBarCommand() : ViewCommand<IScannerCodeView>("showProgressBar", AddToEndStrategy::class.java)
    {
        override fun apply(view: IScannerCodeView)
        {
            view.showProgressBar()
        }
    }

    // Showing and hiding the progress bar are separate queued commands, so replay runs them in the
    // original order. For example, show, hide, show leaves the bar visible, matching the last
    // call.
    override fun showProgressBar()
    {
        val command = ShowProgressBarCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view: IScannerCodeView in mViews)
        {
            view.showProgressBar()
        }
        mViewCommands.afterApply(command)
    }

    inner class HideProgressBarCommand() : ViewCommand<IScannerCodeView>("hideProgressBar", AddToEndStrategy::class.java)
    {
        override fun apply(view: IScannerCodeView) {
            view.hideProgressBar()
        }
    }

    override fun hideProgressBar()
    {
        val command = HideProgressBarCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view: IScannerCodeView in mViews)
        {
            view.hideProgressBar()
        }
        mViewCommands.afterApply(command)
    }

    // Keeps the error text, so a replayed onError shows the original message and not a later one.
    inner class OnErrorCommand(val error: String)
        : ViewCommand<IScannerCodeView>("onError", AddToEndStrategy::class.java)
    {
        override fun apply(view: IScannerCodeView) {
            view.onError(error)
        }
    }

    // Each message is queued separately. Two different errors both replay, in the order they were
    // raised.
    override fun onError(error: String)
    {
        val command = OnErrorCommand(error)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view: IScannerCodeView in mViews)
        {
            view.onError(error)
        }
        mViewCommands.afterApply(command)
    }
}
