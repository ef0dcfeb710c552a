/*
 * Supplies HomeInteractor by passing a HomeRepository from its provider to
 * HomeModule.provideAuthInteractor, and rejects a null result.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.home.HomeInteractor;
import com.ixrito.ixrito.repository.home.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideAuthInteractorFactory implements Factory<HomeInteractor> {
  private final HomeModule module;
  /**
   * Provider of the HomeRepository argument; it is asked once per get().
   */
  private final Provider<HomeRepository> repositoryProvider;

  public HomeModule_ProvideAuthInteractorFactory(HomeModule module, Provider<HomeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The result of the module's provideAuthInteractor is returned as the HomeInteractor; a null
   * value makes checkNotNull throw a NullPointerException with the message below.
   */
  @Override
  public HomeInteractor get() {
    return Preconditions.checkNotNull(
        module.provideAuthInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeInteractor> create(HomeModule module, Provider<HomeRepository> repositoryProvider) {
    return new HomeModule_ProvideAuthInteractorFactory(module, repositoryProvider);
  }
}
