/*
 * Implements the notification repository by building a path for each call and passing it, with the
 * DataManager, to getMap. The map that getMap returns goes to the matching RestService method.
 * Every Single subscribes on the io scheduler and delivers its result on the Android main thread,
 * so subscribers can touch views directly.
 */
package com.ixrito.ixrito.repository.notification

import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.models.NotificationRead
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.repository.BaseRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Both values are used on every call: api sends the request, and data is handed to getMap together
 * with the path.
 */
class NotificationRepositoryImpl(
        val api: RestService,
        val data: DataManager) : BaseRepository(), NotificationRepository {
    override fun requestReadNotification(id: String, body: NotificationRead): Single<Response<String>> {
        // The query string is part of the path given to getMap, while the API call itself receives
        // only that map and the id.
        val url = "/v3/notifications/$id?isUnread=0"
        return api.requestNotificationRead(getMap(url, data), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same shape as the read call, but the path has no query string.
     */
    override fun requestDeleteNotification(id: String): Single<Response<String>> {
        val url = "/v3/notifications/$id"
        return api.requestNotificationDelete(getMap(url, data), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestGetMyNotification(): Single<NotificationsResponse> {
        val url = "/v3/notifications"
        return api.requestGetMyNotification(getMap(url, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
