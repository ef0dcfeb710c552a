/*
 * Decides which state of the receipt-competition screen to show by comparing the competition's
 * start and end dates with the current time. Construction injects the interactor through a
 * subcomponent built with CompetitionsModule, so getCompetitions can use it right away. A result
 * goes to handlerCompetitionsSuccess, which issues exactly one viewState command, while failures
 * are only logged.
 */
package com.ixrito.ixrito.ui.competitions

import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.changeDateToMillisecond
import com.ixrito.ixrito.di.modules.CompetitionsModule
import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor
import com.ixrito.ixrito.models.PeriodResponse

import javax.inject.Inject

@InjectViewState
class AskReceiptPresenter : MvpPresenter<IAskReceiptView>() {

    @Inject
    lateinit var mInteractor: CompetitionsInteractor

    init {
        App.applicationComponent()
                .plus(CompetitionsModule())
                .inject(this)
    }

    fun getCompetitions() {
        mInteractor.getReceiptCompetitions()
                .subscribe({ responseBody -> handlerCompetitionsSuccess(responseBody) },
                        { error -> handlerError(error) })
    }

    private fun handlerCompetitionsSuccess(responseBody: PeriodResponse) {
        val startDate = changeDateToMillisecond(responseBody.competition.start_date)
        val endDate = changeDateToMillisecond(responseBody.competition.end_date)
        val currentDate = System.currentTimeMillis()

        // Both dates in the future means not started yet; example: start 2000, end 5000, now 1000
        // gives buttonVisible, while now 3000 falls to the next branch and gives buttonActive.
        if (startDate > currentDate && endDate > currentDate) {
            Log.e("myLog", "handlerError startDate > currentDate || endDate > currentDate ")
            viewState.buttonVisible()

        } else if (startDate < currentDate && endDate > currentDate) {
            Log.e("myLog", "handlerError startDate < currentDate && endDate > currentDate ")
            viewState.buttonActive()
        } else {
            // Any other case gives dontHaveCompetition, e.g. end 900 with now 1000, or now exactly
            // equal to start or end, since every comparison is strict.
            Log.e("myLog", "handlerError else ")
            viewState.dontHaveCompetition()
        }

    }

    /**
     * The view gets no call here, so after a failure the screen keeps whatever it already showed.
     */
    private fun handlerError(error: Throwable) {
        Log.e("myLog", "handlerError " + error.localizedMessage)

    }


}
