package com.ixrito.ixrito.data.network.api

import com.ixrito.ixrito.BuildConfig
import com.ixrito.ixrito.KEY_APP_VERSION
import com.ixrito.ixrito.KEY_PLATFORM
import com.ixrito.ixrito.VALUE_PLATFORM_ANDROID

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the platform and app version headers to every request that reaches the network.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .addHeader(KEY_PLATFORM, VALUE_PLATFORM_ANDROID)
                .addHeader(KEY_APP_VERSION, BuildConfig.VERSION_NAME)
                .build()
        return chain.proceed(request)
    }
}
