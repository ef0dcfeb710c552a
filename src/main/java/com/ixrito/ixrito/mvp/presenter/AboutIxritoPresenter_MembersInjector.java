/*
 * Sets the NotificationInteractor field of an AboutIxritoPresenter that already exists.
 * injectMembers takes one value from the stored provider and hands it to the static setter, which
 * assigns the field directly. The field must not be private, because this class writes it from the
 * same package.
 */
package com.ixrito.ixrito.mvp.presenter;

import com.ixrito.ixrito.interactor.notification.NotificationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutIxritoPresenter_MembersInjector implements MembersInjector<AboutIxritoPresenter> {
  private final Provider<NotificationInteractor> mNotificationInteractorProvider;

  public AboutIxritoPresenter_MembersInjector(Provider<NotificationInteractor> mNotificationInteractorProvider) {
    this.mNotificationInteractorProvider = mNotificationInteractorProvider;
  }

  @Override
  public void injectMembers(AboutIxritoPresenter instance) {
    injectMNotificationInteractor(instance, mNotificationInteractorProvider.get());
  }

  public static MembersInjector<AboutIxritoPresenter> create(Provider<NotificationInteractor> mNotificationInteractorProvider) {
    return new AboutIxritoPresenter_MembersInjector(mNotificationInteractorProvider);
  }

  public static void injectMNotificationInteractor(AboutIxritoPresenter instance, NotificationInteractor mNotificationInteractor) {
    // The static setter can be called directly with a ready interactor, skipping the provider. A
    // null instance throws NullPointerException here.
    instance.mNotificationInteractor = mNotificationInteractor;
  }
}
