/*
 * Registers the one presenter field of CustomerFormActivity with the MVP library.
 * getPresenterFields returns a single entry that names mPresenter, declares it LOCAL and gives it
 * no tag.
 */
package com.ixrito.ixrito.ui.customer_form

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `CustomerFormActivity$$PresentersBinder`: PresenterBinder<CustomerFormActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<CustomerFormActivity>> {
        val list = ArrayList<PresenterField<CustomerFormActivity>>()
        list.add(mPresenterBinder())
        return list
    }

    inner class mPresenterBinder: PresenterField<CustomerFormActivity>("mPresenter", PresenterType.LOCAL, null, CustomerFormPresenter::class.java) {
        override fun bind(target: CustomerFormActivity?, presenter: MvpPresenter<*>?) {
            // Casts the presenter and writes it into the activity field; a null target throws
            // here.
            target!!.mPresenter = presenter as CustomerFormPresenter
        }

        /**
         * Each call builds a new presenter, and its init block performs dependency injection.
         */
        override fun providePresenter(target: CustomerFormActivity?): MvpPresenter<*> {
            return CustomerFormPresenter()
        }
    }

}
