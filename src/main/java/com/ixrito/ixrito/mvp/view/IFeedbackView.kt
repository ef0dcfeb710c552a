/*
 * Feedback view contract adding a notification count and a customer display to IBaseView's
 * callbacks.
 */
package com.ixrito.ixrito.mvp.view

import com.ixrito.ixrito.models.Customer

interface IFeedbackView : IBaseView {

    fun setNotificationCount(count:Int)
    fun setCustomer(customer: Customer)

}
