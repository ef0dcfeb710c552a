/*
 * Carries a single mutable status string and nothing else.
 */
package com.ixrito.ixrito.models

data class ProfileResponse(var status: String)
