/*
 * Passes feedback to FeedbackRepository.sendFeedBackToServer and returns that Single unchanged, so
 * any threading or error handling is the repository's.
 */
package com.ixrito.ixrito.interactor.feedback

import com.ixrito.ixrito.models.Feedback
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.repository.feedback.FeedbackRepository

import io.reactivex.Single

import javax.inject.Inject

class FeedbackInteractorImpl @Inject constructor(val repository: FeedbackRepository) : FeedbackInteractor{
  override fun setToRepositoryFeedback(body: Feedback): Single<Response<String>> {
      return repository.sendFeedBackToServer(body)
  }
}
