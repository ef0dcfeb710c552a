/*
 * Provides a NotificationInteractor through NotificationModule: on each get it fetches a
 * NotificationRepository from the stored provider and hands it to the module's builder method.
 * Nothing is kept between calls, so repeated requests reach the module each time.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.notification.NotificationInteractor;
import com.ixrito.ixrito.repository.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationInteractorFactory implements Factory<NotificationInteractor> {
  private final NotificationModule module;

  /**
   * Consulted lazily inside get, not in the constructor.
   */
  private final Provider<NotificationRepository> repositoryProvider;

  public NotificationModule_ProvideNotificationInteractorFactory(
      NotificationModule module, Provider<NotificationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationInteractor get() {
    // checkNotNull makes a null interactor from the module fail with the message below rather than
    // reach the caller.
    return Preconditions.checkNotNull(
        module.provideNotificationInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationInteractor> create(
      NotificationModule module, Provider<NotificationRepository> repositoryProvider) {
    return new NotificationModule_ProvideNotificationInteractorFactory(module, repositoryProvider);
  }
}
