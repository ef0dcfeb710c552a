/*
 * Declares what a scanner screen must show: a checked item and three distinct error signals.
 */
package com.ixrito.ixrito.mvp.view

interface IScannerCodeView : IBaseView
{
    fun setOnCheckItem(check: String)
    fun errorPayment()
    fun errorStoreEmpty()
    fun errorSRC()
}
