/*
 * Supplies ReceiptInteractorImpl objects through Dagger's Factory interface, building each one
 * from a ReceiptRepository requested from the stored provider on every get call.
 */
package com.ixrito.ixrito.interactor.receipt;

import com.ixrito.ixrito.repository.receipt.ReceiptRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptInteractorImpl_Factory implements Factory<ReceiptInteractorImpl> {
  private final Provider<ReceiptRepository> repositoryProvider;

  public ReceiptInteractorImpl_Factory(Provider<ReceiptRepository> repositoryProvider) {
    // The provider is only stored here; no repository is requested until get runs.
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReceiptInteractorImpl get() {
    return new ReceiptInteractorImpl(repositoryProvider.get());
  }

  public static Factory<ReceiptInteractorImpl> create(Provider<ReceiptRepository> repositoryProvider) {
    return new ReceiptInteractorImpl_Factory(repositoryProvider);
  }
}
