/*
 * Subcomponent created by AppComponent's plus(NotificationModule). inject fills
 * NotificationPresenter's @Inject members from NotificationModule and the inherited parent
 * bindings.
 */
package com.ixrito.ixrito.di.companents

import com.ixrito.ixrito.di.modules.NotificationModule
import com.ixrito.ixrito.di.scopes.NotificationScope
import com.ixrito.ixrito.mvp.presenter.NotificationPresenter

import dagger.Subcomponent

@Subcomponent(
        modules = [NotificationModule::class]
)
@NotificationScope
interface NotificationComponent  {
    fun inject(presenter: NotificationPresenter)
}
