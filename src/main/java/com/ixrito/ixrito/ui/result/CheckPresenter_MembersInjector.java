/*
 * Hands a ScannerInteractor, not a receipt interactor, to a CheckPresenter. injectMembers fetches
 * it from the Provider given at construction, and injectMInteractor stores it in the presenter's
 * field.
 */
package com.ixrito.ixrito.ui.result;

import com.ixrito.ixrito.interactor.scanner.ScannerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckPresenter_MembersInjector implements MembersInjector<CheckPresenter> {
  private final Provider<ScannerInteractor> mInteractorProvider;

  public CheckPresenter_MembersInjector(Provider<ScannerInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  public static MembersInjector<CheckPresenter> create(
      Provider<ScannerInteractor> mInteractorProvider) {
    return new CheckPresenter_MembersInjector(mInteractorProvider);
  }

  @Override
  public void injectMembers(CheckPresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  /**
   * Needs only the presenter and the value to store, so it can be used without an injector
   * instance.
   */
  public static void injectMInteractor(CheckPresenter instance, ScannerInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }
}
