/*
 * Sets the field of a ScannerCodePresenter that already exists to a ScannerInteractor.
 * injectMembers takes one value from the stored provider and assigns it through the static setter,
 * which writes the field directly.
 */
package com.ixrito.ixrito.mvp.presenter;

import com.ixrito.ixrito.interactor.scanner.ScannerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerCodePresenter_MembersInjector implements MembersInjector<ScannerCodePresenter> {
  private final Provider<ScannerInteractor> mInteractorProvider;

  public ScannerCodePresenter_MembersInjector(Provider<ScannerInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(ScannerCodePresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  public static MembersInjector<ScannerCodePresenter> create(Provider<ScannerInteractor> mInteractorProvider) {
    return new ScannerCodePresenter_MembersInjector(mInteractorProvider);
  }

  public static void injectMInteractor(ScannerCodePresenter instance, ScannerInteractor mInteractor) {
    // The static setter can be used without a provider. The field is overwritten on each call, and
    // a null interactor is stored as is.
    instance.mInteractor = mInteractor;
  }
}
