/*
 * Forwards both competition requests to CompetitionsRepository unchanged, so threading, errors and
 * parsing come from the repository's Observables.
 */
package com.ixrito.ixrito.interactor.competitions

import com.ixrito.ixrito.models.PeriodResponse
import com.ixrito.ixrito.repository.competitions.CompetitionsRepository

import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.ResponseBody

class CompetitionsInteractorImpl @Inject constructor(val repository: CompetitionsRepository) : CompetitionsInteractor{
  override fun getReceiptCompetitions(): Observable<PeriodResponse> {
      return repository.getReceiptCompetitions()
  }

    /**
     * Hands back a raw okhttp3 ResponseBody, which the subscriber must read and close itself.
     */
    override fun getCompetitions(): Observable<ResponseBody> {
        return  repository.getCompetitions()
    }
}
