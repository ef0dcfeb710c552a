/*
 * Wraps a mutable list of Receipt values in a single field named data.
 */
package com.ixrito.ixrito.models

data class Receipts(
        var data: ArrayList<Receipt>
)
