/*
 * Supplies ReceiptRepository from CompetitionsModule by passing a RestService and a DataManager,
 * fetched from their providers, to provideReceiptRepository.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.receipt.ReceiptRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompetitionsModule_ProvideReceiptRepositoryFactory implements Factory<ReceiptRepository> {
  private final CompetitionsModule module;
  private final Provider<RestService> apiProvider;
  /**
   * Provider of the DataManager handed to provideReceiptRepository; the same type is fed to every
   * repository factory shown here, and the scoping of this provider decides whether they share one
   * instance.
   */
  private final Provider<DataManager> dataManagerProvider;

  public CompetitionsModule_ProvideReceiptRepositoryFactory(CompetitionsModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * The providers are queried API first, then DataManager; a null repository makes checkNotNull
   * throw with the message below.
   */
  @Override
  public ReceiptRepository get() {
    return Preconditions.checkNotNull(
        module.provideReceiptRepository(apiProvider.get(), dataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReceiptRepository> create(CompetitionsModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    return new CompetitionsModule_ProvideReceiptRepositoryFactory(module, apiProvider, dataManagerProvider);
  }
}
