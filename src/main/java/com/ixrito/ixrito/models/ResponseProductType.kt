/*
 * Pairs a mutable list of Type entries with a status string.
 */
package com.ixrito.ixrito.models

import java.util.ArrayList

data class ResponseProductType(
    var product_types: ArrayList<Type>,
    var status: String
)
