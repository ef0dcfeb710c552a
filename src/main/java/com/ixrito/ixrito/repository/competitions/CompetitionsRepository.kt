/*
 * Declares two competition requests. One result is parsed into PeriodResponse and the other comes
 * back as a raw ResponseBody.
 */
package com.ixrito.ixrito.repository.competitions

import com.ixrito.ixrito.models.PeriodResponse

import io.reactivex.Observable

import okhttp3.ResponseBody

interface CompetitionsRepository
{
    fun getReceiptCompetitions(): Observable<PeriodResponse>
    fun getCompetitions(): Observable<ResponseBody>
}
