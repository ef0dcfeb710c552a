/*
 * Declares the one operation that sends a feedback object to the server and returns the server's
 * reply.
 */
package com.ixrito.ixrito.repository.feedback

import com.ixrito.ixrito.models.Feedback
import com.ixrito.ixrito.models.Response
import io.reactivex.Single

interface FeedbackRepository {
    fun sendFeedBackToServer(body: Feedback): Single<Response<String>>
}
