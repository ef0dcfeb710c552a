/*
 * Stands between AskReceiptPresenter and any attached IAskReceiptView. Every interface method
 * wraps its call in a command, records it in mViewCommands, then forwards the call to each
 * attached view. Recording happens before the empty check, so a command issued while no view is
 * attached is still kept and can later be replayed through that command's apply. Every command
 * uses AddToEndStrategy, which appends it to the queue, and onError's String argument travels
 * inside its command.
 */
package com.ixrito.ixrito.ui.competitions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `IAskReceiptView$$State` : MvpViewState<IAskReceiptView>(), IAskReceiptView {

	override fun dontHaveCompetition() {
        val command = DontHaveCompetitionCommand()
		// beforeApply must come first: the early return below skips only the delivery and
		// afterApply, not the recording.
		mViewCommands.beforeApply(command)

		// Holds whenever no view is attached, for example before the first one attaches or after
		// all have detached.
		if (mViews == null || mViews.isEmpty()) {
			return
		}

		for (view in mViews) {
			view.dontHaveCompetition()
		}

		// Lets the strategy adjust the queue once every attached view has received the call.
		mViewCommands.afterApply(command)
	}

	override fun buttonVisible() {
        val command = ButtonVisibleCommand()
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews.isEmpty()) {
			return
		}

		for (view in mViews) {
			view.buttonVisible()
		}

		mViewCommands.afterApply(command)
	}

	override fun buttonActive() {
        val command = ButtonActiveCommand()
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews.isEmpty()) {
			return
		}

		for (view in mViews) {
			view.buttonActive()
		}

		mViewCommands.afterApply(command)
	}

	override fun onSuccess() {
        val command = OnSuccessCommand()
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews.isEmpty()) {
			return
		}

		for (view in mViews) {
			view.onSuccess()
		}

		mViewCommands.afterApply(command)
	}

	override fun showProgressBar() {
        val command = ShowProgressBarCommand()
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews.isEmpty()) {
			return
		}

		for (view in mViews) {
			view.showProgressBar()
		}

		mViewCommands.afterApply(command)
	}

	override fun hideProgressBar() {
        val command = HideProgressBarCommand()
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews.isEmpty()) {
			return
		}

		for (view in mViews) {
			view.hideProgressBar()
		}

		mViewCommands.afterApply(command)
	}

	override fun onError(error: String) {
        val command = OnErrorCommand(error)
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews.isEmpty()) {
			return
		}

		for (view in mViews) {
			view.onError(error)
		}

		mViewCommands.afterApply(command)
	}

	/**
	 * Each command class carries a tag naming the method it stands for, and apply invokes that
	 * same method on a view being restored.
	 */
	inner class ButtonActiveCommand : com.arellomobile.mvp.viewstate.ViewCommand<IAskReceiptView>(
					"buttonActive",
					AddToEndStrategy::class.java) {
		override fun apply(view: IAskReceiptView) {
			view.buttonActive()
		}
	}

	inner class ButtonVisibleCommand : com.arellomobile.mvp.viewstate.ViewCommand<IAskReceiptView>(
					"buttonVisible",
					AddToEndStrategy::class.java) {
		override fun apply(view: IAskReceiptView) {
			view.buttonVisible()
		}
	}

	inner class DontHaveCompetitionCommand : com.arellomobile.mvp.viewstate.ViewCommand<IAskReceiptView>(
					"dontHaveCompetition",
					AddToEndStrategy::class.java) {
		override fun apply(view: IAskReceiptView) {
			view.dontHaveCompetition()
		}
	}

	inner class HideProgressBarCommand : com.arellomobile.mvp.viewstate.ViewCommand<IAskReceiptView>(
					"hideProgressBar",
					AddToEndStrategy::class.java) {
		override fun apply(view: IAskReceiptView) {
			view.hideProgressBar()
		}
	}

	/**
	 * The error text is kept on the command, so a later replay passes the same message.
	 */
	inner class OnErrorCommand(@JvmField val error: String) :
					com.arellomobile.mvp.viewstate.ViewCommand<IAskReceiptView>(
									"onError",
									AddToEndStrategy::class.java) {
		override fun apply(view: IAskReceiptView) {
			view.onError(error)
		}
	}

	inner class OnSuccessCommand : com.arellomobile.mvp.viewstate.ViewCommand<IAskReceiptView>(
					"onSuccess",
					AddToEndStrategy::class.java) {
		override fun apply(view: IAskReceiptView) {
			view.onSuccess()
		}
	}

	inner class ShowProgressBarCommand : com.arellomobile.mvp.viewstate.ViewCommand<IAskReceiptView>(
					"showProgressBar",
					AddToEndStrategy::class.java) {
		override fun apply(view: IAskReceiptView) {
			view.showProgressBar()
		}
	}

}
