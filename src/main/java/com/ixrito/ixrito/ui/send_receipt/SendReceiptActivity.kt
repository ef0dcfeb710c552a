/*
 * Collects a receipt photo and two linked spinner choices, then hands them to the presenter for
 * validation and sending. The presenter fills the first list through setDgd and the second through
 * setUgd. Picking an item in the first spinner rebuilds mUgdFilteredList as a placeholder followed
 * by only the entries whose dgd_id matches, and the second spinner then shows that list. The photo
 * is chosen once storage permission is granted and shown rotated by its EXIF data; on send it is
 * read again, compressed to JPEG and Base64-encoded. After a successful send, both dialog buttons
 * lead to getCustomer, whose results showCustomerForm or customerFiled move to another screen and
 * finish this one.
 */
package com.ixrito.ixrito.ui.send_receipt

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatSpinner
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.joooonho.SelectableRoundedImageView
import com.ixrito.ixrito.EXTRA_TYPE
import com.ixrito.ixrito.R
import com.ixrito.ixrito.StoragePermission2
import com.ixrito.ixrito.decodeFile
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.ReceiptBody
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.permission.PermissionListener
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.showAlertAction
import com.ixrito.ixrito.showAlertMessage
import com.ixrito.ixrito.showImagePicker
import com.ixrito.ixrito.toast
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.activities.FeedbackActivity
import com.ixrito.ixrito.ui.activities.InstructionActivity
import com.ixrito.ixrito.ui.adapters.RegionAdapter
import com.ixrito.ixrito.ui.competitions.AskReceiptActivity
import com.ixrito.ixrito.ui.customer_form.CustomerFormActivity
import com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryActivity
import com.ixrito.ixrito.utils.ExifUtils

import gun0912.tedbottompicker.TedBottomPicker

import java.io.ByteArrayOutputStream
import java.io.File

class SendReceiptActivity : BaseActivity(), PermissionListener, ISendReceipt {

    /**
     * Assigned through SendReceiptActivity$$PresentersBinder; initUi already calls it from
     * onCreate, so it must be bound by then.
     */
    @InjectPresenter
    lateinit var mPresenter: SendReceiptPresenter

    private lateinit var mDgdAdapterSpinner: RegionAdapter
    private lateinit var mUgdAdapterSpinner: RegionAdapter

    /**
     * Set by the picker callback; while null, getReceiptData sends a null image.
     */
    private var imageUri: Uri? = null
    /**
     * Set only when the share chooser is opened from the success dialog; from then on every
     * onResume calls getCustomer, so coming back from the chooser carries the flow on.
     */
    private var isShare = false

    private val tvToolbar by lazy { findViewById<TextView>(R.id.tv_toolbar_title) }
    private val btnBack by lazy { findViewById<ImageView>(R.id.btn_back_toolbar) }
    private val layoutSendReport by lazy { findViewById<ConstraintLayout>(R.id.layout_send_report) }
    private val btnCloseErrorMessage by lazy { findViewById<ImageView>(R.id.btn_close_report) }
    private val btnSendReport by lazy { findViewById<Button>(R.id.btn_send_report) }

    private val spDgd by lazy { findViewById<AppCompatSpinner>(R.id.spinner_dgd) }
    private val spUgd by lazy { findViewById<AppCompatSpinner>(R.id.spinner_ugd) }

    private val mBtnAddImage by lazy { findViewById<FrameLayout>(R.id.btn_add_image) }
    private val mIvImage by lazy { findViewById<SelectableRoundedImageView>(R.id.iv_image_feedback) }
    private val mIcon by lazy { findViewById<TextView>(R.id.image_icon) }
    private val mTvReceiptExample by lazy { findViewById<TextView>(R.id.tv_receipts_example) }
    private val mBtnSend by lazy { findViewById<Button>(R.id.btn_send_receipt) }
    private val mTvLink by lazy { findViewById<TextView>(R.id.tv_condition_link) }

    /**
     * Kept in the same order as the first spinner's adapter, so a spinner position indexes this
     * list directly; items are cast back to Dgd when read.
     */
    private val mDgdList = arrayListOf<Any>()
    /**
     * Full second list, with the setUgd placeholder at index 0; it is never filtered itself.
     */
    private val mUgdList = arrayListOf<Any>()
    /**
     * What the second spinner shows after filtering; its position is the one read in
     * getReceiptData.
     */
    private val mUgdFilteredList = arrayListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_receipt)
        initUi()
    }

    /**
     * getCustomer is requested before super.onResume runs.
     */
    override fun onResume() {
        if (isShare)
            mPresenter.getCustomer()
        super.onResume()
    }

    private fun initUi (){
        tvToolbar.text = resources.getText(R.string.competition_ask_check_send_nav_caption)
        btnBack.setOnClickListener { onBackPressed() }

        btnCloseErrorMessage.setOnClickListener { layoutSendReport.visibility = View.GONE }
        btnSendReport.setOnClickListener {
            val intent = Intent(this, FeedbackActivity::class.java)
            startActivity(intent)
        }
        mTvLink.setOnClickListener {
            val intent = Intent(this, AskReceiptActivity::class.java)
            startActivity(intent)
        }
        mTvReceiptExample.setOnClickListener {
            val intent = Intent(this, InstructionActivity::class.java)
            intent.putExtra(EXTRA_TYPE, 1)
            startActivity(intent)
        }

        // Validation only starts when a network is reported; the receipt is built at tap time, so
        // it reflects the current selections and photo.
        mBtnSend.setOnClickListener {
            if (hasNetwork(this)) {
                mPresenter.validateData(this, getReceiptData())
            } else toast(this, resources.getString(R.string.template_server_exception_internet_problem))
        }
        initSpinners()
        initImage()
    }

    private fun initSpinners() {
        initSpinnerDgd()
        initSpinnerUgd()
    }

    /**
     * The adapter is attached before getUgds so that setUgd has an adapter to fill.
     */
    private fun initSpinnerUgd() {
        mUgdAdapterSpinner = RegionAdapter(this)
        spUgd.adapter = mUgdAdapterSpinner
        mPresenter.getUgds()

    }

    private fun initSpinnerDgd() {
        mDgdAdapterSpinner = RegionAdapter(this)
        spDgd.adapter = mDgdAdapterSpinner
        spDgd.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    l: Long
            ) {
                // Cleared first so each selection starts over; if mUgdList is still empty, the
                // adapter keeps its current list.
                mUgdFilteredList.clear()
                val dgd = mDgdList[position] as Dgd
                // Example: with entries whose dgd_id is "3" and "5" and a selected item with id
                // "3", the result is [placeholder, the "3" entry].
                if(mUgdList.size != 0){
                    mUgdFilteredList.add(Ugd("0","0",getString(R.string.template_press_to_select),
                            getString(R.string.template_press_to_select),
                            getString(R.string.template_press_to_select)))

                    // keep only the UGDs belonging to the selected DGD
                    for (number in mUgdList.indices.filter {
                        val o = (mUgdList[it] as Ugd)
                        o.dgd_id == dgd.id
                    }){
                        mUgdFilteredList.add(mUgdList[number])
                    }
                    mUgdAdapterSpinner.setList(mUgdFilteredList)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // Requested after the listener is attached, so selections made once the list arrives are
        // filtered.
        mPresenter.getDgds()
    }

    private fun initImage() {
        mBtnAddImage.setOnClickListener {
            // This activity is passed in as the PermissionListener; its onPermissionGranted opens
            // the picker and onPermissionDenied shows an alert.
            StoragePermission2(this, this)
        }
    }

    /**
     * The photo is decoded again from its path rather than taken from the preview, rotated the
     * same way, compressed at JPEG quality 70 and encoded with NO_WRAP so the string has no line
     * breaks. If rotateBitmap returns null, compress is skipped and an empty string is sent.
     */
    private fun getReceiptData(): ReceiptBody {
        var imageInBase64: String? = null
        if (imageUri != null ) {
            val decodedBitMap = decodeFile(File(imageUri!!.path))
            val byteArrayOutputStream = ByteArrayOutputStream()
            val src = ExifUtils.rotateBitmap(imageUri!!.path, decodedBitMap)
            src?.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
            imageInBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)

        }

        // Both positions are looked up in the lists held by this activity. The UGD position
        // indexes mUgdFilteredList, whose first entry is the placeholder. With nothing loaded
        // yet there is no entry, and "0" is sent, which the presenter asks to select.
        val ugd = mUgdFilteredList.getOrNull(spUgd.selectedItemPosition) as Ugd?
        val dgd = mDgdList.getOrNull(spDgd.selectedItemPosition) as Dgd?

        return ReceiptBody(dgd?.id ?: "0", ugd?.id ?: "0", imageInBase64)
    }

    override fun onPermissionGranted() {
        showImagePicker(this, object : TedBottomPicker.OnImageSelectedListener {
            override fun onImageSelected(uri: Uri?) {
                imageUri = uri
                // imageUri is dereferenced with !!, so the picker must deliver a non-null uri with
                // a file path.
                val decodedBitMap = decodeFile(File(imageUri!!.path))
                val src = ExifUtils.rotateBitmap(imageUri!!.path, decodedBitMap)
                mIvImage.setImageBitmap(src)
                // Hiding the icon lets the chosen photo show in its place.
                mIcon.visibility = View.GONE
            }
        }).show(supportFragmentManager)
    }

    /**
     * Shown with an empty title.
     */
    override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) = showAlertMessage(this,
            "", resources.getString(R.string.template_permission_scanner_denied_android))

    /**
     * Share sets isShare and opens a text chooser, and getCustomer then follows from onResume;
     * Close calls getCustomer straight away.
     */
    override fun onSuccess() {
        val title = resources.getString(R.string.competition_ask_check_send_wrong_time_success)
        val positiveAction = resources.getString(R.string.competition_ask_check_send_share)
        val positiveOnClick = DialogInterface.OnClickListener {
            dialog, which ->
            isShare = true
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    resources.getString(R.string.competition_ask_check_send_share_text))

            startActivity(Intent.createChooser(sendIntent,
                    resources.getString(R.string.competition_ask_check_send_share)))
            dialog.dismiss()
        }
        val negativeAction = resources.getString(R.string.auth_pre_auth_answers_close)
        val negativeOnClick = DialogInterface.OnClickListener { dialog, which ->
            mPresenter.getCustomer()
            dialog.dismiss()
        }

        showAlertAction(this, "", title,
                positiveAction, positiveOnClick,
                negativeAction, negativeOnClick)
    }


    override fun showProgressBar() = showProgress()

    override fun hideProgressBar() = hideProgress()

    override fun onError(error: String) = showAlert(this, error)

    /**
     * Appends rather than replaces, so entries from earlier calls stay in the list.
     */
    override fun setDgd(list: ArrayList<Dgd>) {
        mDgdList.addAll(list)
        mDgdAdapterSpinner.setList(mDgdList)
    }

    override fun setUgd(list: ArrayList<Ugd>) {
       // This placeholder uses the formatted select-fields text, while the filtered lists use the
       // plain press-to-select text.
       val emptyItem = String.format(getString(R.string.error_select_fields), getString(R.string.template_press_to_select))
        mUgdList.add(Ugd("0","0",emptyItem,"",""))
        mUgdList.addAll(list)
        // The full list is shown at first and is replaced below once the first list is loaded.
        mUgdAdapterSpinner.setList(mUgdList)
        mUgdFilteredList.clear()
        // If the first list is not loaded yet, the second spinner keeps the full list until an
        // item in the first spinner is selected.
        if(mDgdList.size != 0 ){
            // Forces the first item so the filter below matches what the first spinner shows.
            spDgd.setSelection(0)
            val dgd = mDgdList[spDgd.selectedItemPosition] as Dgd
            mUgdFilteredList.add(Ugd("0","0",getString(R.string.template_press_to_select),
                    getString(R.string.template_press_to_select),
                    getString(R.string.template_press_to_select)))
            // keep only the UGDs belonging to the selected DGD
            for (number in mUgdList.indices.filter {
                val o = (mUgdList[it] as Ugd)
                o.dgd_id == dgd.id
            }){
                mUgdFilteredList.add(mUgdList[number])
            }
            mUgdAdapterSpinner.setList(mUgdFilteredList)
        }
    }

    /**
     * finish removes this screen, so Back from the form does not return here.
     */
    override fun showCustomerForm() {
        startActivity(Intent(this, CustomerFormActivity::class.java))
        finish()
    }

    /**
     * Also finishes, leaving the history screen in its place.
     */
    override fun customerFiled() {
        startActivity(Intent(this, ReceiptHistoryActivity::class.java))
        finish()
    }

}
