/*
 * Declares a single call that records a UUID string.
 */
package com.ixrito.ixrito.repository.auth

interface AuthRepository {
    fun setUUIDRepository(id: String)
}
