/*
 * Subcomponent created by AppComponent's plus(HomeModule). inject fills HomePresenter's @Inject
 * members from HomeModule and the parent graph.
 */
package com.ixrito.ixrito.di.companents

import com.ixrito.ixrito.di.modules.HomeModule
import com.ixrito.ixrito.di.scopes.HomeScope
import com.ixrito.ixrito.mvp.presenter.HomePresenter

import dagger.Subcomponent

@Subcomponent(
        modules = [HomeModule::class]
)
@HomeScope
interface HomeComponent {
    fun inject(homePresenter: HomePresenter)
}
