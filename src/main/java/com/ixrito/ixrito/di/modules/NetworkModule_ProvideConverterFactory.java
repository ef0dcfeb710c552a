/*
 * Dagger factory that returns the Gson instance from NetworkModule.provideConverter on each get,
 * without caching, and throws a NullPointerException carrying the quoted message when the module
 * gives null.
 */
package com.ixrito.ixrito.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideConverterFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideConverterFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new NetworkModule_ProvideConverterFactory(module);
  }
}
