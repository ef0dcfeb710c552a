/*
 * Handles Dagger field injection for AskReceiptPresenter. injectMembers takes one
 * CompetitionsInteractor from the provider given at construction and passes it to the static
 * injectMInteractor. injectMInteractor assigns it to the presenter's mInteractor and can also be
 * called directly with a ready interactor.
 */
package com.ixrito.ixrito.ui.competitions;

import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskReceiptPresenter_MembersInjector implements MembersInjector<AskReceiptPresenter> {
  private final Provider<CompetitionsInteractor> mInteractorProvider;

  public AskReceiptPresenter_MembersInjector(Provider<CompetitionsInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  public static MembersInjector<AskReceiptPresenter> create(
      Provider<CompetitionsInteractor> mInteractorProvider) {
    return new AskReceiptPresenter_MembersInjector(mInteractorProvider);
  }

  @Override
  public void injectMembers(AskReceiptPresenter instance) {
    // get() is called on every injection, so whether presenters share one interactor depends on
    // the provider's scope.
    injectMInteractor(instance, mInteractorProvider.get());
  }

  public static void injectMInteractor(AskReceiptPresenter instance, CompetitionsInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }
}
