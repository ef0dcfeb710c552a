/*
 * Tells the Moxy MVP library how to supply FeedbackActivity's mPresenter. It declares one LOCAL
 * presenter field, which providePresenter creates and bind assigns back onto the activity.
 */
package com.ixrito.ixrito.ui.activities

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.ixrito.ixrito.mvp.presenter.FeedBackPresenter

class `FeedbackActivity$$PresentersBinder` : PresenterBinder<FeedbackActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<FeedbackActivity>> {
        val presenters  = mutableListOf<PresenterField<FeedbackActivity>>()
        presenters.add(mPresenterBinder())
        return presenters
    }
  /**
   * bind casts the presenter to FeedBackPresenter, so a presenter of any other type would throw
   * ClassCastException.
   */
  inner class  mPresenterBinder : PresenterField<FeedbackActivity>("mPresenter", PresenterType.LOCAL, null, FeedBackPresenter::class.java) {
        override fun bind(target: FeedbackActivity, presenter: MvpPresenter<*>)
        {
            target.mPresenter = presenter as FeedBackPresenter
        }
        /**
         * Returns a new FeedBackPresenter on every call and does not reuse an existing one.
         */
        override fun providePresenter(delegated: FeedbackActivity): MvpPresenter<*> {
            return FeedBackPresenter()
        }

    }
}
