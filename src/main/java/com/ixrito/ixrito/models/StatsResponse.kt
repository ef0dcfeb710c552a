/*
 * Pairs a read-only Stat with a read-only status string.
 */
package com.ixrito.ixrito.models

data class StatsResponse(
    val stats: Stat,
    val status: String
)
