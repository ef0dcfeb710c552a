/*
 * Holds one retailer string, which is empty when no argument is given.
 */
package com.ixrito.ixrito.models

data class Retailer(
    var retailer:String = ""
)
