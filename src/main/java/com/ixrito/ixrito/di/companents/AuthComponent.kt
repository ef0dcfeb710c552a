/*
 * Subcomponent created by AppComponent's plus(AuthModule). inject fills AuthPresenter's @Inject
 * members from AuthModule and the parent graph.
 */
package com.ixrito.ixrito.di.companents

import com.ixrito.ixrito.di.modules.AuthModule
import com.ixrito.ixrito.di.scopes.AuthScope
import com.ixrito.ixrito.mvp.presenter.AuthPresenter

import dagger.Subcomponent

@Subcomponent(
        modules = [AuthModule::class]
)
@AuthScope
interface AuthComponent {
    fun inject(authPresenter: AuthPresenter)
}
