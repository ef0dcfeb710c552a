/*
 * Supplies a ReceiptInteractor by taking a ReceiptRepository from its provider and passing it to
 * the ReceiptModule method that builds the interactor. Each get call repeats the lookup and stores
 * nothing.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;
import com.ixrito.ixrito.repository.receipt.ReceiptRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiptModule_ProvideReceiptInteractorFactory
    implements Factory<ReceiptInteractor> {
  private final ReceiptModule module;

  /**
   * Asked only inside get, so no repository is created before an interactor is requested.
   */
  private final Provider<ReceiptRepository> repositoryProvider;

  public ReceiptModule_ProvideReceiptInteractorFactory(
      ReceiptModule module, Provider<ReceiptRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReceiptInteractor get() {
    // If the module returns null, checkNotNull throws with the message below, so the caller never
    // sees null.
    return Preconditions.checkNotNull(
        module.provideReceiptInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReceiptInteractor> create(
      ReceiptModule module, Provider<ReceiptRepository> repositoryProvider) {
    return new ReceiptModule_ProvideReceiptInteractorFactory(module, repositoryProvider);
  }
}
