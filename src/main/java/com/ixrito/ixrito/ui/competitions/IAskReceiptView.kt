/*
 * Screen callbacks the receipt-competition presenter uses, on top of those from IBaseView.
 */
package com.ixrito.ixrito.ui.competitions

import com.ixrito.ixrito.mvp.view.IBaseView

interface IAskReceiptView :IBaseView{
fun dontHaveCompetition()
fun buttonActive()
fun buttonVisible()

}
