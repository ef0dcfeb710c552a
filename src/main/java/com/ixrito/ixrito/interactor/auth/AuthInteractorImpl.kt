/*
 * Implements AuthInteractor by handing the UUID straight to AuthRepository, adding no logic.
 */
package com.ixrito.ixrito.interactor.auth

import com.ixrito.ixrito.repository.auth.AuthRepository

import javax.inject.Inject

class AuthInteractorImpl @Inject constructor(val repository: AuthRepository) : AuthInteractor {
    override fun setUUID(id: String) {
        repository.setUUIDRepository(id)
    }
}
