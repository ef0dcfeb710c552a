/*
 * Presenter that receives the device id and hands it to AuthInteractor to be stored; it sends no
 * view commands of its own. The interactor is injected in init, before setUUID can run.
 */
package com.ixrito.ixrito.mvp.presenter

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.di.modules.AuthModule
import com.ixrito.ixrito.interactor.auth.AuthInteractor
import com.ixrito.ixrito.mvp.view.IAuthView
import javax.inject.Inject

@InjectViewState
class AuthPresenter : MvpPresenter<IAuthView>() {

    @Inject
    lateinit var mInteractor: AuthInteractor

    init {
        App.applicationComponent().plus(AuthModule()).inject(this)
    }

    /**
     * Stores the device id; every later request sends it as uuid.
     */
    fun setUUID(id: String) {
        mInteractor.setUUID(id)
    }
}
