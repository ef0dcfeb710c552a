/*
 * Dagger factory whose get calls NetworkModule.provideClient each time and throws a
 * NullPointerException with the quoted message if that returns null; create just wraps the
 * constructor, which keeps one module reference.
 */
package com.ixrito.ixrito.di.modules;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new NetworkModule_ProvideClientFactory(module);
  }
}
