/*
 * Gives a WinnerPresenter two interactors, a CompetitionsInteractor and a ReceiptInteractor, each
 * taken from its own Provider captured at construction. injectMembers fetches and assigns them one
 * after the other through two static setters, and either setter can also be called alone to set
 * just its field.
 */
package com.ixrito.ixrito.ui.winners;

import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor;
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WinnerPresenter_MembersInjector implements MembersInjector<WinnerPresenter> {
  private final Provider<CompetitionsInteractor> mInterctorProvider;

  private final Provider<ReceiptInteractor> mReceiptInteractorProvider;

  public WinnerPresenter_MembersInjector(Provider<CompetitionsInteractor> mInterctorProvider,
      Provider<ReceiptInteractor> mReceiptInteractorProvider) {
    this.mInterctorProvider = mInterctorProvider;
    this.mReceiptInteractorProvider = mReceiptInteractorProvider;
  }

  public static MembersInjector<WinnerPresenter> create(
      Provider<CompetitionsInteractor> mInterctorProvider,
      Provider<ReceiptInteractor> mReceiptInteractorProvider) {
    return new WinnerPresenter_MembersInjector(mInterctorProvider, mReceiptInteractorProvider);
  }

  @Override
  public void injectMembers(WinnerPresenter instance) {
    // The competitions interactor is set before the receipt interactor; if the first provider
    // throws, the receipt field is left unset.
    injectMInterctor(instance, mInterctorProvider.get());
    injectMReceiptInteractor(instance, mReceiptInteractorProvider.get());
  }

  /**
   * Writes only the competitions field and leaves the receipt field untouched.
   */
  public static void injectMInterctor(WinnerPresenter instance,
      CompetitionsInteractor mInterctor) {
    instance.mInterctor = mInterctor;
  }

  public static void injectMReceiptInteractor(WinnerPresenter instance,
      ReceiptInteractor mReceiptInteractor) {
    instance.mReceiptInteractor = mReceiptInteractor;
  }
}
