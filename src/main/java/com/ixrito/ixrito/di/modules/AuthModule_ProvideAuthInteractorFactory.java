/*
 * Supplies AuthInteractor by fetching an AuthRepository from its provider and passing it to
 * AuthModule.provideAuthInteractor; a null result is turned into an exception instead of being
 * injected.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.auth.AuthInteractor;
import com.ixrito.ixrito.repository.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthInteractorFactory implements Factory<AuthInteractor> {
  /**
   * Module instance whose provideAuthInteractor method does the actual construction; this factory
   * only fetches the argument and checks the result.
   */
  private final AuthModule module;
  private final Provider<AuthRepository> repositoryProvider;

  public AuthModule_ProvideAuthInteractorFactory(AuthModule module, Provider<AuthRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthInteractor get() {
    return Preconditions.checkNotNull(
        module.provideAuthInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthInteractor> create(AuthModule module, Provider<AuthRepository> repositoryProvider) {
    return new AuthModule_ProvideAuthInteractorFactory(module, repositoryProvider);
  }
}
