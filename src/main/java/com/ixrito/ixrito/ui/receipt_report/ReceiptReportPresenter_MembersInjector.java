/*
 * Supplies a ReceiptReportPresenter with its ReceiptInteractor under Dagger's MembersInjector
 * contract. The Provider held from construction is read once per injectMembers call, and the
 * result goes to the static setter.
 */
package com.ixrito.ixrito.ui.receipt_report;

import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptReportPresenter_MembersInjector implements MembersInjector<ReceiptReportPresenter> {
  private final Provider<ReceiptInteractor> mInteractorProvider;

  public ReceiptReportPresenter_MembersInjector(Provider<ReceiptInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  public static MembersInjector<ReceiptReportPresenter> create(
      Provider<ReceiptInteractor> mInteractorProvider) {
    return new ReceiptReportPresenter_MembersInjector(mInteractorProvider);
  }

  @Override
  public void injectMembers(ReceiptReportPresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a provider that returns null leaves the
   * presenter with a null interactor.
   */
  public static void injectMInteractor(ReceiptReportPresenter instance,
      ReceiptInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }
}
