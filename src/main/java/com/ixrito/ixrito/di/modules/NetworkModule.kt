/*
 * Sets up HTTP access in three layers: an OkHttpClient with a header interceptor and timeouts in
 * seconds, a Retrofit.Builder that adds converters and an RxJava2 call adapter over that client,
 * and the final Retrofit bound to BASE_URL_V3. Every piece is a singleton, so all services built
 * from Retrofit share one client, one connection pool and one Gson.
 */
package com.ixrito.ixrito.di.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixrito.ixrito.BASE_URL_V3
import com.ixrito.ixrito.MAX_CONNECTION_TIMEOUT
import com.ixrito.ixrito.MAX_READ_TIMEOUT
import com.ixrito.ixrito.MAX_WRITE_TIMEOUT
import com.ixrito.ixrito.data.network.api.HeaderInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideRetrofit(builder: Retrofit.Builder): Retrofit {
        return builder
                .baseUrl(BASE_URL_V3)
                .build()
    }

    @Provides
    @Singleton
    fun provideRetrofitBuilder(client: OkHttpClient, converter: Gson): Retrofit.Builder {
        // Retrofit tries converters in the order they were added, so scalars handle String and
        // primitive bodies before Gson, which would accept any type, sees them.
        return Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(converter))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)

    }

    @Provides
    @Singleton
    fun provideClient(): OkHttpClient {
        return OkHttpClient().newBuilder()
                .addNetworkInterceptor(HeaderInterceptor())
                .connectTimeout(MAX_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(MAX_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(MAX_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build()
    }

    @Provides
    @Singleton
    fun provideConverter(): Gson {
        return GsonBuilder()
                .create()
    }

}
