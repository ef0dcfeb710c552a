package com.ixrito.ixrito.models

/**
 * AuthResponse - возвращаемое сообщение
 * при получение api token
 *
 * @property api_token
 * @property status
 * @property error
 */
data class AuthResponse(
        var resend_cooldown: Int = 0,
        var api_token: String,
        var status: String,
        var error: String
)
