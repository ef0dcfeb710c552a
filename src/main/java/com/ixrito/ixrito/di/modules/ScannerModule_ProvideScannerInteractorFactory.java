/*
 * Hands out a ScannerInteractor by fetching a ScannerRepository from its provider and giving it to
 * the ScannerModule method that builds the interactor. No result is kept between get calls.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.scanner.ScannerInteractor;
import com.ixrito.ixrito.repository.scanner.ScannerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScannerModule_ProvideScannerInteractorFactory implements Factory<ScannerInteractor> {
  private final ScannerModule module;

  /**
   * Read lazily on each get call rather than at construction.
   */
  private final Provider<ScannerRepository> repositoryProvider;

  public ScannerModule_ProvideScannerInteractorFactory(
      ScannerModule module, Provider<ScannerRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScannerInteractor get() {
    // checkNotNull throws with the message below if the module returns null, so get never yields
    // null.
    return Preconditions.checkNotNull(
        module.provideScannerInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScannerInteractor> create(
      ScannerModule module, Provider<ScannerRepository> repositoryProvider) {
    return new ScannerModule_ProvideScannerInteractorFactory(module, repositoryProvider);
  }
}
