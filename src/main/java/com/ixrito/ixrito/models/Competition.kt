/*
 * Holds a competition's start and end dates as strings, both empty by default.
 */
package com.ixrito.ixrito.models

data class Competition (
        val start_date: String = "",
        val end_date: String = ""
)
