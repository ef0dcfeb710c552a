/*
 * getPresenterFields returns one entry. Its providePresenter creates a new ReceiptReportPresenter
 * with no arguments, and its bind casts the presenter Moxy hands back and stores it in the
 * activity's mPresenter.
 */
package com.ixrito.ixrito.ui.receipt_report

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Tells Moxy which field of ReceiptReportActivity receives a presenter and how to create it.
 */
class `ReceiptReportActivity$$PresentersBinder` : PresenterBinder<ReceiptReportActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<ReceiptReportActivity>> {
        val presenters = ArrayList<PresenterField<ReceiptReportActivity>>()
        presenters.add(mPresenterBinder())
        return presenters
    }

    /**
     * The entry is LOCAL with a null id. ReceiptReportPresenter::class.java must match what
     * providePresenter returns, because bind casts to that class.
     */
    inner class mPresenterBinder : PresenterField<ReceiptReportActivity>("mPresenter", PresenterType.LOCAL, null, ReceiptReportPresenter::class.java) {
        override fun bind(target: ReceiptReportActivity, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as ReceiptReportPresenter
        }

        override fun providePresenter(delegated: ReceiptReportActivity): MvpPresenter<*> {
            return ReceiptReportPresenter()
        }
    }
}
