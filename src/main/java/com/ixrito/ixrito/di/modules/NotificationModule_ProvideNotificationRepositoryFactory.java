/*
 * Builds a NotificationRepository through NotificationModule from a RestService and a DataManager,
 * both pulled from providers that are fixed at construction. Each get call fetches both values
 * again and invokes the module. The class keeps no repository of its own.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationRepositoryFactory
    implements Factory<NotificationRepository> {
  private final NotificationModule module;

  private final Provider<RestService> apiProvider;

  /**
   * Holds the DataManager source.
   */
  private final Provider<DataManager> dataProvider;

  public NotificationModule_ProvideNotificationRepositoryFactory(
      NotificationModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public NotificationRepository get() {
    // Left-to-right argument evaluation means the RestService is requested before the DataManager.
    // A null repository from the module triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationRepository(apiProvider.get(), dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. It exposes the instance only as a Factory.
   */
  public static Factory<NotificationRepository> create(
      NotificationModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataProvider) {
    return new NotificationModule_ProvideNotificationRepositoryFactory(
        module, apiProvider, dataProvider);
  }
}
