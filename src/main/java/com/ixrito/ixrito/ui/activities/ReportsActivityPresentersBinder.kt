/*
 * Tells the MVP library which presenter field ReportsActivity holds. It reports a single field
 * named mPresenter with LOCAL type and no tag. That field is filled with a new ReportsPresenter,
 * which is cast and assigned back onto the activity.
 */
package com.ixrito.ixrito.ui.activities

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.ixrito.ixrito.mvp.presenter.ReportsPresenter

class `ReportsActivity$$PresentersBinder` : PresenterBinder<ReportsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReportsActivity>> {
        val result: MutableList<PresenterField<ReportsActivity>> = ArrayList()

        result.add(mPresenterBinder())
        return result
    }

    /**
     * Whenever the library asks, providePresenter returns a fresh instance. bind expects a
     * ReportsPresenter and fails the cast otherwise.
     */
    inner class mPresenterBinder   : PresenterField<ReportsActivity>( "mPresenter", PresenterType.LOCAL, null, ReportsPresenter::class.java) {
        override fun bind(target: ReportsActivity, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as ReportsPresenter
        }

        override fun providePresenter(delegated: ReportsActivity): MvpPresenter<*> {
            return ReportsPresenter()
        }
    }
}
