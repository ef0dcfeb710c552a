/*
 * Tells the MVP library how to fill mPresenter on SendReceiptActivity. The single field it lists
 * is LOCAL with no tag; providePresenter makes a new SendReceiptPresenter each time, and bind
 * stores it into the activity.
 */
package com.ixrito.ixrito.ui.send_receipt

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SendReceiptActivity$$PresentersBinder` : PresenterBinder<SendReceiptActivity>(){
    override fun getPresenterFields(): MutableList<PresenterField<SendReceiptActivity>> {
        val presenterFields = ArrayList<PresenterField<SendReceiptActivity>>()
        presenterFields.add(mPresenterBinder())
        return presenterFields
    }

    inner class mPresenterBinder: PresenterField<SendReceiptActivity>("mPresenter",
            PresenterType.LOCAL, null, SendReceiptPresenter::class.java) {

        override fun bind(activity: SendReceiptActivity?, presenter: MvpPresenter<*>?) {
            // A null activity or any other presenter type makes this throw.
            activity!!.mPresenter = presenter as SendReceiptPresenter
        }

        override fun providePresenter(activity: SendReceiptActivity?): MvpPresenter<*> {
            return SendReceiptPresenter()
        }
    }
}
