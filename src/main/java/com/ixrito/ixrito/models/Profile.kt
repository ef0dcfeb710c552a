/*
 * Holds a name, email and work phone number as mutable strings.
 */
package com.ixrito.ixrito.models

data class Profile(var name: String, var email: String, var work_phone_number: String)
