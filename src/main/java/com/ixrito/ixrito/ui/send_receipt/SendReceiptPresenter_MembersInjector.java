/*
 * Completes a SendReceiptPresenter by setting its ReceiptInteractor. The injector wraps one
 * Provider, and each injectMembers call gets a value from it and routes it through the static
 * injectMInteractor.
 */
package com.ixrito.ixrito.ui.send_receipt;

import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendReceiptPresenter_MembersInjector implements MembersInjector<SendReceiptPresenter> {
  private final Provider<ReceiptInteractor> mInteractorProvider;

  public SendReceiptPresenter_MembersInjector(Provider<ReceiptInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  /**
   * Does the same as the constructor and caches nothing, so each call yields a separate injector
   * over the same provider.
   */
  public static MembersInjector<SendReceiptPresenter> create(
      Provider<ReceiptInteractor> mInteractorProvider) {
    return new SendReceiptPresenter_MembersInjector(mInteractorProvider);
  }

  @Override
  public void injectMembers(SendReceiptPresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  public static void injectMInteractor(SendReceiptPresenter instance, ReceiptInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }
}
