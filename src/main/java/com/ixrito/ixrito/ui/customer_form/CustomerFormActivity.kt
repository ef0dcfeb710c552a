/*
 * Shows the customer form, where the user enters a name, a phone number and an email. Pressing
 * Send first checks for a network connection, then builds a Customer and passes it to
 * CustomerFormPresenter.validateData. The presenter answers through the view methods at the
 * bottom, which show or hide progress, show an error alert, or on success open
 * ReceiptHistoryActivity. Pressing Later skips the form and opens the same screen. Both exits
 * finish this activity, so pressing back does not return to the form.
 */
package com.ixrito.ixrito.ui.customer_form

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.vicmikhailau.maskededittext.MaskedEditText
import com.ixrito.ixrito.R
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.toast
import com.ixrito.ixrito.models.Customer
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryActivity

class CustomerFormActivity: BaseActivity(), ICustomerFormView {
    @InjectPresenter
    lateinit var mPresenter: CustomerFormPresenter
    /**
     * These views are resolved on first access, so they must only be read after setContentView has
     * run in onCreate.
     */
    private val mTvToolbar: TextView by lazy { findViewById<TextView>(R.id.tv_toolbar_title) }
    private val mBtnBack: ImageView by lazy { findViewById<ImageView>(R.id.btn_back_toolbar) }
    private val mEdName: EditText by lazy { findViewById<EditText>(R.id.tv_name) }
    private val mEdPhone: MaskedEditText by lazy { findViewById<MaskedEditText>(R.id.tv_phone) }
    private val mEdEmail: EditText by lazy { findViewById<EditText>(R.id.tv_email) }
    private val mBtnSend: Button by lazy { findViewById<Button>(R.id.btn_send_customer) }
    private val mBtnLater: Button by lazy { findViewById<Button>(R.id.btn_later) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_form)
        initUi()
    }


    private fun initUi(){
        mTvToolbar.setText(resources.getText(R.string.customer_nav_caption))
        mBtnBack.setOnClickListener { onBackPressed() }
        mBtnSend.setOnClickListener {
            // With no connection the Customer is never built; only a toast is shown.
            if(hasNetwork(this)) mPresenter.validateData(this, getCustomer())
            else toast(this, resources.getString(R.string.template_server_exception_internet_problem))
            }
        mBtnLater.setOnClickListener {
            val intent = Intent(this, ReceiptHistoryActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun getCustomer(): Customer = Customer(
            mEdName.text.toString(),
            "+7"+mEdPhone.unMaskedText.toString(),
            mEdEmail.text.toString()
    )


    override fun onSuccess() {
        toast(this, resources.getString(R.string.template_customerService_server_success))
        startActivity(Intent(this, ReceiptHistoryActivity::class.java))
        finish()
    }

    override fun showProgressBar() {
        showProgress()
    }

    override fun hideProgressBar() {
        hideProgress()
    }

    override fun onError(error: String) {
        showAlert(this, error)
    }
}
