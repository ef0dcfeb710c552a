/*
 * Supplies CompetitionsInteractorImpl objects through Dagger's Factory interface, building each
 * one from a CompetitionsRepository requested from the stored provider at that moment.
 */
package com.ixrito.ixrito.interactor.competitions;

import com.ixrito.ixrito.repository.competitions.CompetitionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompetitionsInteractorImpl_Factory implements Factory<CompetitionsInteractorImpl> {
  private final Provider<CompetitionsRepository> repositoryProvider;

  public CompetitionsInteractorImpl_Factory(Provider<CompetitionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompetitionsInteractorImpl get() {
    // Nothing is cached here, so two get calls return two distinct interactors, even if the
    // provider hands back the same repository both times.
    return new CompetitionsInteractorImpl(repositoryProvider.get());
  }

  public static Factory<CompetitionsInteractorImpl> create(Provider<CompetitionsRepository> repositoryProvider) {
    return new CompetitionsInteractorImpl_Factory(repositoryProvider);
  }
}
