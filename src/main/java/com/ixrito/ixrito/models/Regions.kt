/*
 * Wraps a mutable ArrayList of Region entries that starts empty when no list is passed.
 */
package com.ixrito.ixrito.models

import java.util.ArrayList

data class Regions(
    val regions : ArrayList<Region> = ArrayList()
)
