/*
 * Supplies ReceiptRepository through FeedbackModule by passing a RestService and a DataManager
 * from their providers to provideReceiptRepository.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.receipt.ReceiptRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideReceiptRepositoryFactory implements Factory<ReceiptRepository> {
  private final FeedbackModule module;
  private final Provider<RestService> apiProvider;
  /**
   * Holds the DataManager provider; it plays the same role as dataManagerProvider in the sibling
   * factories despite its shorter name.
   */
  private final Provider<DataManager> dataProvider;

  public FeedbackModule_ProvideReceiptRepositoryFactory(FeedbackModule module, Provider<RestService> apiProvider, Provider<DataManager> dataProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * The RestService provider is queried first, then dataProvider; a null repository from the
   * module makes checkNotNull throw with the message below.
   */
  @Override
  public ReceiptRepository get() {
    return Preconditions.checkNotNull(
        module.provideReceiptRepository(apiProvider.get(), dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReceiptRepository> create(FeedbackModule module, Provider<RestService> apiProvider, Provider<DataManager> dataProvider) {
    return new FeedbackModule_ProvideReceiptRepositoryFactory(module, apiProvider, dataProvider);
  }
}
