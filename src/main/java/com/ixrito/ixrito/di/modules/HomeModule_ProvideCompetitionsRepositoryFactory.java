/*
 * Supplies a CompetitionsRepository on demand by pulling a RestService and a DataManager from
 * their providers and passing both to the HomeModule method that builds the repository. The module
 * and providers are fixed at construction, and each get call asks them again and stores nothing,
 * so whether callers share one repository depends on what the module and providers return.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.competitions.CompetitionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideCompetitionsRepositoryFactory implements Factory<CompetitionsRepository> {
  private final HomeModule module;

  private final Provider<RestService> apiProvider;

  private final Provider<DataManager> dataManagerProvider;

  public HomeModule_ProvideCompetitionsRepositoryFactory(
      HomeModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CompetitionsRepository get() {
    // Java evaluates the arguments left to right, so the RestService is fetched before the
    // DataManager. A null from the module becomes a NullPointerException carrying the message
    // below, so get never returns null.
    return Preconditions.checkNotNull(
        module.provideCompetitionsRepository(apiProvider.get(), dataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompetitionsRepository> create(
      HomeModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataManagerProvider) {
    return new HomeModule_ProvideCompetitionsRepositoryFactory(
        module, apiProvider, dataManagerProvider);
  }
}
