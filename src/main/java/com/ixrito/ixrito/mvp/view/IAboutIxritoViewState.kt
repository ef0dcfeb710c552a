/*
 * Moxy view state for IAboutIxritoView. setNotificationCount is wrapped in a command and queued
 * through beforeApply with AddToEndStrategy. It is then sent straight to attached views when any
 * exist.
 */
package com.ixrito.ixrito.mvp.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `IAboutIxritoView$$State` : MvpViewState<IAboutIxritoView>(), IAboutIxritoView{
    override fun setNotificationCount(count: Int) {

        val command = SetNotificationCountCommand(count)

        mViewCommands.beforeApply(command)

        var views = mViews

        // With no views attached, the call stays only in the queue and is replayed with the same
        // count once a view attaches.
        if(views == null || views.isEmpty()){
            return
        }
        for (view in views!!){
            view.setNotificationCount(count)
        }
        mViewCommands.afterApply(command)
    }



    inner class SetNotificationCountCommand(val count: Int) : ViewCommand<IAboutIxritoView>("setNotificationCount",AddToEndStrategy::class.java){

        override fun apply(view: IAboutIxritoView) {
            view.setNotificationCount(count)
        }

    }
}
