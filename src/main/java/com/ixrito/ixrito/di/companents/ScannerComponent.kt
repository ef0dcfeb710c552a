/*
 * Subcomponent created by AppComponent's plus(ScannerModule). It injects the reports, scanner-code
 * and check presenters, and those injected from one instance share its @ScannerScope bindings.
 */
package com.ixrito.ixrito.di.companents

import com.ixrito.ixrito.di.modules.ScannerModule
import com.ixrito.ixrito.di.scopes.ScannerScope
import com.ixrito.ixrito.mvp.presenter.ReportsPresenter
import com.ixrito.ixrito.mvp.presenter.ScannerCodePresenter
import com.ixrito.ixrito.ui.result.CheckPresenter

import dagger.Subcomponent

@Subcomponent(
        modules = [ScannerModule::class]
)
@ScannerScope
interface ScannerComponent {
    fun inject(reportsPresenter: ReportsPresenter)

    fun inject(scannerCodePresenter: ScannerCodePresenter)

    /**
     * Only the CheckPresenter type selects this overload, and the parameter name plays no part.
     */
    fun inject(checkActivityPresenter: CheckPresenter)
}
