/*
 * Sets the AuthInteractor field of an AuthPresenter that already exists. On each injectMembers
 * call, it takes one value from the stored provider and assigns the field through the static
 * setter. That field must be reachable from this package.
 */
package com.ixrito.ixrito.mvp.presenter;

import com.ixrito.ixrito.interactor.auth.AuthInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPresenter_MembersInjector implements MembersInjector<AuthPresenter> {
  private final Provider<AuthInteractor> mInteractorProvider;

  public AuthPresenter_MembersInjector(Provider<AuthInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(AuthPresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  public static MembersInjector<AuthPresenter> create(Provider<AuthInteractor> mInteractorProvider) {
    return new AuthPresenter_MembersInjector(mInteractorProvider);
  }

  public static void injectMInteractor(AuthPresenter instance, AuthInteractor mInteractor) {
    // The value is stored as given, with no null check, and it replaces any earlier value.
    instance.mInteractor = mInteractor;
  }
}
