/*
 * Tells Moxy how ScanCodeActivity gets its presenter. getPresenterFields lists one entry,
 * mPresenterBinder. Its providePresenter creates the ScannerCodePresenter, and its bind stores
 * that presenter in the activity's mPresenter field.
 */
package com.ixrito.ixrito.ui.activities

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.ixrito.ixrito.mvp.presenter.ScannerCodePresenter
import java.util.ArrayList

class `ScanCodeActivity$$PresentersBinder` : PresenterBinder<ScanCodeActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<ScanCodeActivity>> {
        val presenters = ArrayList<PresenterField<ScanCodeActivity>>()
        presenters.add(mPresenterBinder())
        return presenters
    }

    /**
     * PresenterType.LOCAL keeps the presenter with this view instead of in Moxy's global store.
     * ScannerCodePresenter::class.java must match what providePresenter returns.
     */
    inner class mPresenterBinder: PresenterField<ScanCodeActivity>("mPresenter",
            PresenterType.LOCAL,
            null,
            ScannerCodePresenter::class.java
    ){
        /**
         * The cast relies on the presenter having come from providePresenter.
         */
        override fun bind(target: ScanCodeActivity, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as ScannerCodePresenter
        }

        /**
         * Each call creates a new ScannerCodePresenter with no arguments.
         */
        override fun providePresenter(delegated: ScanCodeActivity): MvpPresenter<*> {
            return ScannerCodePresenter()
        }

    }

}
