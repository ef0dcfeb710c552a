/*
 * Records each IHomeView call as a command and forwards it to each attached view, so that a view
 * attaching later can catch up. Each override builds a command that holds its arguments and hands
 * it to mViewCommands.beforeApply. It then calls the same method on every view in mViews and
 * finishes with afterApply. Every command here uses AddToEndStrategy, which appends the command to
 * the queue and never drops it. So the queue grows with each call, and a newly attached view is
 * replayed the whole history in call order. The inner command classes only store arguments and
 * repeat the call in apply.
 */
package com.ixrito.ixrito.mvp.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.ixrito.ixrito.models.Account

// Moxy view state; Moxy finds this class by its name.
class `IHomeView$$State` :MvpViewState<IHomeView>() , IHomeView{



    override fun storeInfoFilled() {
        var command = StoreInfoFilledCommand()
        // beforeApply runs before the empty check, so the command is queued even when no view is
        // attached and reaches the next view to attach; only afterApply is skipped in that case.
        mViewCommands.beforeApply(command)
        // mViews can be empty between one view detaching and another attaching, and returning here
        // leaves the call only in the queue.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.storeInfoFilled() }

        mViewCommands.afterApply(command)

    }


    override fun storeInfoNotFilled() {
        var command = StoreInfoNotFilledCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.storeInfoNotFilled() }

        mViewCommands.afterApply(command)
    }

    override fun unAuthorisedUser() {
        var command = UnAuthorisedUserCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.unAuthorisedUser() }

        mViewCommands.afterApply(command)
    }

    override fun subscriptionIsActive(start: String, end: String, persent: Float, days: String) {
        // The four arguments are captured in the command, so a replay passes the same start, end,
        // persent and days values; older calls are replayed before newer ones, so a late view ends
        // on the latest values.
        var command = SubscriptionIsActiveCommand(start, end, persent, days)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.subscriptionIsActive(start, end, persent, days) }

        mViewCommands.afterApply(command)

    }

    override fun subscriptionNotActive() {
        var command = SubscriptionNotActiveCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.subscriptionNotActive() }

        mViewCommands.afterApply(command)
    }

    override fun onSuccessUserInfo(response: ArrayList<Account>) {
        // The command keeps a reference to the same list the presenter passed, not a copy, so
        // changes made to that list after this call show up when the command is replayed.
        val command = OnSuccessUserInfoCommand(response)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onSuccessUserInfo(response) }

        mViewCommands.afterApply(command)
    }

    override fun onErrorNotResponding() {
        val command = OnErrorNotRespondingCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onErrorNotResponding() }

        mViewCommands.afterApply(command)
    }

    override fun setNotificationCount(count: Int) {
        // Each count update is queued separately; a view attached later receives every earlier
        // count in order, ending with the most recent one.
        val command = SetNotificationCountCommand(count)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.setNotificationCount(count) }

        mViewCommands.afterApply(command)
    }

    override fun displayUpdateAppDialog() {
        val command = DisplayUpdateAppDialogCommand()
        // Because this command stays queued, a view attached after this call is asked to show the
        // update dialog again on replay.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.displayUpdateAppDialog() }

        mViewCommands.afterApply(command)
    }

    override fun onSuccess() {
        val command = OnSuccessCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onSuccess() }

        mViewCommands.afterApply(command)
    }

    override fun showProgressBar() {
        // Show and hide commands both stay queued, so a replay runs them in their original order
        // and leaves the progress bar as the later of the two calls set it.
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
        // The error text is stored in the command, so every error reported so far is shown again
        // to each newly attached view.
        val command = OnErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onError(error) }

        mViewCommands.afterApply(command)
    }


    /**
     * The first constructor argument is the view method's name, used as the command's tag, and the
     * strategy class tells mViewCommands how to queue the command.
     */
    inner class OnErrorCommand(val error: String) : ViewCommand<IHomeView>("onError", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.onError(error)
        }
    }
    inner class HideProgressBarCommand : ViewCommand<IHomeView>("hideProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.hideProgressBar()
        }
    }
    inner class ShowProgressBarCommand : ViewCommand<IHomeView>("showProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.showProgressBar()
        }
    }
    inner class OnSuccessCommand : ViewCommand<IHomeView>("onSuccess", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.onSuccess()
        }
    }
    inner class DisplayUpdateAppDialogCommand : ViewCommand<IHomeView>("displayUpdateAppDialog", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.displayUpdateAppDialog()
        }
    }
    inner class SetNotificationCountCommand(val count: Int) : ViewCommand<IHomeView>("setNotificationCount", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.setNotificationCount(count)
        }
    }
    inner class StoreInfoFilledCommand : ViewCommand<IHomeView>("storeInfoFilled", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.storeInfoFilled()
        }
    }
    inner class StoreInfoNotFilledCommand : ViewCommand<IHomeView>("storeInfoNotFilled", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.storeInfoNotFilled()
        }
    }
    inner class UnAuthorisedUserCommand : ViewCommand<IHomeView>("unAuthorisedUser", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.unAuthorisedUser()
        }
    }
    inner class SubscriptionIsActiveCommand(val start: String, val end: String, val persent: Float, val days: String) :
            ViewCommand<IHomeView>("subscriptionIsActive", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.subscriptionIsActive(start, end, persent, days)
        }
    }
    inner class SubscriptionNotActiveCommand : ViewCommand<IHomeView>("subscriptionNotActive", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.subscriptionNotActive()
        }
    }
    inner class OnSuccessUserInfoCommand(val response: ArrayList<Account>) : ViewCommand<IHomeView>("onSuccessUserInfo", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.onSuccessUserInfo(response)
        }
    }
    inner class OnErrorNotRespondingCommand : ViewCommand<IHomeView>("onErrorNotResponding", AddToEndStrategy::class.java){
        override fun apply(view: IHomeView) {
            view.onErrorNotResponding()
        }
    }
}
