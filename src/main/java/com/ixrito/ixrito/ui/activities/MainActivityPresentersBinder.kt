/*
 * Tells the MVP library which presenter fields MainActivity has, how to create each presenter and
 * how to store it back into the activity. getPresenterFields returns one PresenterField per
 * @InjectPresenter field, HomePresenter first and then AskReceiptPresenter. Each field is declared
 * LOCAL with a null tag, and providePresenter always returns a new instance.
 */
package com.ixrito.ixrito.ui.activities

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.ixrito.ixrito.mvp.presenter.HomePresenter
import com.ixrito.ixrito.ui.competitions.AskReceiptPresenter

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> {
        val presenters = ArrayList<PresenterField<MainActivity>>()
        presenters.add(mPresenterBinder())
        presenters.add(mAskReceiptPresenterBinder())
        return presenters
    }

    inner class mPresenterBinder : PresenterField<MainActivity>("mPresenter", PresenterType.LOCAL, null, HomePresenter::class.java) {
        /**
         * The unchecked cast relies on the library passing the presenter created for this field; a
         * different presenter type would throw ClassCastException.
         */
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>?) {
            target.mPresenter = presenter as HomePresenter
        }

        override fun providePresenter(target: MainActivity): MvpPresenter<*> {
            return HomePresenter()
        }
    }

    /**
     * Mirrors mPresenterBinder for mAskReceiptPresenter; the field name string has to match the
     * property in MainActivity.
     */
    inner class mAskReceiptPresenterBinder: PresenterField<MainActivity>("mAskReceiptPresenter", PresenterType.LOCAL, null, AskReceiptPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>?) {
            target.mAskReceiptPresenter = presenter as AskReceiptPresenter

        }

        override fun providePresenter(target: MainActivity): MvpPresenter<*> {
            return AskReceiptPresenter()
        }

    }


}
