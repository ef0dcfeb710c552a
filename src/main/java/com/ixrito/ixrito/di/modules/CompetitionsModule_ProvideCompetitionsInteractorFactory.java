/*
 * Supplies CompetitionsInteractor by taking a CompetitionsRepository from its provider and passing
 * it to CompetitionsModule.provideCompetitionsInteractor. A null return raises an exception
 * instead of being injected.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor;
import com.ixrito.ixrito.repository.competitions.CompetitionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompetitionsModule_ProvideCompetitionsInteractorFactory implements Factory<CompetitionsInteractor> {
  private final CompetitionsModule module;
  /**
   * Queried once per get(); whether repeated calls share one repository depends on how this
   * provider is scoped.
   */
  private final Provider<CompetitionsRepository> repositoryProvider;

  public CompetitionsModule_ProvideCompetitionsInteractorFactory(CompetitionsModule module, Provider<CompetitionsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompetitionsInteractor get() {
    return Preconditions.checkNotNull(
        module.provideCompetitionsInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the factory typed as Factory; it stores the arguments without
   * checking them for null.
   */
  public static Factory<CompetitionsInteractor> create(CompetitionsModule module, Provider<CompetitionsRepository> repositoryProvider) {
    return new CompetitionsModule_ProvideCompetitionsInteractorFactory(module, repositoryProvider);
  }
}
