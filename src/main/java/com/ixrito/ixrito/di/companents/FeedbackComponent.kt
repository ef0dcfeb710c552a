/*
 * Subcomponent created by AppComponent's plus(FeedbackModule). FeedBackPresenter and
 * AboutIxritoPresenter, when injected from one instance, share its @FeedbackScope bindings along
 * with the parent's bindings.
 */
package com.ixrito.ixrito.di.companents

import com.ixrito.ixrito.di.modules.FeedbackModule
import com.ixrito.ixrito.di.scopes.FeedbackScope
import com.ixrito.ixrito.mvp.presenter.AboutIxritoPresenter
import com.ixrito.ixrito.mvp.presenter.FeedBackPresenter

import dagger.Subcomponent

@Subcomponent(
        modules = [FeedbackModule::class]
)
@FeedbackScope
interface FeedbackComponent {
    fun inject(feedBackPresenter: FeedBackPresenter)
    fun inject(aboutIxritoPresenter: AboutIxritoPresenter)
}
