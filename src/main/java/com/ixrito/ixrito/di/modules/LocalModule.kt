/*
 * Builds the local storage chain. The Context gives the default SharedPreferences and a
 * SecurePreferences store; both go into one PreferencesManager, and that manager backs a single
 * DataManager. All four are singletons, so every consumer of DataManager shares the same
 * preference objects.
 */
package com.ixrito.ixrito.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.securepreferences.SecurePreferences
import com.ixrito.ixrito.PREF_USER
import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.managers.PreferencesManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LocalModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    fun provideSecurePreferences(context: Context): SecurePreferences {
        // PREF_USER is passed as the SecurePreferences file name, which keeps this store apart
        // from the default preferences.
        return SecurePreferences(context, "", PREF_USER)
    }

    @Provides
    @Singleton
    fun provideDataManager(pref: PreferencesManager): DataManager {
        return DataManager(pref)
    }

    @Provides
    @Singleton
    fun providePreferencesManager(pref: SharedPreferences, securePref: SecurePreferences): PreferencesManager {
        return PreferencesManager(pref, securePref)
    }

}
