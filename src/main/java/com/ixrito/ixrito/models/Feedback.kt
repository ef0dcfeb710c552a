/*
 * Feedback record whose contact details and text are required, while photo and appLog are nullable
 * and default to null.
 */
package com.ixrito.ixrito.models

data class Feedback(var name: String,
                    var phoneNumber: String,
                    var email: String,
                    var text: String,
                    var photo: String? = null,
                    var appLog: String? = null
                    )
