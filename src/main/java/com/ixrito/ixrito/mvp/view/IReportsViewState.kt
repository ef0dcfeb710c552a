/*
 * Queues the IBaseView calls a reports view receives and forwards each of them to every attached
 * view. Each override builds a command, passes it to mViewCommands.beforeApply, calls the same
 * method on each view in mViews and then calls afterApply. Every command uses AddToEndStrategy, so
 * nothing is removed from the queue. A view that attaches later gets all past calls replayed in
 * order.
 */
package com.ixrito.ixrito.mvp.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

// Moxy view state; Moxy finds this class by its name.
class `IReportsView$$State`: MvpViewState<IReportsView>(), IReportsView{

    override fun onSuccess() {
        val command = OnSuccessCommand()
        mViewCommands.beforeApply(command)
        // When no view is attached the command is already queued, so only afterApply is skipped
        // and the call waits for the next attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onSuccess() }

        mViewCommands.afterApply(command)

    }
    override fun showProgressBar() {
        val command = ShowProgressBarCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.showProgressBar() }

        mViewCommands.afterApply(command)

    }
    override fun hideProgressBar() {
        val command = HideProgressBarCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.hideProgressBar() }

        mViewCommands.afterApply(command)

    }
    override fun onError(error: String) {
        val command = OnErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onError(error) }

        mViewCommands.afterApply(command)
    }



    /**
     * Each command stores its arguments and repeats the call in apply when the queue is replayed
     * to a newly attached view.
     */
    inner class OnSuccessCommand : ViewCommand<IReportsView>("onSuccess", AddToEndStrategy::class.java){
        override fun apply(view: IReportsView) {
            view.onSuccess()
        }
    }
    inner class ShowProgressBarCommand : ViewCommand<IReportsView>("showProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: IReportsView) {
            view.showProgressBar()
        }
    }
    inner class HideProgressBarCommand : ViewCommand<IReportsView>("hideProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: IReportsView) {
            view.hideProgressBar()
        }
    }
    inner class OnErrorCommand(val error: String) : ViewCommand<IReportsView>("onError", AddToEndStrategy::class.java){
        override fun apply(view: IReportsView) {
            view.onError(error)
        }
    }

}
