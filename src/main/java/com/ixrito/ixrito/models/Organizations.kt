/*
 * Mutable holder of two page numbers and a list of Type items.
 */
package com.ixrito.ixrito.models

data class Organizations(
        var current_page: Int,
        var last_page: Int,
        var data: ArrayList<Type>
)
