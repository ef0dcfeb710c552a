/*
 * Supplies ScannerInteractorImpl objects through Dagger's Factory interface, building each one
 * from a ScannerRepository requested from the stored provider on every get call.
 */
package com.ixrito.ixrito.interactor.scanner;

import com.ixrito.ixrito.repository.scanner.ScannerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerInteractorImpl_Factory implements Factory<ScannerInteractorImpl> {
  private final Provider<ScannerRepository> repositoryProvider;

  public ScannerInteractorImpl_Factory(Provider<ScannerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScannerInteractorImpl get() {
    return new ScannerInteractorImpl(repositoryProvider.get());
  }

  /**
   * Gives the same result as calling the constructor, but the return type exposes only the Factory
   * interface.
   */
  public static Factory<ScannerInteractorImpl> create(Provider<ScannerRepository> repositoryProvider) {
    return new ScannerInteractorImpl_Factory(repositoryProvider);
  }
}
