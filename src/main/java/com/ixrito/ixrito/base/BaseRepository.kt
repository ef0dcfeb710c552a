/*
 * Gives subclasses one helper that takes the Retrofit instance in use and returns a new
 * RestService built from a copy of it aimed at the next host.
 */
package com.ixrito.ixrito.base

import android.util.Log
import com.ixrito.ixrito.BASE_URL
import com.ixrito.ixrito.data.network.api.RestService
import retrofit2.Retrofit

open class BaseRepository  {
    
    // Switches to the next host in the fallback chain, wrapping back to BASE_URL
    fun checkThrowable(retrofit: Retrofit): RestService {
        Log.e("myLog", "onErrorResumeNext baseUrl to change => " +retrofit.baseUrl())

        // Retrofit reads a host-only base URL back with a trailing slash, so each case includes
        // it. For example, service-a:8186/ moves on to service-b, and any URL not listed restarts
        // at BASE_URL.
        return when(retrofit.baseUrl().toString()) {
            "$BASE_URL/" ->
                retrofit.newBuilder()
                    .baseUrl("https://service-a.example:8186")
                    .build()
                    .create(RestService::class.java)
            "https://service-a.example:8186/" ->
                retrofit.newBuilder()
                    .baseUrl("https://service-b.example:8186")
                    .build()
                    .create(RestService::class.java)
            "https://service-b.example:8186/" ->
                retrofit.newBuilder()
                    .baseUrl(BASE_URL)
                    .build()
                    .create(RestService::class.java)
            else -> retrofit.newBuilder().baseUrl(BASE_URL).build().create(RestService::class.java)
        }
        
    }
    
    
}
