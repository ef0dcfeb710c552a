/*
 * Sets the field of a ReportsPresenter that already exists to a ScannerInteractor. injectMembers
 * takes one value from the stored provider and assigns it through the static setter, which writes
 * the field directly.
 */
package com.ixrito.ixrito.mvp.presenter;

import com.ixrito.ixrito.interactor.scanner.ScannerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsPresenter_MembersInjector implements MembersInjector<ReportsPresenter> {
  private final Provider<ScannerInteractor> mInteractorProvider;

  public ReportsPresenter_MembersInjector(Provider<ScannerInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(ReportsPresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  public static MembersInjector<ReportsPresenter> create(Provider<ScannerInteractor> mInteractorProvider) {
    return new ReportsPresenter_MembersInjector(mInteractorProvider);
  }

  public static void injectMInteractor(ReportsPresenter instance, ScannerInteractor mInteractor) {
    // The static setter can be used without a provider. A null instance throws
    // NullPointerException, and a null interactor is stored as is.
    instance.mInteractor = mInteractor;
  }
}
