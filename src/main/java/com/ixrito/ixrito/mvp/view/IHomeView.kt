/*
 * Declares the calls the home screen's presenter makes on its view, on top of the ones from
 * IBaseView.
 */
package com.ixrito.ixrito.mvp.view

import com.ixrito.ixrito.models.Account

interface IHomeView : IBaseView{

    fun unAuthorisedUser()
    fun storeInfoFilled()
    fun storeInfoNotFilled()
    fun subscriptionIsActive(start: String, end: String, persent: Float, days: String)
    fun subscriptionNotActive()
    fun onSuccessUserInfo(response: ArrayList<Account>)
    fun onErrorNotResponding()
    fun setNotificationCount(count: Int)
    fun displayUpdateAppDialog()
}
