/*
 * Supplies AuthRepository by collecting a RestService, a DataManager and a Retrofit from three
 * providers and passing them to AuthModule.provideAuthRepository. The providers are queried in
 * argument order on every get(), and a null repository raises an exception.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final AuthModule module;
  private final Provider<RestService> apiProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<Retrofit> retrofitProvider;

  public AuthModule_ProvideAuthRepositoryFactory(AuthModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The providers are called in order: api, then data manager, then Retrofit. If any of them
   * throws, provideAuthRepository is never called. If the module returns null, checkNotNull throws
   * a NullPointerException with the message shown.
   */
  @Override
  public AuthRepository get() {
    return Preconditions.checkNotNull(
        module.provideAuthRepository(apiProvider.get(), dataManagerProvider.get(), retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthRepository> create(AuthModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider, Provider<Retrofit> retrofitProvider) {
    return new AuthModule_ProvideAuthRepositoryFactory(module, apiProvider, dataManagerProvider, retrofitProvider);
  }
}
