/*
 * Dagger factory that builds SharedPreferences by passing the Context from its provider to
 * LocalModule.provideSharedPreferences on each get, and rejects a null result with a
 * NullPointerException.
 */
package com.ixrito.ixrito.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final LocalModule module;

  private final Provider<Context> contextProvider;

  public LocalModule_ProvideSharedPreferencesFactory(
      LocalModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is fetched from the provider first, on every call, so nothing is cached here;
    // whether one instance is reused depends on how the provider and module are scoped.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      LocalModule module, Provider<Context> contextProvider) {
    return new LocalModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }
}
