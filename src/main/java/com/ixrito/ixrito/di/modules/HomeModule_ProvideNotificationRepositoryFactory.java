/*
 * Builds a NotificationRepository for the HomeModule path. On each get it takes a RestService and
 * a DataManager from the stored providers and hands both to the module method. The providers and
 * module are set once in the constructor. The class itself keeps no repository, so each call
 * reaches the module again.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final HomeModule module;

  private final Provider<RestService> apiProvider;

  private final Provider<DataManager> dataManagerProvider;

  public HomeModule_ProvideNotificationRepositoryFactory(
      HomeModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotificationRepository get() {
    // The RestService is obtained before the DataManager because arguments are evaluated left to
    // right. A null module result ends in a NullPointerException with the message below rather
    // than a null return.
    return Preconditions.checkNotNull(
        module.provideNotificationRepository(apiProvider.get(), dataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. It returns the instance typed only as Factory.
   */
  public static Factory<NotificationRepository> create(
      HomeModule module,
      Provider<RestService> apiProvider,
      Provider<DataManager> dataManagerProvider) {
    return new HomeModule_ProvideNotificationRepositoryFactory(
        module, apiProvider, dataManagerProvider);
  }
}
