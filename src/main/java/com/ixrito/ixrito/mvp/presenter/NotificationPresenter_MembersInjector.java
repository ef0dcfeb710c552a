/*
 * Sets the NotificationInteractor field of a NotificationPresenter that already exists.
 * injectMembers takes one value from the stored provider and assigns it through the static setter,
 * which writes the field directly, so that field must not be private.
 */
package com.ixrito.ixrito.mvp.presenter;

import com.ixrito.ixrito.interactor.notification.NotificationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPresenter_MembersInjector implements MembersInjector<NotificationPresenter> {
  private final Provider<NotificationInteractor> mInteractorProvider;

  public NotificationPresenter_MembersInjector(Provider<NotificationInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public void injectMembers(NotificationPresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  public static MembersInjector<NotificationPresenter> create(Provider<NotificationInteractor> mInteractorProvider) {
    return new NotificationPresenter_MembersInjector(mInteractorProvider);
  }

  public static void injectMInteractor(NotificationPresenter instance, NotificationInteractor mInteractor) {
    // The value is stored as given, with no null check, and it overwrites any earlier value.
    instance.mInteractor = mInteractor;
  }
}
