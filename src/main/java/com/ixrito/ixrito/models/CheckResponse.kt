/*
 * Groups a Long id and a Status with optional lists of warning strings and Checks.
 */
package com.ixrito.ixrito.models

import java.util.ArrayList

data class CheckResponse(
    var warnings: ArrayList<String>? = null,
    var id: Long,
    var item: Status,
    var checks: ArrayList<Checks>? = null
)
