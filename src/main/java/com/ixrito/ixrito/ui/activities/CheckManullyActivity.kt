/*
 * Lets the user pick a mark from a fixed string-array list and type a number, then hands both to
 * CheckPresenter for validation and sending, but only while the device has a network. Location
 * permission is requested on creation; once it is granted, a LocationHandler passes each new fix
 * to setLongitude and setLatitude as strings. The presenter reports back through the ICheckView
 * callbacks: progress and error alerts are shown here, and a successful check opens ResultActivity
 * with the checked value and closes this screen.
 */
package com.ixrito.ixrito.ui.activities

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.support.v7.widget.AppCompatSpinner
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.ixrito.ixrito.EXTRA_CHECK_TYPE
import com.ixrito.ixrito.EXTRA_CODE_OR_NUM
import com.ixrito.ixrito.LocationPermission
import com.ixrito.ixrito.R
import com.ixrito.ixrito.SCANNER_TYPE_NUM
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.models.Type
import com.ixrito.ixrito.permission.PermissionListener
import com.ixrito.ixrito.service.LocationHandler
import com.ixrito.ixrito.service.OnLocationUpdateListener
import com.ixrito.ixrito.setLatitude
import com.ixrito.ixrito.setLongitude
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.adapters.CheckScannerAdapter
import com.ixrito.ixrito.ui.adapters.SeriaTypeAdapter
import com.ixrito.ixrito.ui.result.CheckPresenter
import com.ixrito.ixrito.ui.result.ICheckView
import com.ixrito.ixrito.ui.result.ResultActivity

class CheckManullyActivity : BaseActivity(), ICheckView {

    private var locationHandler : LocationHandler? = null
    private var mAdapter: CheckScannerAdapter? = null

    /**
     * Views are looked up lazily on first use, which happens in initUi after setContentView;
     * reading any of them earlier would find no layout to search.
     */
    private val mBtnBack: ImageView by lazy { findViewById(R.id.btn_back_toolbar) as ImageView }
    private val mTvTitle: TextView by lazy { findViewById(R.id.tv_toolbar_title) as TextView }
    private val mBtnSend: Button by lazy { findViewById(R.id.btn_send) as Button }
    private val mSpMark: AppCompatSpinner by lazy { findViewById(R.id.sp_mark) as AppCompatSpinner }
    private val mEdNumber: EditText by lazy { findViewById(R.id.ed_mark_number) as EditText }
    /**
     * Spinner items, filled once by initSpinner; its order matches the spinner positions used to
     * read the selected mark.
     */
    private val mListMark = ArrayList<Type>()

    /**
     * Assigned by the presenter binder in this package, which writes to this exact field name.
     */
    @InjectPresenter
    lateinit var mPresenter: CheckPresenter
    private val mList = ArrayList<CheckResponse>()
    private var lastCheckedCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_manually)
        initUi()
        initLocation()
    }
    /**
     * Stops location updates before teardown and clears the handler so no listener outlives the
     * screen.
     */
    override fun onDestroy() {
        if (locationHandler != null){
            locationHandler?.stopLocationUpdate()
            locationHandler = null
        }
        super.onDestroy()
    }
    private fun initLocation(){
        // Only a grant leads to any action; on denial no handler is made and this screen writes no
        // coordinates.
        LocationPermission(this,object : PermissionListener {
            override fun onPermissionGranted() {
                location()
            }
            override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {}
        })
    }
    private fun location(){
        // Keeps a repeated grant callback from creating a second handler and listener.
        if (locationHandler == null) {
            locationHandler = LocationHandler(this)
            locationHandler?.setOnLocationUpdateListener(object : OnLocationUpdateListener {
                override fun onLocationChange(location: Location) {
                    Log.e("myLog", "onLocationChange " + location.longitude)
                    setLongitude(this@CheckManullyActivity,location.longitude.toString())
                    setLatitude(this@CheckManullyActivity,location.latitude.toString())
                }
            })
        }
    }

    private fun initUi(){
        mTvTitle.text = resources.getText(R.string.home_manual_verification)
        mBtnBack.setOnClickListener { onBackPressed() }
        mBtnSend.setOnClickListener {
            // Without a network only an alert is shown and nothing reaches the presenter.
            if (!hasNetwork(this)){
                showAlert(this, this.resources.getString(R.string.template_server_exception_internet_problem))
            }else {
                // Sends the name_ru of the spinner's current item, which initSpinner set to the
                // same string as its other text fields, plus the number exactly as typed.
                mPresenter.validateAndSendCode(
                        this,
                        mListMark[mSpMark.selectedItemPosition].name_ru,
                        mEdNumber.text.toString()
                )
            }
        }
        initSpinner()
    }
    private fun initSpinner(){
        val array =  resources.getStringArray(R.array.array_marks)
        // Each array string becomes a Type with id 0 and that string in all three text slots, so
        // an entry "A" is both shown and sent as "A".
        array.map { mListMark.add(Type(0, it, it, it)) }
        val mTypeAdapter = SeriaTypeAdapter(this, mListMark)
        mSpMark.prompt = resources.getText(R.string.manual_select_caption)
        mSpMark.adapter = mTypeAdapter
    }
    /**
     * Only the callbacks that show progress or alerts or open the result do anything here; these
     * three and the last two are empty.
     */
    override fun onSuccess() {}
    override fun showValidView(item: CheckResponse) {}
    override fun showFakeView(item: CheckResponse) {}
    /**
     * Passes the checked value to ResultActivity as a number-type check, then finishes so Back
     * from the result skips this form.
     */
    override fun setOnCheckItem(check: String) {
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra(EXTRA_CHECK_TYPE, SCANNER_TYPE_NUM)
        intent.putExtra(EXTRA_CODE_OR_NUM, check)
        startActivity(intent)
        finish()
    }
    override fun showProgressBar() { showProgress() }
    override fun hideProgressBar() { hideProgress() }
    override fun errorPayment() { showAlert(this, resources.getString(R.string.txt_error_payment)) }
    override fun errorStoreEmpty() { showAlert(this, resources.getString(R.string.txt_error_store_information)) }
    override fun errorSRC() { showAlert(this, resources.getString(R.string.txt_error_SRC)) }
    override fun onError(error: String) { showAlert(this, error) }
    override fun errorMessage(idString: Int) {}
    override fun errorToManyRequests(day: String, hour: String, minute: String) {}
}
