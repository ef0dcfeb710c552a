/*
 * Fills the HomeInteractor and NotificationInteractor fields of a HomePresenter that already
 * exists. Each value comes from its own provider, stored at construction. injectMembers asks each
 * provider once and passes the result to a static setter that writes the field directly, so both
 * fields must be reachable from this package.
 */
package com.ixrito.ixrito.mvp.presenter;

import com.ixrito.ixrito.interactor.home.HomeInteractor;
import com.ixrito.ixrito.interactor.notification.NotificationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<HomeInteractor> mInteractorProvider;

  private final Provider<NotificationInteractor> mNotificationInteractorProvider;

  public HomePresenter_MembersInjector(Provider<HomeInteractor> mInteractorProvider, Provider<NotificationInteractor> mNotificationInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mNotificationInteractorProvider = mNotificationInteractorProvider;
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // The home interactor is set before the notification interactor. If the second provider
    // throws, the first field has already changed.
    injectMInteractor(instance, mInteractorProvider.get());
    injectMNotificationInteractor(instance, mNotificationInteractorProvider.get());
  }

  public static MembersInjector<HomePresenter> create(Provider<HomeInteractor> mInteractorProvider, Provider<NotificationInteractor> mNotificationInteractorProvider) {
    return new HomePresenter_MembersInjector(mInteractorProvider, mNotificationInteractorProvider);
  }

  public static void injectMInteractor(HomePresenter instance, HomeInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }

  public static void injectMNotificationInteractor(HomePresenter instance, NotificationInteractor mNotificationInteractor) {
    // Can be called on its own to set just this field, leaving mInteractor untouched.
    instance.mNotificationInteractor = mNotificationInteractor;
  }
}
