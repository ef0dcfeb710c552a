/*
 * Commands an auth view receives on top of IBaseView's: phone and code send results, input
 * validation errors and a resend alert taking seconds.
 */
package com.ixrito.ixrito.mvp.view

interface IAuthView : IBaseView {

    fun successSendPhone()

    fun successSendPhoneAgain()

    fun successSendCode()

    fun showCodeView()

    fun fieldLengthError()

    fun showEmptyCode()

    fun showMessageEmpty()

    fun codeLengthError()

    fun showRepeatAlert(sec:Int)

    fun wrongSmsCodeError()
}
