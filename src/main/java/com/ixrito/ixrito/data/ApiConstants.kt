/*
 * Holds relative endpoint paths for the service calls. None of them begins with a slash, so
 * Retrofit resolves each one against the base URL's path instead of replacing that path.
 */
package com.ixrito.ixrito.data

object ApiConstants {
    const val REGIONS = "v3/regions?countryId=45"
    const val RECEIPTS = "v3/receipts"
    const val RECEIPTS_STATUS = "v3/receipts/paginate"
    /**
     * This is the one path ending in a slash, so a segment can be appended to it directly.
     */
    const val CHECKS = "v3/checks/"
    const val CHECKS_QUICK = "v3/checks/quick"
    const val CUSTOMER = "v3/customer"
    const val RECEIPT_STATS = "v3/receipts/stats"
    const val RECEIPT_COMPETITIONS = "v3/receipts/period"
    const val RECEIPT_WINNERS = "v3/receipts/winners"
    const val COMPETITIONS = "v3/competitions"
    const val REPORT = "v3/incorrect-items"
    const val REPORT_TYPES = "v3/receipt-report-types"
    const val RECEIPT_REPORT = "v3/receipt-reports"
    const val FEEDBACK = "v3/feedback"
    const val NOTIFICATION = "v3/notifications"
    const val DGD = "v3/dgds"
    const val UGD = "v3/ugds"
    
}
