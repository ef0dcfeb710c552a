package com.ixrito.ixrito.models

/**
 * AuthBody - тело запроса
 * на получение api token
 *
 * @property phone_number
 * @property auth_code
 */
data class AuthBody(
        var phone_number: String = "",
        var auth_code: String = ""
)
