/*
 * Holds exactly one non-null Receipts value and nothing else.
 */
package com.ixrito.ixrito.models

data class ReceiptsResponse(
    val receipts: Receipts
)
