/*
 * Connects NotificationActivity to its presenter through the com.arellomobile.mvp library.
 * getPresenterFields reports a single field, mPresenterBinder. Its providePresenter builds a new
 * NotificationPresenter, and bind stores that presenter in the activity's mPresenter.
 */
package com.ixrito.ixrito.ui.activities

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.ixrito.ixrito.mvp.presenter.NotificationPresenter

class `NotificationActivity$$PresentersBinder` : PresenterBinder<NotificationActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<NotificationActivity>> {

        val res = ArrayList<PresenterField<NotificationActivity>>()
        res.add(mPresenterBinder())
        return res
    }

    inner class mPresenterBinder : PresenterField<NotificationActivity>("mPresenter", PresenterType.LOCAL, null, NotificationPresenter::class.java){
        override fun bind(target: NotificationActivity, presenter: MvpPresenter<*>) {
            // The cast holds because the presenter given here is the NotificationPresenter from
            // providePresenter; mPresenter is lateinit, so this must run before the activity reads
            // it.
            target.mPresenter=presenter as NotificationPresenter
        }

        override fun providePresenter(delegated: NotificationActivity): MvpPresenter<*> =
                NotificationPresenter()


    }
}
