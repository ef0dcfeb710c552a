/*
 * Dagger factory that builds Retrofit by handing a Retrofit.Builder from its provider to
 * NetworkModule.provideRetrofit, and rejects a null result with a NullPointerException.
 */
package com.ixrito.ixrito.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is requested from the provider anew on each get, so whether calls share one
    // builder depends on that provider's scoping, not on this class.
    return Preconditions.checkNotNull(
        module.provideRetrofit(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module, Provider<Retrofit.Builder> builderProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, builderProvider);
  }
}
