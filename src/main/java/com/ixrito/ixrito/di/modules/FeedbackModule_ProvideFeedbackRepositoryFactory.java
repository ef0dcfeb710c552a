/*
 * Supplies FeedbackRepository by fetching a RestService and a DataManager from their providers and
 * passing both to FeedbackModule.provideFeedbackRepository.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.repository.feedback.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  private final FeedbackModule module;
  /**
   * Provider of the RestService passed as the first argument of provideFeedbackRepository.
   */
  private final Provider<RestService> apiProvider;
  private final Provider<DataManager> dataManagerProvider;

  public FeedbackModule_ProvideFeedbackRepositoryFactory(FeedbackModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Arguments are fetched left to right, RestService then DataManager. An exception from either
   * provider aborts the call before the module runs, and a null result makes checkNotNull throw.
   */
  @Override
  public FeedbackRepository get() {
    return Preconditions.checkNotNull(
        module.provideFeedbackRepository(apiProvider.get(), dataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackRepository> create(FeedbackModule module, Provider<RestService> apiProvider, Provider<DataManager> dataManagerProvider) {
    return new FeedbackModule_ProvideFeedbackRepositoryFactory(module, apiProvider, dataManagerProvider);
  }
}
