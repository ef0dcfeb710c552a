/*
 * Supplies HomeInteractorImpl objects through Dagger's Factory interface, building each one from a
 * HomeRepository requested from the stored provider on every get call.
 */
package com.ixrito.ixrito.interactor.home;

import com.ixrito.ixrito.repository.home.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeInteractorImpl_Factory implements Factory<HomeInteractorImpl> {
  private final Provider<HomeRepository> repositoryProvider;

  public HomeInteractorImpl_Factory(Provider<HomeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeInteractorImpl get() {
    // A new interactor is made on each call, so callers that need one shared instance must cache
    // it themselves.
    return new HomeInteractorImpl(repositoryProvider.get());
  }

  public static Factory<HomeInteractorImpl> create(Provider<HomeRepository> repositoryProvider) {
    return new HomeInteractorImpl_Factory(repositoryProvider);
  }
}
