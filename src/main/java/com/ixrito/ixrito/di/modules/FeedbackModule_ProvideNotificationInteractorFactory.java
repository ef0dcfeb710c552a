/*
 * Supplies NotificationInteractor by passing a NotificationRepository from its provider to
 * FeedbackModule.provideNotificationInteractor, so notification wiring sits in the same module as
 * feedback.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.notification.NotificationInteractor;
import com.ixrito.ixrito.repository.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideNotificationInteractorFactory implements Factory<NotificationInteractor> {
  private final FeedbackModule module;
  private final Provider<NotificationRepository> repositoryProvider;

  public FeedbackModule_ProvideNotificationInteractorFactory(FeedbackModule module, Provider<NotificationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call fetches the repository, builds the interactor through the module and checks the
   * result; a null interactor raises a NullPointerException with the message below.
   */
  @Override
  public NotificationInteractor get() {
    return Preconditions.checkNotNull(
        module.provideNotificationInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor that returns the factory typed as Factory; it does no validation.
   */
  public static Factory<NotificationInteractor> create(FeedbackModule module, Provider<NotificationRepository> repositoryProvider) {
    return new FeedbackModule_ProvideNotificationInteractorFactory(module, repositoryProvider);
  }
}
