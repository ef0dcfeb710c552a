/*
 * Supplies the RestService binding by asking ApiModule.provideApi to turn a Retrofit instance from
 * its provider into the service, and rejects a null result.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.network.api.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiFactory implements Factory<RestService> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * checkNotNull throws a NullPointerException carrying the message below if provideApi returns
   * null, so consumers never receive a null RestService.
   */
  @Override
  public RestService get() {
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiFactory(module, retrofitProvider);
  }
}
