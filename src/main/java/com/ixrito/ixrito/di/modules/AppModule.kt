/*
 * Exposes the Context passed to its constructor as the singleton Context binding.
 */
package com.ixrito.ixrito.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(val application: Context) {

    @Provides
    @Singleton
    fun provideContext(): Context = application

}
