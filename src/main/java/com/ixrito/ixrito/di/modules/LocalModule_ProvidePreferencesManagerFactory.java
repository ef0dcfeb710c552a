/*
 * Yields a PreferencesManager built by LocalModule from two sources: a plain SharedPreferences and
 * a SecurePreferences, each taken from its own provider. The providers are held from construction
 * onward and consulted afresh on every get call. No instance is stored here.
 */
package com.ixrito.ixrito.di.modules;

import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;
import com.ixrito.ixrito.data.managers.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final LocalModule module;

  private final Provider<SharedPreferences> prefProvider;

  /**
   * Kept separate from prefProvider so the plain and secure stores can come from different
   * bindings.
   */
  private final Provider<SecurePreferences> securePrefProvider;

  public LocalModule_ProvidePreferencesManagerFactory(
      LocalModule module,
      Provider<SharedPreferences> prefProvider,
      Provider<SecurePreferences> securePrefProvider) {
    this.module = module;
    this.prefProvider = prefProvider;
    this.securePrefProvider = securePrefProvider;
  }

  @Override
  public PreferencesManager get() {
    // The SharedPreferences is fetched before the SecurePreferences because arguments are
    // evaluated left to right. If the module returns null, the call throws with the message below.
    return Preconditions.checkNotNull(
        module.providePreferencesManager(prefProvider.get(), securePrefProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesManager> create(
      LocalModule module,
      Provider<SharedPreferences> prefProvider,
      Provider<SecurePreferences> securePrefProvider) {
    return new LocalModule_ProvidePreferencesManagerFactory(module, prefProvider, securePrefProvider);
  }
}
