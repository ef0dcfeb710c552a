/*
 * Holds a list of ReportType that starts empty, so it can be built with no arguments.
 */
package com.ixrito.ixrito.models

data class ReceiptReportTypes(
        val receiptReportTypes: ArrayList<ReportType> = ArrayList()
)
