/*
 * Groups five mutable integer counts, with equality and copy supplied by the data class.
 */
package com.ixrito.ixrito.models

data class Stats(
    var month_number: Int,
    var for_month:Int,
    var for_month_unique:Int,
    var total:Int,
    var total_unique:Int
)
