/*
 * Supplies FeedbackInteractor by handing a FeedbackRepository from its provider to
 * FeedbackModule.provideFeedbackInteractor, and refuses a null result.
 */
package com.ixrito.ixrito.di.modules;

import com.ixrito.ixrito.interactor.feedback.FeedbackInteractor;
import com.ixrito.ixrito.repository.feedback.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackInteractorFactory implements Factory<FeedbackInteractor> {
  /**
   * Module that builds the interactor; every get() goes through this same module instance.
   */
  private final FeedbackModule module;
  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackModule_ProvideFeedbackInteractorFactory(FeedbackModule module, Provider<FeedbackRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A fresh repository lookup happens on each call; if the module returns null, checkNotNull
   * throws a NullPointerException carrying the message below.
   */
  @Override
  public FeedbackInteractor get() {
    return Preconditions.checkNotNull(
        module.provideFeedbackInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackInteractor> create(FeedbackModule module, Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackModule_ProvideFeedbackInteractorFactory(module, repositoryProvider);
  }
}
