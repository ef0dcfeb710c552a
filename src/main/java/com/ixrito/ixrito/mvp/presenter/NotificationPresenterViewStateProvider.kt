/*
 * Supplies Moxy with the view-state instance that stands between NotificationPresenter and its
 * INotificationView.
 */
package com.ixrito.ixrito.mvp.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.ixrito.ixrito.mvp.view.`INotificationView$$State`

open class `NotificationPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call creates a new state object.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `INotificationView$$State`()
    }

}
