/*
 * Mutable user record where every field defaults to null, so any subset of fields may be supplied.
 */
package com.ixrito.ixrito.models

data class UserResponse (
        var phone_number: String? = null,
        var name: String? = null,
        var email: String? = null,
        var app_version: String? = null,
        var app_language: String? = null,
        var work_phone_number: String? = null
)
