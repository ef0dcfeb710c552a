/*
 * Produces a ReceiptRepository through ReceiptModule from a RestService and a DataManager taken
 * from two providers. The providers and module are fixed by the constructor and consulted anew on
 * every get call. No repository is cached here.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.receipt.ReceiptRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiptModule_ProvideReceiptRepositoryFactory
    implements Factory<ReceiptRepository> {
  private final ReceiptModule module;

  private final Provider<RestService> apiProvider;

  /**
   * Holds the DataManager source.
   */
  private final Provider<DataManager> dataProvider;

  public ReceiptModule_ProvideReceiptRepositoryFactory(
      ReceiptModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ReceiptRepository get() {
    // The RestService is fetched first because Java evaluates arguments left to right. A null from
    // the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideReceiptRepository(apiProvider.get(), dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReceiptRepository> create(
      ReceiptModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataProvider) {
    return new ReceiptModule_ProvideReceiptRepositoryFactory(module, apiProvider, dataProvider);
  }
}
