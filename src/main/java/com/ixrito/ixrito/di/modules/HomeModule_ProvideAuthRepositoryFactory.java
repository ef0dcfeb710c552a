/*
 * Supplies HomeRepository by passing a RestService and a DataManager from their providers to
 * HomeModule.provideAuthRepository; unlike AuthModule's method of the same name, no Retrofit is
 * passed.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.home.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideAuthRepositoryFactory implements Factory<HomeRepository> {
  private final HomeModule module;
  private final Provider<RestService> apiProvider;
  private final Provider<DataManager> dataManagerProvider;

  public HomeModule_ProvideAuthRepositoryFactory(HomeModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * RestService is fetched before DataManager; a null repository from the module makes
   * checkNotNull throw a NullPointerException with the message below.
   */
  @Override
  public HomeRepository get() {
    return Preconditions.checkNotNull(
        module.provideAuthRepository(apiProvider.get(), dataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and providers unchecked, so problems with them surface only when get() runs.
   */
  public static Factory<HomeRepository> create(HomeModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    return new HomeModule_ProvideAuthRepositoryFactory(module, apiProvider, dataManagerProvider);
  }
}
