/*
 * Subcomponent created by AppComponent's plus(CompetitionsModule). AskReceiptPresenter and
 * WinnerPresenter, when injected from the same instance, share its @CompetitionsScope bindings and
 * also receive the parent's bindings.
 */
package com.ixrito.ixrito.di.companents

import com.ixrito.ixrito.di.modules.CompetitionsModule
import com.ixrito.ixrito.di.scopes.CompetitionsScope
import com.ixrito.ixrito.ui.competitions.AskReceiptPresenter
import com.ixrito.ixrito.ui.winners.WinnerPresenter

import dagger.Subcomponent

@Subcomponent(
        modules = [CompetitionsModule::class]
)
@CompetitionsScope
interface CompetitionsComponent {
    fun inject(askReceiptPresenter: AskReceiptPresenter)
    fun inject(winnerPresenter: WinnerPresenter)
}
