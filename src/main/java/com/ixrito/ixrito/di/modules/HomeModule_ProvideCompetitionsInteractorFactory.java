/*
 * Supplies CompetitionsInteractor through HomeModule by passing a CompetitionsRepository from its
 * provider to provideCompetitionsInteractor;
 * CompetitionsModule_ProvideCompetitionsInteractorFactory does the same through
 * CompetitionsModule.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor;
import com.ixrito.ixrito.repository.competitions.CompetitionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideCompetitionsInteractorFactory implements Factory<CompetitionsInteractor> {
  private final HomeModule module;
  /**
   * Provider of the repository argument; its scope decides whether repeated get() calls reuse one
   * CompetitionsRepository.
   */
  private final Provider<CompetitionsRepository> repositoryProvider;

  public HomeModule_ProvideCompetitionsInteractorFactory(HomeModule module, Provider<CompetitionsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A null interactor makes checkNotNull throw a NullPointerException with the message below
   * rather than injecting null.
   */
  @Override
  public CompetitionsInteractor get() {
    return Preconditions.checkNotNull(
        module.provideCompetitionsInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompetitionsInteractor> create(HomeModule module, Provider<CompetitionsRepository> repositoryProvider) {
    return new HomeModule_ProvideCompetitionsInteractorFactory(module, repositoryProvider);
  }
}
