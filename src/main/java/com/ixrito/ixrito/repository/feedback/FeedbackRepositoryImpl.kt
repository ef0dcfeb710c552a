/*
 * Sends user feedback by serializing it to JSON and building a request map from the endpoint path,
 * that JSON and the data manager. It then posts both the map and the original object through the
 * REST service. The returned Single runs the call on an IO thread and delivers its result on the
 * Android main thread.
 */
package com.ixrito.ixrito.repository.feedback

import android.util.Log
import com.google.gson.GsonBuilder
import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.models.Feedback
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.repository.BaseRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FeedbackRepositoryImpl @Inject constructor(
        val api: RestService,
        val dataManager: DataManager
) : BaseRepository(), FeedbackRepository {

    private val TAG: String = "FeedbackRepositoryImpl"

    /**
     * Read once at construction, so later changes to dataManager.getUser() are not seen here.
     */
    private var token: String? = dataManager.getUser()

    override fun sendFeedBackToServer(body: Feedback): Single<Response<String>> {
        // Disabling HTML escaping keeps characters such as <, > and & literal in the JSON string
        // instead of writing them as unicode escapes, and this string is what goes into the
        // request map.
        val string = GsonBuilder()
                .disableHtmlEscaping()
                .create().toJson(body)

        Log.e("myLog", "toJson $string")

        val map = getMapWithBody("/v3/feedback", string, dataManager)
        return api.sendFeedBack(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
