/*
 * Pairs a non-null, mutable Organization with a status string.
 */
package com.ixrito.ixrito.models

data class ResponseOrganization(
    var organization: Organization,
    var status: String
)
