/*
 * Mutable record holding a last_version string and an error string, both non-null.
 */
package com.ixrito.ixrito.models

data class Version (
        var last_version: String,
        var error: String
)
