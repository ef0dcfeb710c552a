/*
 * Moxy view contract with a single command that sets a notification count.
 */
package com.ixrito.ixrito.mvp.view

import com.arellomobile.mvp.MvpView

interface IAboutIxritoView : MvpView {

    fun setNotificationCount(count:Int)
}
