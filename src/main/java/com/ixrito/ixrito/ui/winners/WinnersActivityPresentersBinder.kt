/*
 * Tells Moxy how to supply the presenter for WinnersActivity. getPresenterFields returns one
 * descriptor for mPresenter: its providePresenter builds a new WinnerPresenter, and its bind casts
 * that presenter and stores it in the activity.
 */
package com.ixrito.ixrito.ui.winners

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `WinnersActivity$$PresentersBinder` : PresenterBinder<WinnersActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<WinnersActivity>> {
        val presenters = ArrayList<PresenterField<WinnersActivity>>()
        presenters.add(mPresenterBinder())
        return presenters
    }

    /**
     * LOCAL type with a null tag scopes the presenter to this activity rather than sharing it
     * globally.
     */
    inner class mPresenterBinder : PresenterField<WinnersActivity>("mPresenter", PresenterType.LOCAL, null, WinnerPresenter::class.java) {
        override fun bind(activity: WinnersActivity, presenter: MvpPresenter<*>) {
            activity.mPresenter = presenter as WinnerPresenter
        }

        override fun providePresenter(activity: WinnersActivity): MvpPresenter<*> {
            return WinnerPresenter()
        }

    }
}
