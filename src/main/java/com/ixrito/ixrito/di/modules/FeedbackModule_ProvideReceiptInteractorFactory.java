/*
 * Supplies ReceiptInteractor through FeedbackModule: a ReceiptRepository from the provider goes
 * into provideReceiptInteractor, and a null result raises an exception.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;
import com.ixrito.ixrito.repository.receipt.ReceiptRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideReceiptInteractorFactory implements Factory<ReceiptInteractor> {
  /**
   * Same method name and return type as in CompetitionsModule, but called on a FeedbackModule
   * instance, so this factory follows FeedbackModule's construction.
   */
  private final FeedbackModule module;
  private final Provider<ReceiptRepository> repositoryProvider;

  public FeedbackModule_ProvideReceiptInteractorFactory(FeedbackModule module, Provider<ReceiptRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A null interactor makes checkNotNull throw a NullPointerException with the message below.
   */
  @Override
  public ReceiptInteractor get() {
    return Preconditions.checkNotNull(
        module.provideReceiptInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReceiptInteractor> create(FeedbackModule module, Provider<ReceiptRepository> repositoryProvider) {
    return new FeedbackModule_ProvideReceiptInteractorFactory(module, repositoryProvider);
  }
}
