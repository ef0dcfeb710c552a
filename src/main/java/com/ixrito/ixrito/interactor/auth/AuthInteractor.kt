/*
 * Contract for storing a UUID string through the auth layer.
 */
package com.ixrito.ixrito.interactor.auth

interface AuthInteractor {
    fun setUUID(id: String)
}
