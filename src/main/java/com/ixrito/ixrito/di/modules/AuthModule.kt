/*
 * Wires the authentication feature: one AuthRepository built on the REST API, DataManager and
 * Retrofit, wrapped by one AuthInteractor, each kept once per AuthScope component.
 */
package com.ixrito.ixrito.di.modules

import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.di.scopes.AuthScope
import com.ixrito.ixrito.interactor.auth.AuthInteractor
import com.ixrito.ixrito.interactor.auth.AuthInteractorImpl
import com.ixrito.ixrito.repository.auth.AuthRepository
import com.ixrito.ixrito.repository.auth.AuthRepositoryImpl
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class AuthModule {

    @Provides
    @AuthScope
    fun provideAuthInteractor(repository: AuthRepository): AuthInteractor {
        return AuthInteractorImpl(repository)
    }

    /**
     * Unlike the other feature repositories, this one also receives the Retrofit instance itself,
     * which NetworkModule supplies.
     */
    @Provides
    @AuthScope
    fun provideAuthRepository(api: RestService, dataManager: DataManager, retrofit: Retrofit): AuthRepository {
        return AuthRepositoryImpl(api, dataManager, retrofit)
    }
}
