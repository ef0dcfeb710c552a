/*
 * Declares the customer form view contract, adding no members beyond IBaseView.
 */
package com.ixrito.ixrito.ui.customer_form

import com.ixrito.ixrito.mvp.view.IBaseView

interface ICustomerFormView: IBaseView
