/*
 * Contract for competition data: one Observable yields parsed PeriodResponse values, the other the
 * raw HTTP ResponseBody.
 */
package com.ixrito.ixrito.interactor.competitions

import com.ixrito.ixrito.models.PeriodResponse

import io.reactivex.Observable

import okhttp3.ResponseBody

interface CompetitionsInteractor {
    fun getReceiptCompetitions(): Observable<PeriodResponse>
    fun getCompetitions():Observable<ResponseBody>
}
