/*
 * Adds to IScannerCodeView the calls CheckPresenter makes for a check result: valid or fake views
 * and two error displays.
 */
package com.ixrito.ixrito.ui.result

import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.mvp.view.IScannerCodeView

interface ICheckView : IScannerCodeView {
    fun showValidView(item: CheckResponse)
    fun showFakeView(item: CheckResponse)
    fun errorMessage(idString: Int)
    fun errorToManyRequests(day: String, hour: String, minute: String)
}
