/*
 * Supplies NotificationRepository by giving a RestService and a DataManager from two providers to
 * FeedbackModule.provideNotificationRepository, and rejects a null result.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final FeedbackModule module;
  private final Provider<RestService> apiProvider;
  /**
   * DataManager provider; its scope decides whether the notification repository shares a
   * DataManager with the other repositories built in these modules.
   */
  private final Provider<DataManager> dataManagerProvider;

  public FeedbackModule_ProvideNotificationRepositoryFactory(FeedbackModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * RestService is obtained before DataManager; if the module returns null, checkNotNull throws a
   * NullPointerException with the message below instead of injecting null.
   */
  @Override
  public NotificationRepository get() {
    return Preconditions.checkNotNull(
        module.provideNotificationRepository(apiProvider.get(), dataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationRepository> create(FeedbackModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    return new FeedbackModule_ProvideNotificationRepositoryFactory(module, apiProvider, dataManagerProvider);
  }
}
