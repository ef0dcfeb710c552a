/*
 * Pairs a Competition with a status string, which callers may leave out.
 */
package com.ixrito.ixrito.models

data class PeriodResponse(val competition: Competition, val status: String = "")
