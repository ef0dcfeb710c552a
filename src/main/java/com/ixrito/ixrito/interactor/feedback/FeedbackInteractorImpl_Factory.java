/*
 * Supplies FeedbackInteractorImpl objects through Dagger's Factory interface, building each one
 * from a FeedbackRepository requested from the stored provider on every get call.
 */
package com.ixrito.ixrito.interactor.feedback;

import com.ixrito.ixrito.repository.feedback.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackInteractorImpl_Factory implements Factory<FeedbackInteractorImpl> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackInteractorImpl_Factory(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackInteractorImpl get() {
    return new FeedbackInteractorImpl(repositoryProvider.get());
  }

  /**
   * Gives the same result as calling the constructor, but the return type exposes only the Factory
   * interface.
   */
  public static Factory<FeedbackInteractorImpl> create(Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackInteractorImpl_Factory(repositoryProvider);
  }
}
