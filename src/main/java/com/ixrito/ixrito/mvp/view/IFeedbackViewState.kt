/*
 * Moxy view state for IFeedbackView, following the same pattern as the auth view state. Each call
 * becomes an AddToEndStrategy command, is queued through beforeApply, and reaches attached views
 * directly only when some exist. Calls made while no view is attached are replayed later from the
 * queue, along with the Customer and count values they carried.
 */
package com.ixrito.ixrito.mvp.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.ixrito.ixrito.models.Customer

open class `IFeedbackView$$State` : MvpViewState<IFeedbackView>(), IFeedbackView {


    override fun setNotificationCount(count: Int) {

        // Every count is queued: after setNotificationCount(3) then setNotificationCount(5), a
        // late view replays 3 then 5 and ends showing 5.
        val command = SetNotificationCountCommand(count)

        mViewCommands.beforeApply(command)

        var views = mViews

        // No attached views means the method returns after queuing and skips afterApply.
        if(views==null || views.isEmpty()){
            return
        }
        // views is a local, so after the null check it is smart-cast and iterated without a
        // non-null assertion.
        for (view in views){
            view.setNotificationCount(count)
        }
        mViewCommands.afterApply(command)
    }

    override fun setCustomer(customer: Customer) {
        // The command keeps the Customer reference passed in; a replay hands that same object to
        // setCustomer.
        val command = SetCustomerCommand(customer)

        mViewCommands.beforeApply(command)

        var views = mViews

        if(views == null || views.isEmpty()){
            return
        }

        for(view in views){
            view.setCustomer(customer)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * onSuccess through onError come from IBaseView and are queued and delivered the same way.
     */
    override fun onSuccess() {
        val command = OnSuccessCommand()

        mViewCommands.beforeApply(command)

        var views = mViews

        if(views == null || views.isEmpty()){
            return
        }

        for(view in views){
            view.onSuccess()
        }

        mViewCommands.afterApply(command)
    }

    override fun showProgressBar() {

        val command = ShowProgressBarCommand()

        mViewCommands.beforeApply(command)

        var views = mViews

        if(views == null || views.isEmpty()){
            return
        }

        for(view in views){
            view.showProgressBar()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * hideProgressBar does not remove an earlier show entry; both remain and replay in call order.
     */
    override fun hideProgressBar() {

        val command = HideProgressBarCommand()

        mViewCommands.beforeApply(command)

        var views = mViews

        if(views == null || views.isEmpty()){
            return
        }

        for(view in views){
            view.hideProgressBar()
        }

        mViewCommands.afterApply(command)
    }

    override fun onError(error: String) {
        // A replayed onError shows the message as it was when first called.
        val command = OnErrorCommand(error)

        mViewCommands.beforeApply(command)

        var views = mViews

        if(views == null || views.isEmpty()){
            return
        }

        for(view in views){
            view.onError(error)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * Each command class pairs a name tag and AddToEndStrategy with an apply that repeats the call
     * on one view during replay.
     */
    inner class SetNotificationCountCommand(val count: Int) : ViewCommand<IFeedbackView>("setNotificationCount",AddToEndStrategy::class.java){

        override fun apply(view: IFeedbackView) {
            view.setNotificationCount(count)
        }

    }

    /**
     * Holds the Customer so apply can pass it again when the queue replays.
     */
    inner class SetCustomerCommand(val customer: Customer): ViewCommand<IFeedbackView>("setCustomer",AddToEndStrategy::class.java){

        override fun apply(view: IFeedbackView) {
            view.setCustomer(customer)
        }

    }

    inner class OnSuccessCommand : ViewCommand<IFeedbackView>("onSuccess",AddToEndStrategy::class.java){

        override fun apply(view: IFeedbackView) {
            view.onSuccess()
        }

    }

    inner class ShowProgressBarCommand : ViewCommand<IFeedbackView>("showProgressBar",AddToEndStrategy::class.java){

        override fun apply(view: IFeedbackView) {
            view.showProgressBar()
        }

    }

    inner class HideProgressBarCommand : ViewCommand<IFeedbackView>("hideProgressBar",AddToEndStrategy::class.java){

        override fun apply(view: IFeedbackView) {
            view.hideProgressBar()
        }

    }

    /**
     * Holds the error string so a replay delivers the original text.
     */
    inner class OnErrorCommand(val error: String) : ViewCommand<IFeedbackView>("onError",AddToEndStrategy::class.java){

        override fun apply(view: IFeedbackView) {
            view.onError(error)
        }

    }
}
