/*
 * Screen contract for the winners screen, adding Dgd options, winner rows and an empty-result
 * signal to IBaseView.
 */
package com.ixrito.ixrito.ui.winners

import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Winner
import com.ixrito.ixrito.mvp.view.IBaseView

interface IWinnerView: IBaseView{
    fun setDgd(list:ArrayList<Dgd>)
    fun setWinners(list: ArrayList<Winner>)
    fun isWinnerListEmpty()

}
