/*
 * Records every IWinnerView call as a command so the screen can be rebuilt when a view attaches
 * again. Each override wraps its arguments in one of the inner command classes and hands it to
 * mViewCommands. It then forwards the call to each attached view. Every command uses
 * AddToEndStrategy, so commands are appended and kept in call order. For example, a reattached
 * view is replayed showProgressBar, hideProgressBar, then setWinners in that order. Commands keep
 * a reference to the passed list, not a copy, so a replay sees the list as it is at replay time.
 */
package com.ixrito.ixrito.ui.winners

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Winner

class `IWinnerView$$State` : MvpViewState<IWinnerView>(), IWinnerView {

    /**
     * Every override below follows the same order: record the command, deliver it to views, then
     * call afterApply.
     */
    override fun onSuccess() {
        val command = OnSuccessCommand()
        // beforeApply runs before the view check, so the command is queued even with no view
        // attached and can be replayed later.
        mViewCommands!!.beforeApply(command)
        // With no attached view the method returns here, so afterApply is not reached for this
        // call.
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.onSuccess()
        }
        // afterApply lets the queue's strategy act once the command has reached the views.
        mViewCommands!!.afterApply(command)
    }

    override fun onError(error: String) {
        val command = OnErrorCommand(error)
        mViewCommands!!.beforeApply(command)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.onError(error)
        }
        mViewCommands!!.afterApply(command)
    }

    override fun isWinnerListEmpty() {
        val command = IsWinnerListEmptyCommand()
        mViewCommands!!.beforeApply(command)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.isWinnerListEmpty()
        }
        mViewCommands!!.afterApply(command)
    }

    override fun showProgressBar() {
        val command = ShowProgressBarCommand()
        mViewCommands!!.beforeApply(command)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showProgressBar()
        }
        mViewCommands!!.afterApply(command)
    }

    override fun hideProgressBar() {
        val command = HideProgressBarCommand()
        mViewCommands!!.beforeApply(command)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.hideProgressBar()
        }
        mViewCommands!!.afterApply(command)
    }

    override fun setDgd(list: ArrayList<Dgd>) {
        val command = SetDgdCommand(list)
        mViewCommands!!.beforeApply(command)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.setDgd(list)
        }
        mViewCommands!!.afterApply(command)
    }

    override fun setWinners(list: ArrayList<Winner>) {
        val command = SetWinnersCommand(list)
        mViewCommands!!.beforeApply(command)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.setWinners(list)
        }
        mViewCommands!!.afterApply(command)
    }


    /**
     * Stores the Dgd list so that apply can repeat setDgd on a view during replay.
     */
    inner class SetDgdCommand(val list: ArrayList<Dgd>)
        :ViewCommand<IWinnerView>("setDgd", AddToEndStrategy::class.java){

        override fun apply(view: IWinnerView) {
            view.setDgd(list)
        }
    }

    inner class SetWinnersCommand(val list: ArrayList<Winner>)
        :ViewCommand<IWinnerView>("setWinners", AddToEndStrategy::class.java){

        override fun apply(view: IWinnerView) {
            view.setWinners(list)
        }
    }

    /**
     * Carries no data, so a replay only signals the empty-list state again.
     */
    inner class IsWinnerListEmptyCommand()
        :ViewCommand<IWinnerView>("isWinnerListEmpty", AddToEndStrategy::class.java){

        override fun apply(view: IWinnerView) {
            view.isWinnerListEmpty()
        }
    }

    inner class OnSuccessCommand()
        :ViewCommand<IWinnerView>("onSuccess", AddToEndStrategy::class.java){
        override fun apply(view: IWinnerView) {
            view.onSuccess()
        }
    }

    inner class ShowProgressBarCommand()
        :ViewCommand<IWinnerView>("showProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: IWinnerView) {
            view.showProgressBar()
        }
    }

    inner class HideProgressBarCommand()
        :ViewCommand<IWinnerView>("hideProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: IWinnerView) {
            view.hideProgressBar()
        }
    }

    /**
     * Keeps the error text so that a reattached view shows the same message.
     */
    inner class OnErrorCommand(val error: String)
        : ViewCommand<IWinnerView>("onError", AddToEndStrategy::class.java) {

        override fun apply(view: IWinnerView) {
            view.onError(error)
        }
    }
}
