/*
 * Fetches competition data by building a UUID-and-key map for each endpoint path and passing it to
 * RestService. Both methods return the Observable with the request moved to the io scheduler and
 * results delivered on the Android main thread. A subscriber can therefore update views directly.
 */
package com.ixrito.ixrito.repository.competitions

import android.util.Log

import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.models.PeriodResponse
import com.ixrito.ixrito.repository.BaseRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

class CompetitionsRepositoryImpl
@Inject
constructor(val api: RestService, val data: DataManager): BaseRepository(), CompetitionsRepository
{
    override fun getReceiptCompetitions(): Observable<PeriodResponse>
    {
        // The key is generated from this path string, so the path has to name the receipts-period
        // endpoint that the request below targets.
        val map = getMap("/v3/receipts/period", data)

        return api.getReceiptCompetitionsRequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCompetitions(): Observable<ResponseBody>
    {
        // This logs at error level on every call, including normal operation.
        Log.e("myLog", "Repository getCompetitions")

        val map = getMap("/v3/competitions", data)

        return api.getCompetitionsRequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
