/*
 * Tells Moxy how to create the presenter for ReceiptHistoryActivity and put it into the activity's
 * mPresenter field. getPresenterFields returns a single field description. Through it Moxy calls
 * providePresenter to build the presenter and then bind to assign it.
 */
package com.ixrito.ixrito.ui.receipt_history

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

// Moxy finds this binder by its generated class name
class `ReceiptHistoryActivity$$PresentersBinder` : PresenterBinder<ReceiptHistoryActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<ReceiptHistoryActivity>> {
        val presenters = mutableListOf<PresenterField<ReceiptHistoryActivity>>()
        presenters.add(mPresenterBinder())
        return presenters
    }

    /**
     * The name "mPresenter" must match the activity's property; the type is LOCAL and the tag is
     * null.
     */
    inner class mPresenterBinder : PresenterField<ReceiptHistoryActivity>("mPresenter", PresenterType.LOCAL, null,
            ReceiptHistoryPresenter::class.java) {

        override fun bind(target: ReceiptHistoryActivity, presenter: MvpPresenter<*>?) {
            // The cast fails at runtime if Moxy passes anything other than a
            // ReceiptHistoryPresenter.
            target.mPresenter = presenter as ReceiptHistoryPresenter
        }

        override fun providePresenter(delegated: ReceiptHistoryActivity): MvpPresenter<*> {

            // A fresh presenter is created every time Moxy asks for one.
            return ReceiptHistoryPresenter()
        }
    }
}
