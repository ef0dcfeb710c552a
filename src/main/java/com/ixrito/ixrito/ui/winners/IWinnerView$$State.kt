package com.ixrito.ixrito.ui.winners

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Winner

/**
 * Every call is first recorded as a command and then passed to the attached views, so a view that
 * attaches later gets the same calls replayed in order.
 */
class `IWinnerView$$State` : MvpViewState<IWinnerView>(), IWinnerView {

    override fun onSuccess() {
        val commands = OnSuccessCommand()
        // beforeApply queues the command first. With no view attached the method returns here, and
        // the queued command is applied once a view attaches.
        mViewCommands!!.beforeApply(commands)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.onSuccess()
        }
        mViewCommands!!.afterApply(commands)
    }

    override fun onError(error: String) {
        val commands = OnErrorCommand(error)
        mViewCommands!!.beforeApply(commands)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.onError(error)
        }
        mViewCommands!!.afterApply(commands)
    }

    override fun isWinnerListEmpty() {
        val commands = IsWinnerListEmptyCommand()
        mViewCommands!!.beforeApply(commands)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.isWinnerListEmpty()
        }
        mViewCommands!!.afterApply(commands)
    }

    override fun showProgressBar() {
        val commands = ShowProgressBarCommand()
        mViewCommands!!.beforeApply(commands)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.showProgressBar()
        }
        mViewCommands!!.afterApply(commands)
    }

    override fun hideProgressBar() {
        val commands = HideProgressBarCommand()
        mViewCommands!!.beforeApply(commands)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.hideProgressBar()
        }
        mViewCommands!!.afterApply(commands)
    }

    override fun setDgd(list: ArrayList<Dgd>) {
        val commands = SetDgdCommand(list)
        mViewCommands!!.beforeApply(commands)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.setDgd(list)
        }
        mViewCommands!!.afterApply(commands)
    }

    override fun setWinners(list: ArrayList<Winner>) {
        val commands = SetWinnersCommand(list)
        mViewCommands!!.beforeApply(commands)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }

        for (view in mViews!!) {
            view.setWinners(list)
        }
        mViewCommands!!.afterApply(commands)
    }


    /**
     * AddToEndStrategy keeps every command, so each setDgd call stays queued and is replayed,
     * oldest first, whenever a view attaches again.
     */
    inner class SetDgdCommand(val list: ArrayList<Dgd>)
        :ViewCommand<IWinnerView>("setDgd", AddToEndStrategy::class.java){

        override fun apply(view: IWinnerView) {
            view.setDgd(list)
        }
    }

    /**
     * Keeps the reference that was passed in, so a replay hands the view that same list object.
     */
    inner class SetWinnersCommand(val list: ArrayList<Winner>)
        :ViewCommand<IWinnerView>("setWinners", AddToEndStrategy::class.java){

        override fun apply(view: IWinnerView) {
            view.setWinners(list)
        }
    }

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
     * The message is stored with the command, so a view that attaches later receives the same text
     * through replay.
     */
    inner class OnErrorCommand(val error: String)
        : ViewCommand<IWinnerView>("onError", AddToEndStrategy::class.java) {

        override fun apply(view: IWinnerView) {
            view.onError(error)
        }
    }
}
