/*
 * Connects SplashScreenActivity to an AuthPresenter through the com.arellomobile.mvp library.
 * getPresenterFields returns a single field binder. Its providePresenter creates the presenter,
 * and bind writes it into the activity's mPresenter.
 */
package com.ixrito.ixrito.ui.activities

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.ixrito.ixrito.mvp.presenter.AuthPresenter

class `SplashScreenActivity$$PresentersBinder` : PresenterBinder<SplashScreenActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<SplashScreenActivity>> {

        val res = ArrayList<PresenterField<SplashScreenActivity>>()
        res.add(mPresenterBinder())
        return res
    }

    inner class mPresenterBinder : PresenterField<SplashScreenActivity>("mPresenter", PresenterType.LOCAL, null, AuthPresenter::class.java) {
        override fun bind(target: SplashScreenActivity, presenter: MvpPresenter<*>) {
            // The activity's getUUIDAndroid uses mPresenter from onCreate, so this assignment must
            // happen first.
            target.mPresenter = presenter as AuthPresenter
        }

        override fun providePresenter(delegated: SplashScreenActivity): MvpPresenter<*> =
                AuthPresenter()
    }
}
