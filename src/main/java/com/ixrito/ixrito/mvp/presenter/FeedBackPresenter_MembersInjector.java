/*
 * Fills three fields of a FeedBackPresenter that already exists: the feedback, notification and
 * receipt interactors. The values come from three providers kept since construction. injectMembers
 * asks each provider once per call and passes the result to a matching static setter that assigns
 * the field directly, so these fields must be reachable from this package. Calling injectMembers
 * again replaces all three fields with new values from the providers.
 */
package com.ixrito.ixrito.mvp.presenter;

import com.ixrito.ixrito.interactor.feedback.FeedbackInteractor;
import com.ixrito.ixrito.interactor.notification.NotificationInteractor;
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackPresenter_MembersInjector implements MembersInjector<FeedBackPresenter> {
  private final Provider<FeedbackInteractor> mInteractorProvider;

  private final Provider<NotificationInteractor> mNotificationInteractorProvider;

  private final Provider<ReceiptInteractor> mReceiptInteractorProvider;

  public FeedBackPresenter_MembersInjector(Provider<FeedbackInteractor> mInteractorProvider, Provider<NotificationInteractor> mNotificationInteractorProvider, Provider<ReceiptInteractor> mReceiptInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mNotificationInteractorProvider = mNotificationInteractorProvider;
    this.mReceiptInteractorProvider = mReceiptInteractorProvider;
  }

  @Override
  public void injectMembers(FeedBackPresenter instance) {
    // The fields are set one after another in this order. If a provider's get throws, the fields
    // after it keep whatever values they had before.
    injectMInteractor(instance, mInteractorProvider.get());
    injectMNotificationInteractor(instance, mNotificationInteractorProvider.get());
    injectMReceiptInteractor(instance, mReceiptInteractorProvider.get());
  }

  public static MembersInjector<FeedBackPresenter> create(Provider<FeedbackInteractor> mInteractorProvider, Provider<NotificationInteractor> mNotificationInteractorProvider, Provider<ReceiptInteractor> mReceiptInteractorProvider) {
    return new FeedBackPresenter_MembersInjector(mInteractorProvider, mNotificationInteractorProvider, mReceiptInteractorProvider);
  }

  public static void injectMInteractor(FeedBackPresenter instance, FeedbackInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }

  public static void injectMNotificationInteractor(FeedBackPresenter instance, NotificationInteractor mNotificationInteractor) {
    instance.mNotificationInteractor = mNotificationInteractor;
  }

  public static void injectMReceiptInteractor(FeedBackPresenter instance, ReceiptInteractor mReceiptInteractor) {
    // The value is stored as given, including null, because no check is made.
    instance.mReceiptInteractor = mReceiptInteractor;
  }
}
