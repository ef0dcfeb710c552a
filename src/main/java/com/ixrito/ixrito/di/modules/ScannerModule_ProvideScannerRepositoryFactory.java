/*
 * Creates a ScannerRepository through ScannerModule from a RestService and a DataManager, each
 * obtained from a provider held since construction. Every get call fetches both values again and
 * calls the module, and nothing is cached in this class.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.scanner.ScannerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScannerModule_ProvideScannerRepositoryFactory implements Factory<ScannerRepository> {
  private final ScannerModule module;

  private final Provider<RestService> apiProvider;

  /**
   * Holds the DataManager source.
   */
  private final Provider<DataManager> dataProvider;

  public ScannerModule_ProvideScannerRepositoryFactory(
      ScannerModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ScannerRepository get() {
    // The RestService is fetched before the DataManager because arguments are evaluated left to
    // right. A null module result ends in a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideScannerRepository(apiProvider.get(), dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScannerRepository> create(
      ScannerModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataProvider) {
    return new ScannerModule_ProvideScannerRepositoryFactory(module, apiProvider, dataProvider);
  }
}
