/*
 * Stands between a presenter and any attached IReceiptReportView: each of the seven interface
 * calls wraps its arguments in a ViewCommand, hands it to the command queue, then forwards the
 * call to every view currently attached. Each inner command class pairs a method-name tag with
 * AddToEndStrategy and replays one call on a view. Because that strategy keeps queued commands, a
 * view that attaches later receives the same calls in the order they were made.
 */
package com.ixrito.ixrito.ui.receipt_report

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.ReportType
import com.ixrito.ixrito.models.Ugd

class `IReceiptReportView$$State` : MvpViewState<IReceiptReportView>(), IReceiptReportView {

    override fun setReportTypes(reportTypes: ArrayList<ReportType>) {
        var command = SetReportTypesCommand(reportTypes)
        // beforeApply runs first so AddToEndStrategy has queued the command even when the return
        // below skips every view.
        mViewCommands.beforeApply(command)

        // With no view attached the command still sits in the queue, so showProgressBar then
        // hideProgressBar called while detached reach the next view as show then hide, leaving the
        // bar hidden.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setReportTypes(reportTypes)
        }

        // afterApply lets the strategy act once the views have run the call; AddToEndStrategy
        // leaves the queued command in place.
        mViewCommands.afterApply(command)
    }

    override fun setDgd(list: ArrayList<Dgd>) {
        var command = SetDgdCommand(list)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setDgd(list)
        }

        mViewCommands.afterApply(command)
    }

    override fun setUgd(list: ArrayList<Ugd>) {
        var command = SetUgdCommand(list)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setUgd(list)
        }

        mViewCommands.afterApply(command)
    }


    override fun onSuccess() {
        var command = OnSuccessCommand()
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
        var command = ShowProgressBarCommand()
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
        var command = HideProgressBarCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideProgressBar()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Errors are queued like every other call, so each one is shown again to a view that attaches
     * after it was sent.
     */
    override fun onError(error: String) {
        var command = OnErrorCommand(error)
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
     * The string tag names the interface method this command replays; AddToEndStrategy appends the
     * command to the queue on every call.
     */
    inner class OnErrorCommand(val error: String) : ViewCommand<IReceiptReportView>(
            "onError",
            AddToEndStrategy::class.java) {

        override fun apply(view: IReceiptReportView) {
            view.onError(error)
        }
    }

    inner class HideProgressBarCommand : ViewCommand<IReceiptReportView>(
            "hideProgressBar",
            AddToEndStrategy::class.java) {

        override fun apply(view: IReceiptReportView) {
            view.hideProgressBar()
        }
    }

    inner class ShowProgressBarCommand : ViewCommand<IReceiptReportView>(
            "showProgressBar",
            AddToEndStrategy::class.java) {

        override fun apply(view: IReceiptReportView) {
            view.showProgressBar()
        }
    }

    inner class OnSuccessCommand : ViewCommand<IReceiptReportView>(
            "onSuccess",
            AddToEndStrategy::class.java) {

        override fun apply(view: IReceiptReportView) {
            view.onSuccess()
        }
    }

    /**
     * The command keeps the list object it was given, so a replay hands the view that same
     * instance, including any later changes made to it.
     */
    inner class SetUgdCommand(val list: ArrayList<Ugd>) : ViewCommand<IReceiptReportView>(
            "setUgd",
            AddToEndStrategy::class.java) {

        override fun apply(view: IReceiptReportView) {
            view.setUgd(list)
        }
    }

    inner class SetDgdCommand(val list: ArrayList<Dgd>) : ViewCommand<IReceiptReportView>(
            "setDgd",
            AddToEndStrategy::class.java) {

        override fun apply(view: IReceiptReportView) {
            view.setDgd(list)
        }
    }

    inner class SetReportTypesCommand(val reportTypes: ArrayList<ReportType>) : ViewCommand<IReceiptReportView>(
            "setReportTypes",
            AddToEndStrategy::class.java) {

        override fun apply(view: IReceiptReportView) {
            view.setReportTypes(reportTypes)
        }
    }
}
