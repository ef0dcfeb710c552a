/*
 * Sends a scanned code to the server through ScannerInteractor and turns the outcome into view
 * calls on Moxy's viewState. sendScannedCode shows progress, remembers the code and subscribes. On
 * success the remembered code goes to setOnCheckItem; on failure the error is mapped by HTTP
 * status. Both paths hide progress first.
 */
package com.ixrito.ixrito.mvp.presenter

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.SCANNER_TYPE_CODE
import com.ixrito.ixrito.di.modules.ScannerModule
import com.ixrito.ixrito.interactor.scanner.ScannerInteractor
import com.ixrito.ixrito.models.CheckBody
import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.models.Geo
import com.ixrito.ixrito.mvp.view.IScannerCodeView
import javax.inject.Inject
import retrofit2.HttpException

@InjectViewState
class ScannerCodePresenter : MvpPresenter<IScannerCodeView>() {

    @Inject
    lateinit var mInteractor: ScannerInteractor

    private val TAG = "ScannerCodePresenter"
    /**
     * Read by handlerSuccess, so it reports the code from the latest send.
     */
    private var mCode: String = ""


    init {
        // mInteractor is lateinit, so this injection must run before sendScannedCode, or reading
        // it throws.
        App.applicationComponent().plus(ScannerModule()).inject(this)

    }

    fun sendScannedCode(code: String, image: String?) {
        viewState.showProgressBar()
        mCode = code
        mInteractor.sendScannedCode(CheckBody(Geo(), SCANNER_TYPE_CODE, code))
                .subscribe(::handlerSuccess, ::handlerError)
    }

    private fun handlerSuccess(response: CheckResponse) {
        viewState.hideProgressBar()
        viewState.setOnCheckItem(mCode)
    }

    private fun handlerError(throwable: Throwable) {
        viewState.hideProgressBar()
        if (throwable is HttpException) {
            // 402, 403 and 424 get dedicated view calls; another status such as 500 goes to
            // onError with the HTTP status message.
            when (throwable.code()) {
                402 -> viewState.errorPayment()
                403 -> viewState.errorStoreEmpty()
                424 -> viewState.errorSRC()
                else -> viewState.onError(throwable.message())
            }
        } else {
            // localizedMessage may be null; toString keeps onError's String argument non-null.
            viewState.onError(throwable.localizedMessage ?: throwable.toString())
        }
    }
}
