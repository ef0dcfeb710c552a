/*
 * Moxy view state for IAuthView. Each interface method wraps its call in a ViewCommand and records
 * it in the shared command queue via beforeApply. Only if views are attached does it then call
 * every attached view directly and run afterApply. Every command uses AddToEndStrategy, so calls
 * made with no view attached wait in the queue and are replayed through each command's apply when
 * a view attaches. Parameterised calls keep their argument inside the command, so a replay repeats
 * the same value.
 */
package com.ixrito.ixrito.mvp.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

/**
 * Implements IAuthView itself so a presenter can call it as if it were the view; mViews and
 * mViewCommands come from MvpViewState.
 */
open class `IAuthView$$State` : MvpViewState<IAuthView>(), IAuthView {
    override fun successSendPhone() {

        // The command is created before the view check, so the call is recorded whether or not any
        // view is attached.
        val command = SuccessSendPhoneCommand()

        // Under AddToEndStrategy, beforeApply appends the command to the end of the queue; this
        // entry later replays successSendPhone to a view that attaches or reattaches.
        mViewCommands.beforeApply(command)

        var views = mViews
        // With no view attached the method stops here: the call is already queued, afterApply is
        // skipped, and nothing is shown until a view attaches.
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.successSendPhone()
        }
        // afterApply runs only after live delivery; with AddToEndStrategy it leaves the queued
        // entry in place, so the call is replayed again on the next attach.
        mViewCommands.afterApply(command)
    }

    override fun successSendCode() {

        val command = SuccessSendCodeCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.successSendCode()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The resend success has its own command, so the queue can hold both successSendPhone and
     * successSendPhoneAgain and replays them in the order they were called.
     */
    override fun successSendPhoneAgain() {
        val command = SuccessSendPhoneAgainCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.successSendPhoneAgain()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Because nothing is taken out of the queue, a view that attaches after showCodeView was
     * called still receives showCodeView.
     */
    override fun showCodeView() {

        val command = ShowCodeViewCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.showCodeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Validation errors are queued like any other call: two fieldLengthError calls leave two
     * entries, and a newly attached view receives both.
     */
    override fun fieldLengthError() {

        val command = FieldLengthErrorCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.fieldLengthError()
        }
        mViewCommands.afterApply(command)
    }

    override fun showEmptyCode() {
        val command = ShowEmptyCodeCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.showEmptyCode()
        }
        mViewCommands.afterApply(command)
    }

    override fun showMessageEmpty() {
        val command = ShowMessageEmptyCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.showMessageEmpty()
        }
        mViewCommands.afterApply(command)
    }

    override fun codeLengthError() {

        val command = CodeLengthErrorCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.codeLengthError()
        }
        mViewCommands.afterApply(command)
    }

    override fun showRepeatAlert(sec: Int ) {
        // sec is stored in the command: showRepeatAlert(30) queues ShowRepeatAlertCommand(30), and
        // a later replay calls showRepeatAlert(30) with that original value.
        val command = ShowRepeatAlertCommand(sec)

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.showRepeatAlert(sec)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each wrong-code report adds a queue entry, so a view reattaching after three wrong codes
     * gets wrongSmsCodeError three times.
     */
    override fun wrongSmsCodeError() {

        val command = WrongSmsCodeErrorCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.wrongSmsCodeError()
        }
        mViewCommands.afterApply(command)
    }


    /**
     * The four methods from here on implement IBaseView and follow the same queue-then-deliver
     * sequence.
     */
    override fun onSuccess() {
        val command = OnSuccessCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.onSuccess()
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgressBar() {
        // Show and hide both stay queued. After showProgressBar then hideProgressBar, a newly
        // attached view replays show then hide and ends with the bar hidden.
        val command = ShowProgressBarCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.showProgressBar()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideProgressBar() {
        val command = HideProgressBarCommand()

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.hideProgressBar()
        }
        mViewCommands.afterApply(command)
    }

    override fun onError(error: String) {
        // The error text travels inside the command, so a replay shows the same message.
        val command = OnErrorCommand(error)

        mViewCommands.beforeApply(command)

        var views = mViews
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.onError(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command's name string tags it, and the strategy class tells the queue how to store it;
     * apply is what the queue calls when replaying to one view.
     */
    inner class SuccessSendPhoneCommand : ViewCommand<IAuthView>("successSendPhone",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.successSendPhone()
        }

    }

    inner class SuccessSendCodeCommand : ViewCommand<IAuthView>("successSendCode",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.successSendCode()
        }

    }

    inner class SuccessSendPhoneAgainCommand : ViewCommand<IAuthView>("successSendPhoneAgain",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.successSendPhoneAgain()
        }

    }

    inner class ShowCodeViewCommand : ViewCommand<IAuthView>("showCodeView",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.showCodeView()
        }

    }

    inner class FieldLengthErrorCommand : ViewCommand<IAuthView>("fieldLengthError",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.fieldLengthError()
        }

    }

    inner class ShowEmptyCodeCommand : ViewCommand<IAuthView>("showEmptyCode",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.showEmptyCode()
        }

    }

    inner class ShowMessageEmptyCommand : ViewCommand<IAuthView>("showMessageEmpty",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.showMessageEmpty()
        }

    }

    inner class CodeLengthErrorCommand : ViewCommand<IAuthView>("codeLengthError",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.codeLengthError()
        }

    }

    /**
     * Keeps sec as a property so apply replays the same number of seconds.
     */
    inner class ShowRepeatAlertCommand(val sec : Int) : ViewCommand<IAuthView>("showRepeatAlert",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.showRepeatAlert(sec)
        }

    }

    inner class WrongSmsCodeErrorCommand : ViewCommand<IAuthView>("wrongSmsCodeError",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.wrongSmsCodeError()
        }

    }

    inner class OnSuccessCommand : ViewCommand<IAuthView>("onSuccess",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.onSuccess()
        }

    }

    inner class ShowProgressBarCommand : ViewCommand<IAuthView>("showProgressBar",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.showProgressBar()
        }

    }

    inner class HideProgressBarCommand : ViewCommand<IAuthView>("hideProgressBar",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.hideProgressBar()
        }

    }

    /**
     * Keeps the error string so apply replays the exact message.
     */
    inner class OnErrorCommand(val error: String) : ViewCommand<IAuthView>("onError",AddToEndStrategy::class.java){

        override fun apply(view: IAuthView) {
            view.onError(error)
        }

    }
}
