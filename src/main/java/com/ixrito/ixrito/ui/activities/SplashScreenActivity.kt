/*
 * Shows the splash screen, hands the device's ANDROID_ID to AuthPresenter, and then opens
 * MainActivity after a 3-second delay. The activity holds the delayed task in mHandler, and
 * onDestroy cancels it. Without a network connection, an alert is shown instead. The activity
 * itself handles that alert's button, and pressing it goes back.
 */
package com.ixrito.ixrito.ui.activities

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import com.arellomobile.mvp.presenter.InjectPresenter
import com.ixrito.ixrito.EXTRA_NOTIFICATION_MESSAGE
import com.ixrito.ixrito.R
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.mvp.presenter.AuthPresenter
import com.ixrito.ixrito.mvp.view.IAuthView
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.ui.BaseActivity

class SplashScreenActivity : BaseActivity(), DialogInterface.OnClickListener, IAuthView {
    /**
     * Launch extra whose value is forwarded as EXTRA_NOTIFICATION_MESSAGE.
     */
    private val KEY_BODY = "body"

    @InjectPresenter
    lateinit var mPresenter: AuthPresenter

    private val mHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // Runs at once, before the delay, so the presenter has the id even if the user leaves
        // during the splash.
        getUUIDAndroid()
        // Keeps the splash up for 3000 ms (3 s) before checking the network; leaving it earlier
        // drops this in onDestroy.
        mHandler.postDelayed({
            with(this@SplashScreenActivity) {
                if (hasNetwork(this)) {
                    val intent = Intent(this, MainActivity::class.java)
                    val intentInt = getIntent()
                    // Pass the "body" launch extra on to MainActivity as the notification message
                    if (intentInt.extras != null) {
                        val getIntentFireBase = intentInt.extras
                        // The loop stops at the first "body" key. A null value would be forwarded
                        // as the text "null", because toString is called on a nullable value.
                        for (key in getIntentFireBase!!.keySet()) {
                            val value = getIntentFireBase.get(key)
                            if (key.equals(KEY_BODY)) {
                                intent.putExtra(EXTRA_NOTIFICATION_MESSAGE, value.toString())
                                break
                            }
                        }
                    }
                    // CLEAR_TASK with NEW_TASK makes MainActivity the root of a new task, so Back
                    // cannot return to the splash.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    // The last argument is this activity as the dialog's click listener, so its
                    // button leads to onClick.
                    showAlert(this, resources.getString(R.string.template_server_exception_internet_problem), this@SplashScreenActivity)
                }
            }
        }, 3000L)
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so the delayed task can't start
        // MainActivity or show an alert after destruction.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun codeLengthError() {

    }

    @SuppressLint("HardwareIds")
    private fun getUUIDAndroid() {
        val uuid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        mPresenter.setUUID(uuid)
    }

    override fun showProgressBar() {

    }

    override fun hideProgressBar() {

    }

    override fun showMessageEmpty() {

    }

    override fun showCodeView() {

    }

    override fun successSendPhoneAgain() {

    }

    override fun showRepeatAlert(sec: Int) {

    }

    override fun successSendPhone() {

    }

    override fun successSendCode() {

    }

    override fun onSuccess() {

    }

    /**
     * Handles any dialog button that uses this activity as its listener, including the no-network
     * alert, by going back.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onBackPressed()
    }

    override fun onError(error: String) {

    }

    override fun fieldLengthError() {

    }

    override fun showEmptyCode() {

    }

    override fun wrongSmsCodeError() {

    }
}
