/*
 * Tells the MVP library how to supply CheckManullyActivity's presenter: getPresenterFields returns
 * a single field description, whose providePresenter creates a new CheckPresenter and whose bind
 * casts it and stores it in the activity's mPresenter.
 */
package com.ixrito.ixrito.ui.activities

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.ixrito.ixrito.ui.result.CheckPresenter
import java.util.ArrayList

class `CheckManullyActivity$$PresentersBinder` : PresenterBinder<CheckManullyActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<CheckManullyActivity>> {
        val presenters = ArrayList<PresenterField<CheckManullyActivity>>()
        presenters.add(mPresenterBinder())
        return presenters
    }

    /**
     * The string "mPresenter" and the assignment in bind must follow the activity's field name;
     * the presenter is marked LOCAL with a null tag.
     */
    inner class mPresenterBinder: PresenterField<CheckManullyActivity>("mPresenter",
            PresenterType.LOCAL,
            null,
            CheckPresenter::class.java
    ){
        override fun bind(target: CheckManullyActivity, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as CheckPresenter
        }

        override fun providePresenter(delegated: CheckManullyActivity): MvpPresenter<*> {
            return CheckPresenter()
        }

    }

}
