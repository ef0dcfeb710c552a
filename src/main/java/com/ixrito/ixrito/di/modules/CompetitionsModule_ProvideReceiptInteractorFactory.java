/*
 * Supplies ReceiptInteractor from CompetitionsModule: get() hands a ReceiptRepository from its
 * provider to provideReceiptInteractor and rejects a null result.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;
import com.ixrito.ixrito.repository.receipt.ReceiptRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompetitionsModule_ProvideReceiptInteractorFactory implements Factory<ReceiptInteractor> {
  /**
   * Target of the provideReceiptInteractor call; FeedbackModule_ProvideReceiptInteractorFactory
   * does the same job through FeedbackModule.
   */
  private final CompetitionsModule module;
  private final Provider<ReceiptRepository> repositoryProvider;

  public CompetitionsModule_ProvideReceiptInteractorFactory(CompetitionsModule module, Provider<ReceiptRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository is fetched before provideReceiptInteractor runs; a null interactor makes
   * checkNotNull throw a NullPointerException carrying the message below.
   */
  @Override
  public ReceiptInteractor get() {
    return Preconditions.checkNotNull(
        module.provideReceiptInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReceiptInteractor> create(CompetitionsModule module, Provider<ReceiptRepository> repositoryProvider) {
    return new CompetitionsModule_ProvideReceiptInteractorFactory(module, repositoryProvider);
  }
}
