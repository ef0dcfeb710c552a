/*
 * Pairs two read-only integers, month and beginning, compared by value.
 */
package com.ixrito.ixrito.models

data class Stat(
    val month: Int,
    val beginning: Int
)
