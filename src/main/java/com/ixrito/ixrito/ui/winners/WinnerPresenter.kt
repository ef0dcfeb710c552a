/*
 * Loads winners for a Dgd and month and reports the outcome to the view through viewState.
 * getWinners shows a progress bar and subscribes to the receipt interactor. Either callback first
 * hides the bar, then reports winners, an empty list or an error message.
 */
package com.ixrito.ixrito.ui.winners

import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.google.gson.Gson
import com.ixrito.ixrito.App
import com.ixrito.ixrito.di.modules.CompetitionsModule
import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Winners

import javax.inject.Inject

@InjectViewState
class WinnerPresenter : MvpPresenter<IWinnerView>() {
    @Inject
    lateinit var mInterctor : CompetitionsInteractor
    @Inject
    lateinit var mReceiptInteractor: ReceiptInteractor

    init {
        // Must run before the lateinit interactors are read, or any access to them throws.
        App.applicationComponent().plus(CompetitionsModule()).inject(this)
    }

    fun getDgds(): ArrayList<Dgd>{
        return mReceiptInteractor.getDgds()
    }

    fun getWinners(dgdId: String, month: Int){
        // Shown before subscribing so that it comes before any result, and both handlers hide it
        // again.
        viewState.showProgressBar()
        mReceiptInteractor.getWinners(dgdId, month).subscribe(
                { this.handlerSuccess(it) },
                { this.handlerError(it) }
        )
    }

    private fun handlerSuccess(responseWinners: Winners) {
        viewState.hideProgressBar()
        try {
            // An empty list, or any exception while reading or serializing the list, ends in
            // isWinnerListEmpty instead of setWinners.
            if(!responseWinners.winners.isEmpty()){
                val str = Gson().toJson(responseWinners.winners)
                Log.e("myLog", "handlerSuccess $str")
                viewState.setWinners(responseWinners.winners)
            }else{
                viewState.isWinnerListEmpty()
            }
        } catch (ignored: Exception){
            viewState.isWinnerListEmpty()
        }
    }

    private fun handlerError(throwable: Throwable) {
        viewState.hideProgressBar()
        // localizedMessage can be null, so the throwable's toString is used as the message in that
        // case.
        viewState.onError(throwable.localizedMessage ?: throwable.toString())
    }

}
