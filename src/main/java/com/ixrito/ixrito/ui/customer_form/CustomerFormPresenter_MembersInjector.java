/*
 * Fills the ReceiptInteractor field of a CustomerFormPresenter through Dagger's MembersInjector:
 * each injectMembers call asks the stored Provider for an interactor, and the static setter writes
 * it into the presenter.
 */
package com.ixrito.ixrito.ui.customer_form;

import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerFormPresenter_MembersInjector implements MembersInjector<CustomerFormPresenter> {
  private final Provider<ReceiptInteractor> mInteractorProvider;

  public CustomerFormPresenter_MembersInjector(Provider<ReceiptInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  public static MembersInjector<CustomerFormPresenter> create(
      Provider<ReceiptInteractor> mInteractorProvider) {
    return new CustomerFormPresenter_MembersInjector(mInteractorProvider);
  }

  @Override
  public void injectMembers(CustomerFormPresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  /**
   * Writes the presenter's field directly, so that field has to stay reachable from this package.
   * It is static, so a caller can set the value without building an injector.
   */
  public static void injectMInteractor(CustomerFormPresenter instance, ReceiptInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }
}
