/*
 * Connects AskReceiptActivity to its presenter for the Moxy framework: getPresenterFields returns
 * a single field descriptor, for mPresente. That descriptor is LOCAL with no tag and creates a
 * fresh AskReceiptPresenter when asked. Its bind method casts the presenter and stores it into the
 * activity's field.
 */
package com.ixrito.ixrito.ui.competitions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `AskReceiptActivity$$PresentersBinder` : PresenterBinder<AskReceiptActivity>() {

	override fun getPresenterFields(): MutableList<PresenterField<AskReceiptActivity>> {
		val list = ArrayList<PresenterField<AskReceiptActivity>>()
		list.add(mPresenteBinder())
		return list
	}



	inner class mPresenteBinder : PresenterField<AskReceiptActivity>(
					"mPresente",
					PresenterType.LOCAL,
					null,
					AskReceiptPresenter::class.java) {

		override fun bind(target: AskReceiptActivity, presenter: MvpPresenter<*>) {
			target.mPresente = presenter as AskReceiptPresenter
		}

		override fun providePresenter(delegated: AskReceiptActivity): MvpPresenter<*> {
			return AskReceiptPresenter()
		}
	}

}
