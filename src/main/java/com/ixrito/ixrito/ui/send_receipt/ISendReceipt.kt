/*
 * Declares the view calls SendReceiptPresenter drives: filling the Ugd and Dgd lists and
 * signalling the customer form state.
 */
package com.ixrito.ixrito.ui.send_receipt

import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.mvp.view.IBaseView
import java.util.ArrayList

interface ISendReceipt: IBaseView {
    fun setUgd(list: ArrayList<Ugd>)

    fun setDgd(list: ArrayList<Dgd>)

    fun showCustomerForm()
    fun customerFiled()
}
