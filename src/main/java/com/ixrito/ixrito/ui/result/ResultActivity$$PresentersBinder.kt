/*
 * Supplies the presenter wiring for ResultActivity: getPresenterFields returns one PresenterField
 * per presenter property, CheckPresenter first and ReportsPresenter second. Each field object
 * creates a fresh presenter in providePresenter and stores it into the matching activity property
 * in bind.
 */
package com.ixrito.ixrito.ui.result

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.ixrito.ixrito.mvp.presenter.ReportsPresenter

class `ResultActivity$$PresentersBinder` : PresenterBinder<ResultActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ResultActivity>> {
        val presenters = ArrayList<PresenterField<ResultActivity>>()
        presenters.add(mPresenterBinder())
        presenters.add(mReportPresenterBinder())
        return presenters;
    }

    inner class mPresenterBinder : PresenterField<ResultActivity>(
            "mPresenter", PresenterType.LOCAL, null, CheckPresenter::class.java) {

        override fun bind(target: ResultActivity, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if a presenter of another type is
            // passed in, which is why the constructor names CheckPresenter as this field's class.
            target.mPresenter = presenter as CheckPresenter
        }

        override fun providePresenter(delegated: ResultActivity): MvpPresenter<*>? {
            // A new instance on every call; nothing from the delegated activity is passed to it.
            return CheckPresenter()
        }
    }

    inner class mReportPresenterBinder : PresenterField<ResultActivity>(
            "mReportPresenter", PresenterType.LOCAL, null, ReportsPresenter::class.java) {

        override fun bind(target: ResultActivity, presenter: MvpPresenter<*>) {
            // Same pattern as the CheckPresenter field, but assigning mReportPresenter.
            target.mReportPresenter = presenter as ReportsPresenter
        }

        override fun providePresenter(delegated: ResultActivity): MvpPresenter<*>? {
            return ReportsPresenter()
        }
    }
}
