package com.ixrito.ixrito.ui.receipt_history

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.di.modules.ReceiptModule
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.models.ReceiptsResponse
import com.ixrito.ixrito.models.StatsResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@InjectViewState
class ReceiptHistoryPresenter : MvpPresenter<IReceiptHistoryView>() {
    @Inject lateinit var mInteractor: ReceiptInteractor
    private var receiptsRequest: Disposable? = null
    private var statsRequest: Disposable? = null

    /**
     * Injection runs in init, so mInteractor is set before getReceipts or getStats can use it.
     */
    init {
        App.applicationComponent()
                .plus(ReceiptModule())
                .inject(this)
    }

    /**
     * status and page go to the interactor unchanged. Each call subscribes once, and results reach
     * the view only through the handlers below. Asking for page 1 again (a tab or a pull) drops the
     * answer to the request still running, so it reaches neither the new list nor its page counter.
     */
    fun getReceipts(status: String, page: String){
        Log.e("myLog","getReceipts")
        var receipts: Observable<ReceiptsResponse> = mInteractor.getReceipts(status,page)

        if (page == "1") receiptsRequest?.dispose()
        receiptsRequest = receipts
                .subscribe(
                        {v -> handlerSuccess(v) },
                        {e -> handlerError(e) }
                )
    }

    fun getStats(){
        var stats: Single<StatsResponse> = mInteractor.getStats()

        statsRequest = stats
                .subscribe(
                        {v -> handlerStatsSuccess(v)},
                        {e -> handlerError(e)}
                )
    }

    private fun handlerStatsSuccess(response: StatsResponse){
        Log.e("myLog","handlerStatsSuccess "+response.stats.toString())
        viewState.setStatistic(response.stats)
    }
    private fun handlerSuccess(response: ReceiptsResponse) {
        Log.e("myLog","handlerSuccess "+response.receipts.toString())
        // This runs for every page, empty or not, so loading ends before the view learns whether
        // more pages exist.
        viewState.onLoadComplete()
        // An empty page means there is nothing more to load
        if (response.receipts.data.size != 0){
            viewState.setReceipts(response.receipts.data)
        } else {
            viewState.onLoadedAll()
        }
    }

    /**
     * Failures from both receipts and stats end here and reach the view, which ends its loading
     * state.
     */
    private fun handlerError(throwable: Throwable) {
        Log.e("myLog","handlerError"+throwable.getLocalizedMessage())
        viewState.onError(throwable.localizedMessage ?: throwable.toString())
    }

    override fun onDestroy() {
        receiptsRequest?.dispose()
        statsRequest?.dispose()
        super.onDestroy()
    }
}
