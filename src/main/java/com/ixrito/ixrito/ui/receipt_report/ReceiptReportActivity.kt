/*
 * Builds and sends a receipt report form with a report type, a dgd and a ugd chosen from spinners,
 * organization name, address, message and an optional photo. The presenter loads the three lists
 * and passes them back through setReportTypes, setDgd and setUgd. The ugd spinner then shows only
 * the ugds whose dgd_id matches the selected dgd, after a "press to select" entry with id "0". A
 * permission check opens an image picker, whose result is kept as a Uri and only encoded to Base64
 * when the report is built. On send, the form is packed into a ReceiptReport and handed to the
 * presenter for validation, which replies through onSuccess, onError and the progress callbacks.
 */
package com.ixrito.ixrito.ui.receipt_report

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatSpinner
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.joooonho.SelectableRoundedImageView
import com.ixrito.ixrito.R
import com.ixrito.ixrito.StoragePermission
import com.ixrito.ixrito.decodeFile
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.showImagePicker
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.showAlertMessage
import com.ixrito.ixrito.toast
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.ReceiptReport
import com.ixrito.ixrito.models.Region
import com.ixrito.ixrito.models.ReportType
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.permission.PermissionListener
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.adapters.ProductTypeAdapter
import com.ixrito.ixrito.ui.adapters.RegionAdapter
import com.ixrito.ixrito.ui.adapters.SpinnerRegionAdapter
import com.ixrito.ixrito.ui.fragments.QuestionFragment
import com.ixrito.ixrito.utils.ExifUtils
import gun0912.tedbottompicker.TedBottomPicker
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Gets its data and results from the presenter through IReceiptReportView, and storage permission
 * results from StoragePermission through PermissionListener.
 */
class ReceiptReportActivity : BaseActivity(), IReceiptReportView, PermissionListener {
    @InjectPresenter
    lateinit var mPresenter: ReceiptReportPresenter
    /**
     * Views are looked up lazily on first use, so none may be touched before setContentView runs
     * in onCreate.
     */
    private val mTvToolbar by lazy { findViewById<TextView>(R.id.tv_toolbar_title) }
    private val mBtnBack by lazy { findViewById<ImageView>(R.id.btn_back_toolbar) }
    private val mSpReportType by lazy { findViewById<AppCompatSpinner>(R.id.spinner_report_type) }
    private val spDgd by lazy { findViewById<AppCompatSpinner>(R.id.spinner_dgd) }
    private val spUgd by lazy { findViewById<AppCompatSpinner>(R.id.spinner_ugd) }
    private val mEdName by lazy { findViewById<EditText>(R.id.tv_name_org) }
    private val mEdAddress by lazy { findViewById<EditText>(R.id.tv_address_org) }
    private val mEdMessage by lazy { findViewById<EditText>(R.id.ed_report_message) }
    private val mBtnAddImage by lazy { findViewById<FrameLayout>(R.id.btn_add_image) }
    private val mIvImage by lazy { findViewById<SelectableRoundedImageView>(R.id.iv_image_feedback) }
    private val mIcon by lazy { findViewById<TextView>(R.id.image_icon) }
    private val mBtnSend by lazy { findViewById<Button>(R.id.btn_send_report) }
    private val mTvLaw by lazy { findViewById<TextView>(R.id.tv_law) }


    private var mAdapterRegion: SpinnerRegionAdapter? = null
    private lateinit var mAdapterReportType: ProductTypeAdapter
    /**
     * Given to the report type adapter once in initSpinners; later loads add to this same list
     * object and then only notify the adapter.
     */
    private var mReportTypeList = ArrayList<ReportType>()
    private var mRegionList = ArrayList<Region>()


    private lateinit var mDgdAdapterSpinner: RegionAdapter
    private lateinit var mUgdAdapterSpinner: RegionAdapter
    /**
     * Stored as Any and cast to Dgd or Ugd wherever an item is read.
     */
    private var mDgdList = ArrayList<Any>()
    private var mUgdList = ArrayList<Any>()
    /**
     * Holds what the ugd spinner shows after filtering; getReceiptReport reads the selected ugd
     * from this list by spinner position.
     */
    private var mUgdFilteredList = ArrayList<Any>()

    /**
     * Set by the image picker and read again in getReceiptReport, where the file is decoded a
     * second time for upload.
     */
    private var imageUri: Uri? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt_report)
        initUi()
    }

    /**
     * Each spinner init creates its adapter before asking the presenter for data, so the lateinit
     * adapters are set by the time setReportTypes, setDgd or setUgd uses them.
     */
    private fun initUi() {
        initToolbar()
        initSpinners()
        initSpinnerDgd()
        initSpinnerUgd()
        initButtons()
    }

    private fun initSpinnerDgd() {
        mDgdAdapterSpinner = RegionAdapter(this@ReceiptReportActivity)
        spDgd.adapter = mDgdAdapterSpinner
        spDgd.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Rebuilds the ugd choices for the picked dgd: with dgd id "5" and ugds with dgd_id
            // "0", "5", "7", "5", the filtered list becomes the placeholder, then the first and
            // last of these.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                mUgdFilteredList.clear()
                val dgd = mDgdList[position] as Dgd
                // An empty mUgdList means the ugds have not arrived yet; setUgd does the same
                // filtering once they do.
                if (mUgdList.size != 0) {
                    mUgdFilteredList.add(Ugd(
                            id = "0",
                            dgd_id = "0",
                            name_ru = getString(R.string.template_press_to_select),
                            name_kk = getString(R.string.template_press_to_select),
                            name_en = getString(R.string.template_press_to_select)
                    ))

                    mUgdList.indices
                            .filter { (mUgdList[it] as Ugd).dgd_id == dgd.id }
                            .forEach {
                                mUgdFilteredList.add(mUgdList[it])
                            }
                    mUgdAdapterSpinner.setList(mUgdFilteredList)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        mPresenter.getDgds()
    }

    private fun initSpinnerUgd() {
        mUgdAdapterSpinner = RegionAdapter(this@ReceiptReportActivity)
        spUgd.adapter = mUgdAdapterSpinner
        mPresenter.getUgds()
    }

    private fun initSpinners() {
        mAdapterReportType = ProductTypeAdapter(this, mReportTypeList)
        mSpReportType.adapter = mAdapterReportType
        mSpReportType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        mPresenter.getReportTypes()
    }


    private fun initToolbar() {
        mTvToolbar.text = resources.getText(R.string.competition_ask_check_foul_nav_caption)
        mBtnBack.setOnClickListener { onBackPressed() }
    }

    private fun initButtons() {
        // The activity is both the context and the listener, so the result comes back in
        // onPermissionGranted or onPermissionDenied.
        mBtnAddImage.setOnClickListener {
            StoragePermission(this@ReceiptReportActivity, this@ReceiptReportActivity)
        }
        mBtnSend.setOnClickListener {
            // Only the network is checked here; validation and sending happen in the presenter.
            if (hasNetwork(this@ReceiptReportActivity)) {
                mPresenter.setValidateReport(this@ReceiptReportActivity, getReceiptReport())
            } else {
                toast(this@ReceiptReportActivity, resources.getString(R.string.template_server_exception_internet_problem))
            }
        }
        mTvLaw.setOnClickListener {
            showFragment(QuestionFragment.newInstance(QuestionFragment.BUNDLE_TYPE_LAW_SECOND))
        }
    }

    private fun getReceiptReport(): ReceiptReport {
        val uri = imageUri
        var encodedFile: String? = null
        if (uri != null) {
            // The photo is decoded again from its path, rotated per its EXIF data, compressed as
            // JPEG at quality 70 and Base64-encoded with NO_WRAP, so the string has no line
            // breaks.
            val bitmap: Bitmap? = decodeFile(File(uri.path))
            val stream = ByteArrayOutputStream()
            ExifUtils.rotateBitmap(uri.path, bitmap)?.compress(Bitmap.CompressFormat.JPEG, 70, stream)
            encodedFile = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
        }
        // A spinner with nothing loaded yet (position -1) sends id "0", which the presenter asks
        // to select.
        val dgd = mDgdList.getOrNull(this.spDgd.selectedItemPosition) as Dgd?
        val ugd = mUgdFilteredList.getOrNull(this.spUgd.selectedItemPosition) as Ugd?
        return ReceiptReport(
                region_id = dgd?.id ?: "0",
                ugd_id = ugd?.id ?: "0",
                receipt_report_type_id = mReportTypeList.getOrNull(mSpReportType.selectedItemPosition)?.id?.toString() ?: "0",
                organization_name = mEdName.text.toString(),
                organization_address = mEdAddress.text.toString(),
                photo = encodedFile,
                message = mEdMessage.text.toString()
        )
    }

    /**
     * The fragment is added over the form in its container and put on the back stack, so the first
     * back press removes it and leaves the form as it was.
     */
    private fun showFragment(fragment: Fragment) {
        val tran = supportFragmentManager.beginTransaction()
        tran.add(R.id.container_receipt_report, fragment)
        tran.addToBackStack(null)
        tran.commit()
    }

    override fun onPermissionGranted() {
        // The chosen image is remembered for sending and shown as a preview; the placeholder icon
        // is hidden once an image is set.
        showImagePicker(this@ReceiptReportActivity, TedBottomPicker.OnImageSelectedListener {
            imageUri = it
            val bitmap: Bitmap? = decodeFile(File(it.path))
            val bitmap2 = ExifUtils.rotateBitmap(it.path, bitmap)
            mIvImage.setImageBitmap(bitmap2)
            mIcon.visibility = View.GONE
        }).show(supportFragmentManager)
    }

    override fun onPermissionDenied(deniedPermissions: java.util.ArrayList<String>?) {
        showAlertMessage(this, "", resources.getString(R.string.template_permission_scanner_denied_android))
    }

    /**
     * Each call appends to the existing list, so a second load would show every dgd twice.
     */
    override fun setDgd(list: ArrayList<Dgd>) {
        mDgdList.addAll(list)
        mDgdAdapterSpinner.setList(mDgdList)
    }

    override fun setUgd(list: ArrayList<Ugd>) {
        // The unfiltered list starts with its own placeholder, whose Russian name is the formatted
        // "select fields" message and whose other names are empty.
        mUgdList.add(Ugd(
                id = "0",
                dgd_id = "0",
                name_ru = "${String.format(getString(R.string.error_select_fields), getString(R.string.template_press_to_select))}",
                name_kk = "",
                name_en = ""
        ))
        mUgdList.addAll(list)
        mUgdAdapterSpinner.setList(mUgdList)
        mUgdFilteredList.clear()
        // When dgds are already loaded, the dgd spinner is reset to its first item and the ugds
        // are filtered for it right away, in the same way as the dgd listener.
        if (mDgdList.size != 0) {
            spDgd.setSelection(0)
            val dgd = mDgdList[spDgd.selectedItemPosition] as Dgd
            mUgdFilteredList.add(Ugd(
                    id = "0",
                    dgd_id = "0",
                    name_ru = getString(R.string.template_press_to_select),
                    name_kk = getString(R.string.template_press_to_select),
                    name_en = getString(R.string.template_press_to_select)
            ))
            mUgdList.indices
                    .filter { (mUgdList[it] as Ugd).dgd_id == dgd.id }
                    .forEach {
                        mUgdFilteredList.add(mUgdList[it])
                    }
            mUgdAdapterSpinner.setList(mUgdFilteredList)
        }
    }

    /**
     * Appends to the list shared with the adapter and then refreshes it, so repeated calls add
     * duplicates.
     */
    override fun setReportTypes(reportTypes: ArrayList<ReportType>) {
        mReportTypeList.addAll(reportTypes)
        mAdapterReportType.notifyDataSetChanged()
    }

    /**
     * After a report is accepted the user sees a toast and the screen closes through the normal
     * back handling.
     */
    override fun onSuccess() {
        toast(this, resources.getString(R.string.template_server_success))
        onBackPressed()
    }


    override fun showProgressBar() {
        showProgress()
    }

    override fun hideProgressBar() {
        hideProgress()
    }

    /**
     * Presenter errors, including validation messages, are shown as an alert and the form stays
     * open.
     */
    override fun onError(error: String) { showAlert(this, error)
    }
}
