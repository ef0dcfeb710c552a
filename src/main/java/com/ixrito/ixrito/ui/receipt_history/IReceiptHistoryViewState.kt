/*
 * Records every IReceiptHistoryView call as a command, so a presenter can drive its view even
 * while no view is attached. Each override builds the matching command, passes it to
 * mViewCommands.beforeApply, forwards the call to every attached view and then calls afterApply.
 * When no view is attached, the method returns right after beforeApply, and the command stays
 * queued. All commands use AddToEndStrategy, so repeated calls pile up in their original order and
 * are replayed to a view when it attaches.
 */
package com.ixrito.ixrito.ui.receipt_history

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.ixrito.ixrito.models.Receipt
import com.ixrito.ixrito.models.Stat

import java.util.ArrayList

/**
 * Implements the view interface itself, so the presenter calls these methods exactly as it would
 * call the view.
 */
open class `IReceiptHistoryView$$State` : MvpViewState<IReceiptHistoryView>(), IReceiptHistoryView{

    override fun setStatistic(stat: Stat) {
        val command = SetStatisticCommand(stat)
        mViewCommands.beforeApply(command)
        // This return skips afterApply, so the command is only recorded and not delivered now. A
        // view attached later receives it on replay. The same pattern repeats in every method
        // below.
        if (mViews == null || mViews.isEmpty()) return
        // With several attached views, each one gets the call in the order they are held in
        // mViews.
        for (view in mViews) {
            view.setStatistic(stat)
        }
        mViewCommands.afterApply(command)
    }

    override fun setReceipts(list: ArrayList<Receipt>) {
        // The command stores the same list reference, so any later change to that list is visible
        // when the command is replayed.
        val command = SetReceiptsCommand(list)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.setReceipts(list)
        }
        mViewCommands.afterApply(command)
    }

    override fun onLoadComplete() {
        val command = OnLoadCompleteCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.onLoadComplete()
        }
        mViewCommands.afterApply(command)
    }

    override fun onLoadedAll() {
        val command = OnLoadedAllCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.onLoadedAll()
        }
        mViewCommands.afterApply(command)
    }

    override fun onSuccess() {
        val command = OnSuccessCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.onSuccess()
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgressBar() {
        val command = ShowProgressBarCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showProgressBar()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideProgressBar() {
        val command = HideProgressBarCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.hideProgressBar()
        }
        mViewCommands.afterApply(command)
    }

    override fun onError(error: String) {
        val command = OnErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.onError(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command holds the arguments of one call and a tag equal to the method name. apply
     * repeats exactly that call on the view it is given.
     */
    inner class SetStatisticCommand(@JvmField val stat: Stat) : ViewCommand<IReceiptHistoryView>("setStatistic", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IReceiptHistoryView) {
            mvpView.setStatistic(stat)
        }
    }

    inner class SetReceiptsCommand(@JvmField val list: ArrayList<Receipt>) : ViewCommand<IReceiptHistoryView>("setReceipts", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IReceiptHistoryView) {
            mvpView.setReceipts(list)
        }
    }

    /**
     * Commands without arguments are still separate objects per call, so under AddToEndStrategy
     * every call adds one more entry to the queue.
     */
    inner class OnLoadCompleteCommand : ViewCommand<IReceiptHistoryView>("onLoadComplete", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IReceiptHistoryView) {
            mvpView.onLoadComplete()
        }
    }

    inner class OnLoadedAllCommand : ViewCommand<IReceiptHistoryView>("onLoadedAll", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IReceiptHistoryView) {
            mvpView.onLoadedAll()
        }
    }

    inner class OnSuccessCommand : ViewCommand<IReceiptHistoryView>("onSuccess", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IReceiptHistoryView) {
            mvpView.onSuccess()
        }
    }

    inner class ShowProgressBarCommand : ViewCommand<IReceiptHistoryView>("showProgressBar", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IReceiptHistoryView) {
            mvpView.showProgressBar()
        }
    }

    inner class HideProgressBarCommand : ViewCommand<IReceiptHistoryView>("hideProgressBar", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IReceiptHistoryView) {
            mvpView.hideProgressBar()
        }
    }

    /**
     * The error text is kept, so a view that attaches after a failure still receives onError with
     * the same message.
     */
    inner class OnErrorCommand(@JvmField val error: String) : ViewCommand<IReceiptHistoryView>("onError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IReceiptHistoryView) {
            mvpView.onError(error)
        }
    }
}
