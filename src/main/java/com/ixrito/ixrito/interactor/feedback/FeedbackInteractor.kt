/*
 * Contract for submitting a Feedback body, answered by a single Response<String>.
 */
package com.ixrito.ixrito.interactor.feedback

import com.ixrito.ixrito.models.Feedback
import com.ixrito.ixrito.models.Response

import io.reactivex.Single

interface FeedbackInteractor {
    fun setToRepositoryFeedback(body:Feedback):Single<Response<String>>
}
