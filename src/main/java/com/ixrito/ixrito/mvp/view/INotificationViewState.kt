/*
 * Queues each INotificationView call as a Moxy command and forwards it to every attached view.
 * Each override wraps its arguments in a command and registers it with mViewCommands.beforeApply.
 * It then calls the method on each view in mViews and calls afterApply afterwards. All commands
 * use AddToEndStrategy, so none is ever removed from the queue. A view that attaches later is
 * replayed every call in the order it was made.
 */
package com.ixrito.ixrito.mvp.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.ixrito.ixrito.models.Notification

// Moxy view state; Moxy finds this class by its name.
class `INotificationView$$State`: MvpViewState<INotificationView>(), INotificationView{


    override fun setMyNotification(list: ArrayList<Notification>) {
        // SetMyNotificationCommand holds the same list reference as the caller, so a replay shows
        // the list's contents at replay time, not at call time.
        val command = SetMyNotificationCommand(list)
        // Queued before the empty check, so a list set while no view is attached still reaches the
        // next view to attach.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.setMyNotification(list) }
        mViewCommands.afterApply(command)

    }

    /**
     * Every read and delete confirmation stays queued, so a view attached later receives each of
     * them again, interleaved with setMyNotification calls in their original order.
     */
    override fun onSuccessRead() {
        val command = OnSuccessReadCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onSuccessRead() }
        mViewCommands.afterApply(command)
    }

    override fun onSuccessDelete() {
        val command = OnSuccessDeleteCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onSuccessDelete() }
        mViewCommands.afterApply(command)
    }


    override fun onSuccess() {
        val command = OnSuccessCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onSuccess()}

        mViewCommands.afterApply(command)
    }

    override fun showProgressBar() {
        // A replay repeats show and hide calls in their original order, so the bar ends in
        // whichever state the later of the two set.
        val command = ShowProgressBarCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.showProgressBar()}

        mViewCommands.afterApply(command)
    }

    override fun hideProgressBar() {
        val command = HideProgressBarCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.hideProgressBar()}

        mViewCommands.afterApply(command)
    }

    override fun onError(error: String) {
        // Each error message is kept in its command and shown again to every view that attaches
        // afterwards.
        val command = OnErrorCommand(error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.onError(error)}

        mViewCommands.afterApply(command)
    }


    /**
     * The string passed to each ViewCommand is the view method's name, used as the command's tag;
     * AddToEndStrategy decides that the command is appended and kept.
     */
    inner class OnErrorCommand(val error: String) : ViewCommand<INotificationView>("onError", AddToEndStrategy::class.java){
        override fun apply(view: INotificationView) {
            view.onError(error)
        }
    }
    inner class HideProgressBarCommand : ViewCommand<INotificationView>("hideProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: INotificationView) {
            view.hideProgressBar()
        }
    }
    inner class ShowProgressBarCommand : ViewCommand<INotificationView>("showProgressBar", AddToEndStrategy::class.java){
        override fun apply(view: INotificationView) {
            view.showProgressBar()
        }
    }
    inner class OnSuccessCommand : ViewCommand<INotificationView>("onSuccess", AddToEndStrategy::class.java){
        override fun apply(view: INotificationView) {
            view.onSuccess()
        }
    }
    inner class OnSuccessDeleteCommand : ViewCommand<INotificationView>("onSuccessDelete", AddToEndStrategy::class.java){
        override fun apply(view: INotificationView) {
            view.onSuccessDelete()
        }
    }
    inner class OnSuccessReadCommand : ViewCommand<INotificationView>("onSuccessRead", AddToEndStrategy::class.java){
        override fun apply(view: INotificationView) {
            view.onSuccessRead()
        }
    }
    inner class SetMyNotificationCommand(val list: ArrayList<Notification>) : ViewCommand<INotificationView>("setMyNotification", AddToEndStrategy::class.java){
        override fun apply(view: INotificationView) {
            view.setMyNotification(list)
        }
    }
}
