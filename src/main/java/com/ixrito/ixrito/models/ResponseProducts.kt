/*
 * Holds one Products value and a status string, both reassignable.
 */
package com.ixrito.ixrito.models

data class ResponseProducts(
    var products: Products,
    var status: String
)
