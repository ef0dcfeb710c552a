/*
 * Hands out a NotificationInteractor by fetching a NotificationRepository from its provider and
 * giving it to the HomeModule method that builds the interactor. No result is kept between get
 * calls.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.notification.NotificationInteractor;
import com.ixrito.ixrito.repository.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideNotificationInteractorFactory implements Factory<NotificationInteractor> {
  private final HomeModule module;

  /**
   * Read on every get call rather than at construction, so the repository is fetched only when an
   * interactor is requested.
   */
  private final Provider<NotificationRepository> repositoryProvider;

  public HomeModule_ProvideNotificationInteractorFactory(
      HomeModule module, Provider<NotificationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationInteractor get() {
    // If the module returns null, checkNotNull throws with the message below, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        module.provideNotificationInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationInteractor> create(
      HomeModule module, Provider<NotificationRepository> repositoryProvider) {
    return new HomeModule_ProvideNotificationInteractorFactory(module, repositoryProvider);
  }
}
