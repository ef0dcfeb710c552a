/*
 * Subcomponent created by AppComponent's plus(ReceiptModule). Its four presenters, when injected
 * from the same instance, share its @ReceiptScope bindings, while a new instance from plus gives
 * them fresh ones.
 */
package com.ixrito.ixrito.di.companents

import com.ixrito.ixrito.di.modules.ReceiptModule
import com.ixrito.ixrito.di.scopes.ReceiptScope
import com.ixrito.ixrito.ui.customer_form.CustomerFormPresenter
import com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryPresenter
import com.ixrito.ixrito.ui.receipt_report.ReceiptReportPresenter
import com.ixrito.ixrito.ui.send_receipt.SendReceiptPresenter

import dagger.Subcomponent

@Subcomponent(
        modules = [ReceiptModule::class]
)
@ReceiptScope
interface ReceiptComponent {
    fun inject(customerFormPresenter: CustomerFormPresenter)

    fun inject(receiptReportPresenter: ReceiptReportPresenter)

    fun inject(sendReceiptPresenter: SendReceiptPresenter)

    fun inject(presenter: ReceiptHistoryPresenter)
}
