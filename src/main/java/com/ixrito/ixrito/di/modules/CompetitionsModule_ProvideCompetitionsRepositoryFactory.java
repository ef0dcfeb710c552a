/*
 * Supplies CompetitionsRepository by pairing a RestService and a DataManager from two providers
 * and passing them to CompetitionsModule.provideCompetitionsRepository.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.competitions.CompetitionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompetitionsModule_ProvideCompetitionsRepositoryFactory implements Factory<CompetitionsRepository> {
  /**
   * Module whose provideCompetitionsRepository builds the repository; this factory only gathers
   * the arguments and null-checks the result.
   */
  private final CompetitionsModule module;
  private final Provider<RestService> apiProvider;
  private final Provider<DataManager> dataManagerProvider;

  public CompetitionsModule_ProvideCompetitionsRepositoryFactory(CompetitionsModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * The RestService provider is asked first, then the DataManager provider; a null repository
   * makes checkNotNull throw a NullPointerException with the message below.
   */
  @Override
  public CompetitionsRepository get() {
    return Preconditions.checkNotNull(
        module.provideCompetitionsRepository(apiProvider.get(), dataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module and providers without validating them, so any failure shows up only when
   * get() runs.
   */
  public static Factory<CompetitionsRepository> create(CompetitionsModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    return new CompetitionsModule_ProvideCompetitionsRepositoryFactory(module, apiProvider, dataManagerProvider);
  }
}
