/*
 * Supplies PreferencesManager to Dagger: get() pulls a plain SharedPreferences and a
 * SecurePreferences from two providers and passes them, in that order, to the PreferencesManager
 * constructor.
 */
package com.ixrito.ixrito.data.managers;

import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesManager_Factory implements Factory<PreferencesManager> {
  private final Provider<SharedPreferences> prefProvider;
  private final Provider<SecurePreferences> securePrefProvider;

  public PreferencesManager_Factory(Provider<SharedPreferences> prefProvider, Provider<SecurePreferences> securePrefProvider) {
    this.prefProvider = prefProvider;
    this.securePrefProvider = securePrefProvider;
  }

  /**
   * Each call makes a new PreferencesManager; both stores are fetched before construction, so a
   * provider that throws stops creation before the constructor runs.
   */
  @Override
  public PreferencesManager get() {
    return new PreferencesManager(prefProvider.get(), securePrefProvider.get());
  }

  public static Factory<PreferencesManager> create(Provider<SharedPreferences> prefProvider, Provider<SecurePreferences> securePrefProvider) {
    return new PreferencesManager_Factory(prefProvider, securePrefProvider);
  }
}
