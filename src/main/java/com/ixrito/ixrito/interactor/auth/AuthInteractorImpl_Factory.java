/*
 * Supplies AuthInteractorImpl objects through Dagger's Factory interface. It keeps a provider of
 * AuthRepository and, on every get call, takes a repository from that provider and passes it to a
 * new interactor.
 */
package com.ixrito.ixrito.interactor.auth;

import com.ixrito.ixrito.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInteractorImpl_Factory implements Factory<AuthInteractorImpl> {
  private final Provider<AuthRepository> repositoryProvider;

  public AuthInteractorImpl_Factory(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthInteractorImpl get() {
    return new AuthInteractorImpl(repositoryProvider.get());
  }

  public static Factory<AuthInteractorImpl> create(Provider<AuthRepository> repositoryProvider) {
    return new AuthInteractorImpl_Factory(repositoryProvider);
  }
}
