/*
 * Extends IBaseView with three calls that hand the view its report types, Dgd list and Ugd list.
 */
package com.ixrito.ixrito.ui.receipt_report

import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.ReportType
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.mvp.view.IBaseView

interface IReceiptReportView : IBaseView {

    fun setReportTypes(reportTypes: ArrayList<ReportType>)

    fun setDgd(list: ArrayList<Dgd>)

    fun setUgd(list: ArrayList<Ugd>)

}
