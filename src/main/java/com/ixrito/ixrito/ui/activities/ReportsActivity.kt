/*
 * Lets the user report a shop by sending its name and two photos, one of the mark and one of the
 * label, for a check item. The item and check ids come from the launching intent. Each photo frame
 * asks for storage permission and then opens a bottom image picker. The chosen Uri is stored in a
 * field, and a rotated preview is shown. The send button checks for a network connection. It then
 * hands a ReportDTO, a Retailer and the check id to the presenter. The presenter reports back
 * through the IReportsView callbacks below. The question icons and the law text stack
 * QuestionFragment pages over the form.
 */
package com.ixrito.ixrito.ui.activities

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.joooonho.SelectableRoundedImageView
import com.ixrito.ixrito.EXTR_CHECK_ID
import com.ixrito.ixrito.EXTR_CHECK_ITEM_ID
import com.ixrito.ixrito.R
import com.ixrito.ixrito.decodeFile
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.showAlertMessage
import com.ixrito.ixrito.showImagePicker
import com.ixrito.ixrito.StoragePermission
import com.ixrito.ixrito.toast
import com.ixrito.ixrito.models.ReportDTO
import com.ixrito.ixrito.models.Retailer
import com.ixrito.ixrito.mvp.presenter.ReportsPresenter
import com.ixrito.ixrito.mvp.view.IReportsView
import com.ixrito.ixrito.permission.PermissionListener
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.fragments.QuestionFragment
import com.ixrito.ixrito.utils.ExifUtils
import gun0912.tedbottompicker.TedBottomPicker
import java.io.File

/**
 * As the dialog click listener, any button press on a dialog that uses this activity simply goes
 * back.
 */
class ReportsActivity : BaseActivity(), IReportsView, DialogInterface.OnClickListener {

    /**
     * Both ids stay 0 if the intent has no extras or lacks the keys.
     */
    private var itemId: Long = 0
    private var checkId: Long = 0
    /**
     * These stay null until a picture is chosen, and they are passed to ReportDTO as they are.
     */
    private var mImageMarkUri: Uri? = null
    private var mImageLabelUri: Uri? = null


    /**
     * The binder in ReportsActivityPresentersBinder.kt assigns this field through its bind method.
     */
    @InjectPresenter
    lateinit var mPresenter: ReportsPresenter

    /**
     * The lazy lookups run on first use, so they must not be touched before setContentView in
     * onCreate.
     */
    private val mBtnBack: ImageView by lazy { findViewById<ImageView>(R.id.btn_back_toolbar) }
    private val mTvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_toolbar_title) }
    private val mEdRetailerName: EditText by lazy { findViewById<EditText>(R.id.ed_shop_name) }
    private val mBtnAddImageMark: FrameLayout by lazy { findViewById<FrameLayout>(R.id.btn_add_image_mark) }
    internal val mIvImageMark: SelectableRoundedImageView by lazy { findViewById<SelectableRoundedImageView>(R.id.iv_image_mark) }
    internal val mIvIconMark: TextView by lazy { findViewById<TextView>(R.id.image_icon_mark) }
    private val mBtnQuestMark: TextView by lazy { findViewById<TextView>(R.id.q_icon_mark) }
    private val mAddImageLabel: FrameLayout by lazy { findViewById<FrameLayout>(R.id.btn_add_label_mark) }
    internal val mIvImageLabel: SelectableRoundedImageView by lazy { findViewById<SelectableRoundedImageView>(R.id.iv_label_mark) }
    internal val mIvIconLabel: TextView by lazy { findViewById<TextView>(R.id.image_iconlabel) }
    private val mBtnQuestLabel: TextView by lazy { findViewById<TextView>(R.id.q_icon_label) }
    private val mBtnSend: Button by lazy { findViewById<Button>(R.id.btn_send) }
    private val mTvLaw: TextView by lazy { findViewById<TextView>(R.id.tv_law) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports)
        initUi()
    }


    private fun initUi() {

        if (intent.extras != null) {
            // getLong falls back to 0 when a key is missing.
            itemId = intent.extras!!.getLong(EXTR_CHECK_ITEM_ID, 0)
            checkId = intent.extras!!.getLong(EXTR_CHECK_ID, 0)
        }

        mBtnBack.setOnClickListener {
            onBackPressed()
        }

        mTvTitle.text = resources.getText(R.string.report_duplicate_nav_caption)

        mBtnQuestMark.setOnClickListener {
            showFragment(
                QuestionFragment.newInstance(
                    QuestionFragment.BUNDLE_TYPE_MARK
                )
            )
        }

        mBtnQuestLabel.setOnClickListener {
            showFragment(
                QuestionFragment.newInstance(
                    QuestionFragment.BUNDLE_TYPE_LABEL
                )
            )
        }

        mTvLaw.setOnClickListener {
            showFragment(
                QuestionFragment.newInstance(
                    QuestionFragment.BUNDLE_TYPE_LAW
                )
            )
        }


        // These run after the ids are read, so the send handler sees the final itemId and checkId
        // values.
        imagesAdd()
        initBtnSend()
    }

    private fun initBtnSend() {
        mBtnSend.setOnClickListener {
            // Offline, the presenter is never called, and the same alert path as server errors is
            // used.
            if (hasNetwork(this)) {
                val mReport = ReportDTO(itemId, mImageMarkUri, mImageLabelUri)
                // The check id goes to the presenter as a string, so a missing id arrives as "0".
                mPresenter.validateReportData(this, mReport, Retailer(mEdRetailerName.text.toString()), checkId.toString())
            } else {
                onError(resources.getString(R.string.template_server_exception_internet_problem))
            }
        }
    }

    private fun imagesAdd() {

        mBtnAddImageMark.setOnClickListener {
            // The picker opens only from onPermissionGranted, so no image is picked without
            // storage access.
            StoragePermission(this, object :PermissionListener {

                override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
                    // The alert is shown with an empty title and only the denial message.
                    showAlertMessage(this@ReportsActivity,"",resources.getString(R.string.template_permission_scanner_denied_android))
                }

                override fun onPermissionGranted() {
                    showImagePicker(this@ReportsActivity, TedBottomPicker.OnImageSelectedListener { uri ->
                        mImageMarkUri = uri
                        // The bitmap is decoded from the file path and then corrected by ExifUtils
                        // using the same path. The placeholder icon is hidden once a preview
                        // exists.
                        val rotateBitmap = ExifUtils.rotateBitmap(mImageMarkUri!!.path, decodeFile(File(uri.path)))
                        mIvImageMark.setImageBitmap(rotateBitmap)
                        mIvIconMark.visibility = View.GONE
                    }).show(supportFragmentManager)
                }
            })



        }

        mAddImageLabel.setOnClickListener {
            StoragePermission(this, object : PermissionListener {

                override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
                    showAlertMessage(this@ReportsActivity,"",resources.getString(R.string.template_permission_scanner_denied_android))
                }

                override fun onPermissionGranted() {
                    showImagePicker(this@ReportsActivity,TedBottomPicker.OnImageSelectedListener { uri ->
                        mImageLabelUri = uri
                        val rotateBitmap =
                            ExifUtils.rotateBitmap(mImageLabelUri!!.path, decodeFile(File(uri.path)))
                        mIvImageLabel.setImageBitmap(rotateBitmap)
                        mIvIconLabel.visibility = View.GONE
                    }).show(supportFragmentManager)
                }
            })
        }
    }

    /**
     * The pressed button index is ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onBackPressed()
    }

    private fun showFragment(fragment: Fragment) {
        val fm = supportFragmentManager.beginTransaction()
        // add keeps the form alive underneath. addToBackStack(null) makes back pop the fragment
        // before it closes the activity.
        fm.add(R.id.container_report, fragment)
        fm.addToBackStack(null)
        fm.commit()
    }

    /**
     * After a successful send, a toast is shown and the screen closes.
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
     * Presenter errors and the offline message both appear as an alert.
     */
    override fun onError(error: String) {
        showAlert(this, error)
    }

}
