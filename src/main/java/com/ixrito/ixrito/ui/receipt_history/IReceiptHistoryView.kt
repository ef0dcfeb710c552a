/*
 * Declares the calls a presenter makes on the receipt history screen: loading receipt pages,
 * signalling completion and showing statistics.
 */
package com.ixrito.ixrito.ui.receipt_history

import com.ixrito.ixrito.models.Receipt
import com.ixrito.ixrito.models.Stat
import com.ixrito.ixrito.mvp.view.IBaseView

import java.util.ArrayList

interface IReceiptHistoryView : IBaseView{
    fun setReceipts(list: ArrayList<Receipt>)
    fun onLoadComplete()
    fun onLoadedAll()
    fun setStatistic(stat: Stat)
}
