/*
 * Creates the app-wide RestService from the shared Retrofit instance.
 */
package com.ixrito.ixrito.di.modules

import com.ixrito.ixrito.data.network.api.RestService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Including NetworkModule brings in the Retrofit bindings that provideApi needs.
 */
@Module(includes = [NetworkModule::class])
class ApiModule {

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): RestService = retrofit.create(RestService::class.java)

}
