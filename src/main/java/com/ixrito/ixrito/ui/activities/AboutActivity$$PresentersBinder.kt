package com.ixrito.ixrito.ui.activities

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.ixrito.ixrito.mvp.presenter.AboutIxritoPresenter

/**
 * Presenters binder for [AboutActivity]
 */
class `AboutActivity$$PresentersBinder` : PresenterBinder<AboutActivity>() {

    // holder getter for all presenters fields
    public override fun getPresenterFields() =
            mutableListOf<PresenterField<AboutActivity>>().apply {
                // mPresenter is the only presenter field this binder supplies.
                add(mPresenterBinder())
            }

    /**
     * LOCAL with a null tag scopes the presenter to this activity rather than sharing it with
     * other views.
     */
    inner class mPresenterBinder
        : PresenterField<AboutActivity>("mPresenter", PresenterType.LOCAL, null,
                AboutIxritoPresenter::class.java) {

        // presenter provider method
        override fun providePresenter(delegated: AboutActivity) = AboutIxritoPresenter()

        // method for binding presenter
        override fun bind(target: AboutActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever creates an AboutIxritoPresenter.
            target.mPresenter = presenter as AboutIxritoPresenter
        }
    }
}
