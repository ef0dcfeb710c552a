/*
 * Notification screen view calls for delete and read results and the notification list.
 */
package com.ixrito.ixrito.mvp.view

import com.ixrito.ixrito.models.Notification

interface INotificationView: IBaseView{
    fun onSuccessDelete()
    fun onSuccessRead()
    fun setMyNotification(list: ArrayList<Notification>)
}
