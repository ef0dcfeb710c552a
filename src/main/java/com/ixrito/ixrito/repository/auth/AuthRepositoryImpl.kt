/*
 * Implements AuthRepository with constructor injection. setUUIDRepository passes its argument
 * straight to DataManager and keeps no state of its own.
 */
package com.ixrito.ixrito.repository.auth

import com.ixrito.ixrito.base.BaseRepository
import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService

import javax.inject.Inject

import retrofit2.Retrofit

class AuthRepositoryImpl
@Inject
constructor(val api: RestService,
            val dataManager: DataManager,
            val retrofit: Retrofit) : BaseRepository(), AuthRepository {
    // Repeated calls hand each new id to DataManager, and nothing here checks it for duplicates.
    override fun setUUIDRepository(id: String) {
        dataManager.setUUID(id)
    }

}
