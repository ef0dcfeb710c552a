/*
 * Pairs a Geo value with type and code strings as one payload.
 */
package com.ixrito.ixrito.models

data class CheckBody(var geo: Geo, var type: String, var code: String)
