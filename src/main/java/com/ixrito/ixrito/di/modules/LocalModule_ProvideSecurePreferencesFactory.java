/*
 * Creates a SecurePreferences by fetching a Context from its provider and passing it to the
 * LocalModule method that builds it. Nothing is cached, so every get call reaches the module
 * again.
 */
package com.ixrito.ixrito.di.modules;

import android.content.Context;

import com.securepreferences.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvideSecurePreferencesFactory
    implements Factory<SecurePreferences> {
  private final LocalModule module;

  /**
   * Read at each get call, so the Context used is whatever the provider yields at that moment.
   */
  private final Provider<Context> contextProvider;

  public LocalModule_ProvideSecurePreferencesFactory(
      LocalModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurePreferences get() {
    // A null module result becomes a NullPointerException with the message below instead of a null
    // return.
    return Preconditions.checkNotNull(
        module.provideSecurePreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecurePreferences> create(
      LocalModule module, Provider<Context> contextProvider) {
    return new LocalModule_ProvideSecurePreferencesFactory(module, contextProvider);
  }
}
