/*
 * Injects a ReceiptInteractor into a ReceiptHistoryPresenter. The constructor or create captures a
 * Provider; injectMembers pulls one value from it and passes it to injectMInteractor, which
 * assigns the presenter's field.
 */
package com.ixrito.ixrito.ui.receipt_history;

import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptHistoryPresenter_MembersInjector implements MembersInjector<ReceiptHistoryPresenter> {
  private final Provider<ReceiptInteractor> mInteractorProvider;

  public ReceiptHistoryPresenter_MembersInjector(Provider<ReceiptInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  public static MembersInjector<ReceiptHistoryPresenter> create(
      Provider<ReceiptInteractor> mInteractorProvider) {
    return new ReceiptHistoryPresenter_MembersInjector(mInteractorProvider);
  }

  @Override
  public void injectMembers(ReceiptHistoryPresenter instance) {
    // The provider is queried on every call, so injecting the same presenter twice replaces its
    // interactor with whatever the provider returns at that moment.
    injectMInteractor(instance, mInteractorProvider.get());
  }

  public static void injectMInteractor(ReceiptHistoryPresenter instance,
      ReceiptInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }
}
