package com.ixrito.ixrito.models

/**
 * The winners list sits under a winners field rather than being a bare array.
 */
data class Winners(val winners: ArrayList<Winner>)
