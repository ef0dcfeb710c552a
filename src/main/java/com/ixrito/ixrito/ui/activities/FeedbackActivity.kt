/*
 * Collects a feedback form (name, email, phone, message, an optional photo and an optional app
 * log) and hands it to FeedBackPresenter, which answers through the IFeedbackView callbacks.
 * onCreate inflates the layout, wires the listeners and asks the presenter for the customer, so
 * setCustomer can prefill the contact fields. onResume refreshes the notification badge when a
 * network is present. Picking a photo goes through StoragePermission, whose grant callback opens
 * the bottom picker and stores the chosen Uri in imageUri. On send, getFeedBack reads imageUri and
 * the log switch to build the Feedback. onSuccess then shows an alert whose button press closes
 * the screen through onClick.
 */
package com.ixrito.ixrito.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v7.widget.SwitchCompat
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.joooonho.SelectableRoundedImageView
import com.vicmikhailau.maskededittext.MaskedEditText
import com.ixrito.ixrito.R
import com.ixrito.ixrito.StoragePermission
import com.ixrito.ixrito.decodeFile
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.models.Customer
import com.ixrito.ixrito.models.Feedback
import com.ixrito.ixrito.mvp.presenter.FeedBackPresenter
import com.ixrito.ixrito.mvp.view.IFeedbackView
import com.ixrito.ixrito.permission.PermissionListener
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.showAlertMessage
import com.ixrito.ixrito.showImagePicker
import com.ixrito.ixrito.toast
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.custom.Logger
import com.ixrito.ixrito.utils.ExifUtils
import gun0912.tedbottompicker.TedBottomPicker
import java.io.ByteArrayOutputStream
import java.io.File
import org.json.JSONObject

class FeedbackActivity : BaseActivity(), PermissionListener, IFeedbackView,
        DialogInterface.OnClickListener {


    private val TAG: String = "FeedbackActivity"

    @InjectPresenter
    lateinit var mPresenter: FeedBackPresenter

    /**
     * Views are looked up lazily on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val mTvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_toolbar_title) }
    private val mBtnBack: ImageView by lazy { findViewById<ImageView>(R.id.btn_back_toolbar) }
    private val mBtnNotification: ImageView by lazy { findViewById<ImageView>(R.id.btn_notification) }
    private val mTvNotificationCount: TextView by lazy { findViewById<TextView>(R.id.tv_notification_count) }
    private val mEdName: EditText by lazy { findViewById<EditText>(R.id.tv_name) }
    private val mEdEmail: EditText by lazy { findViewById<EditText>(R.id.tv_email) }
    private val mEdPhone: MaskedEditText by lazy { findViewById<MaskedEditText>(R.id.tv_phone) }
    private val mEdMessage: TextInputEditText by lazy { findViewById<TextInputEditText>(R.id.ed_message) }
    private val mBtnAddImage: FrameLayout by lazy { findViewById<FrameLayout>(R.id.btn_add_image) }
    private val mIvImage: SelectableRoundedImageView by lazy { findViewById<SelectableRoundedImageView>(R.id.iv_image_feedback) }
    private val mIcon: TextView by lazy { findViewById<TextView>(R.id.image_icon) }
    private val mSwitch: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.switch_log) }
    private val mBtnSend: Button by lazy { findViewById<Button>(R.id.btn_send_feedback) }

    /**
     * Set only by the picker callback; its file path is decoded once for the preview and again in
     * getFeedBack when sending.
     */
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        initUi()

        // The result comes back through setCustomer.
        mPresenter.getCustomer()
    }

    override fun onResume() {
        super.onResume()
        if (hasNetwork(this)) {
            mPresenter.getNotificationCount()
        }
    }

    private fun initUi() {
        initToolbar()
    }

    private fun initToolbar() {
        mTvTitle.text = resources.getText(R.string.menu_feedback)
        mBtnBack.setOnClickListener { onBackPressed() }
        mBtnNotification.setOnClickListener {
            val intent = Intent(this, NotificationActivity::class.java)
            startActivity(intent)
        }

        // This activity is passed as the permission listener, so the outcome arrives in
        // onPermissionGranted or onPermissionDenied.
        mBtnAddImage.setOnClickListener { StoragePermission(this, this) }

        mBtnSend.setOnClickListener {
            // Without a network the presenter is never called; only a toast is shown.
            if (hasNetwork(this)) {
                mPresenter.setValidateFeedback(this, getFeedBack())
            } else toast(this, resources.getString(R.string.template_server_exception_internet_problem))
        }
    }

    private fun getFeedBack(): Feedback {
        var image: String? = null
        // Log text is attached only while the switch is on.
        val log = if (mSwitch.isChecked) {
            Logger.getLog()
        } else null

        val app = JSONObject()
        // When log is null, org.json removes the key, so the app field is sent as an empty JSON
        // object rather than one holding a null entry.
        app.put("appLog", log)

        if (imageUri != null) {
            val mBitmap = decodeFile(File(imageUri?.path))
            val baos = ByteArrayOutputStream()

            // The rotated bitmap, the same one the preview showed, is compressed to JPEG at
            // quality 70 and encoded as Base64 with NO_WRAP, so the string has no line breaks.
            val takenImage = ExifUtils.rotateBitmap(imageUri!!.path, mBitmap)
            takenImage?.compress(Bitmap.CompressFormat.JPEG, 70, baos)
            image = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
        }

        // The phone is the masked field's unmasked text with +7 in front, e.g. 9001234567 becomes
        // +79001234567, so the mask characters never reach the Feedback.
        return Feedback(mEdName.text.toString(), "+7" + mEdPhone.unMaskedText.toString(),
                mEdEmail.text.toString(), mEdMessage.text.toString(), image, app.toString())
    }

    override fun onPermissionGranted() {
        // The preview uses the same decode-and-rotate steps as getFeedBack, and hiding mIcon
        // leaves only the chosen image visible.
        showImagePicker(this, TedBottomPicker.OnImageSelectedListener {
            imageUri = it
            val decodedImage = decodeFile(File(imageUri?.path))
            val takenImage = ExifUtils.rotateBitmap(imageUri!!.path, decodedImage)
            mIvImage.setImageBitmap(takenImage)

            mIcon.visibility = View.GONE
        }).show(supportFragmentManager)
    }

    override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
        showAlertMessage(this, "", resources.getString(R.string.template_permission_scanner_denied_android))
    }

    /**
     * Registered with the success alert in onSuccess, so any button of that dialog leaves the
     * screen.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onBackPressed()
    }

    override fun onSuccess() {
        showAlert(this, resources.getString(R.string.feedback_wrong_time_success), this)
    }

    override fun showProgressBar() {
        showProgress()
    }

    override fun hideProgressBar() {
        hideProgress()
    }

    override fun onError(error: String) {
        toast(this, error)
    }

    override fun setNotificationCount(count: Int) {
        // A zero count hides the badge instead of showing 0.
        if (count == 0) {
            mTvNotificationCount.visibility = View.GONE
        } else {
            mTvNotificationCount.visibility = View.VISIBLE
            mTvNotificationCount.text = count.toString()
        }
    }

    override fun setCustomer(customer: Customer) {
        mEdName.setText(customer.name)
        mEdEmail.setText(customer.email)
        mEdPhone.setText(customer.phone_number)
    }

}
