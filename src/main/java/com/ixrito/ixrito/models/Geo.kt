/*
 * Holds an optional latitude, longitude and accuracy, each defaulting to null.
 */
package com.ixrito.ixrito.models

data class Geo(var latitude: Double? = null, var longitude: Double? = null, var accuracy: Int? = null)
