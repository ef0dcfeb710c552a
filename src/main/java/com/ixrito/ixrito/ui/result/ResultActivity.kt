/*
 * Shows the outcome of checking a code or number passed in by the previous screen, and for a fake
 * result collects a report about it. onCreate wires the toolbar and hands the intent extras to
 * CheckPresenter, and the results arrive through the overridden view methods. showValidView fills
 * the success layout and map, showFakeView fills the report form, and the error methods all write
 * into one shared message TextView. The report form keeps two picked photo URIs plus itemId and
 * checkId from the fake result, and its send button passes them to ReportsPresenter, whose success
 * callback shows a toast and leaves the screen. Coordinates are stored in latLng before the
 * asynchronous map load so that onMapReady can place the marker.
 */
package com.ixrito.ixrito.ui.result

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutCompat
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.joooonho.SelectableRoundedImageView
import com.ixrito.ixrito.EXTRA_CHECK_TYPE
import com.ixrito.ixrito.EXTRA_CODE_OR_NUM
import com.ixrito.ixrito.EXTR_CHECK_ID
import com.ixrito.ixrito.EXTR_CHECK_ITEM_ID
import com.ixrito.ixrito.R
import com.ixrito.ixrito.StoragePermission
import com.ixrito.ixrito.decodeFile
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.models.ReportDTO
import com.ixrito.ixrito.models.Retailer
import com.ixrito.ixrito.mvp.presenter.ReportsPresenter
import com.ixrito.ixrito.mvp.view.IReportsView
import com.ixrito.ixrito.permission.PermissionListener
import com.ixrito.ixrito.showAlertMessage
import com.ixrito.ixrito.showImagePicker
import com.ixrito.ixrito.toast
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.activities.ReportsActivity
import com.ixrito.ixrito.ui.activities.ScanCodeActivity
import com.ixrito.ixrito.ui.fragments.QuestionFragment
import com.ixrito.ixrito.utils.ExifUtils
import gun0912.tedbottompicker.TedBottomPicker
import java.io.File

/**
 * Экран результатов проверки
 */

class ResultActivity : BaseActivity(), ICheckView, IReportsView, OnMapReadyCallback {

    /**
     * The binder's bind method assigns this, and it must already be set when getCheckContent runs
     * from onCreate.
     */
    @InjectPresenter
    lateinit var mPresenter: CheckPresenter

    @InjectPresenter
    lateinit var mReportPresenter: ReportsPresenter

    /**
     * Set from the fake result in initResultFake before the send listener is attached, so a sent
     * report carries the fetched item id.
     */
    private var itemId: Long = 0

    private val btnBack by lazy { findViewById<ImageView>(R.id.btn_back_toolbar) }
    private val tvToolbarTitle by lazy { findViewById<TextView>(R.id.tv_toolbar_title) }
    private val btnToScanner by lazy { findViewById<TextView>(R.id.btn_scanner) }
    private val mTvMessage by lazy { findViewById<TextView>(R.id.txt_message) }
    private val mLayoutSuccess by lazy { findViewById<LinearLayoutCompat>(R.id.layout_result_success) }
    private val mBottleInage by lazy { findViewById<ImageView>(R.id.bottle_image) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val mTvType by lazy { findViewById<TextView>(R.id.tv_type) }
    private val mTvStatusText by lazy { findViewById<TextView>(R.id.tv_status_text) }
    private val mBtnSetReport by lazy { findViewById<LinearLayoutCompat>(R.id.btn_send_report) }
    private val mMapView by lazy { findViewById<FrameLayout>(R.id.mapView) }
    private val mTvLocation by lazy { findViewById<TextView>(R.id.tvLocationDisabled) }
    private val mLayoutFake by lazy { findViewById<LinearLayoutCompat>(R.id.layout_result_fake) }
    private val mEdRetailerName by lazy { findViewById<EditText>(R.id.ed_shop_name) }
    private val mBtnAddImageMark by lazy { findViewById<FrameLayout>(R.id.btn_add_image_mark) }
    private val mIvImageMark by lazy { findViewById<SelectableRoundedImageView>(R.id.iv_image_mark) }
    private val mIvIconMark by lazy { findViewById<TextView>(R.id.image_icon_mark) }
    private val mBtnQuestMark by lazy { findViewById<TextView>(R.id.q_icon_mark) }
    private val mAddImageLabel by lazy { findViewById<FrameLayout>(R.id.btn_add_label_mark) }
    private val mIvImageLabel by lazy { findViewById<SelectableRoundedImageView>(R.id.iv_label_mark) }
    private val mIvIconLabel by lazy { findViewById<TextView>(R.id.image_iconlabel) }
    private val mBtnQuestLabel by lazy { findViewById<TextView>(R.id.q_icon_label) }
    private val mBtnSend by lazy { findViewById<Button>(R.id.btn_send) }
    private val mTvLaw by lazy { findViewById<TextView>(R.id.tv_law) }

    /**
     * Check id as a string, set together with itemId in initResultFake and passed to
     * validateReportData.
     */
    private var checkId: String = ""
    private var after: Int = 24 * 60 * 60
    /**
     * Written by initMap before getMapAsync and read in onMapReady; while it stays null the map
     * shows no marker.
     */
    private var latLng: LatLng? = null
    /**
     * Assigned only in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mMap: GoogleMap

    /**
     * Photo URIs chosen in the two image pickers; each stays null until the user picks one and is
     * put into ReportDTO as it is.
     */
    var mImageMarkUri: Uri? = null
    var mImageLabelUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        initUi()
        getCheckContent()
    }

    /**
     * Получаем данные о чеке из прошлого окна, после проверяем на валидацию и отправляем в сеть
     */
    private fun getCheckContent() {
        // Without extras no request is made and the screen shows only the toolbar. Missing keys
        // fall back to empty strings, which are still handed to validateAndSend.
        if (intent.extras != null) {
            val checkType = intent.extras!!.getString(EXTRA_CHECK_TYPE, "")
            val codeOrNumber = intent.extras!!.getString(EXTRA_CODE_OR_NUM, "")
            Log.e("myLog", "intent.extras != null")
            mPresenter.validateAndSend(this, checkType, codeOrNumber)
        } else {
            Log.e("myLog", "else")
        }
    }

    /**
     * Настройка View
     */
    private fun initUi() {
        initToolbar()
    }

    /**
     * Настройка toolbar
     */
    private fun initToolbar() {
        btnBack.setOnClickListener { onBackPressed() }
        tvToolbarTitle.text = resources.getString(R.string.template_result)
        btnToScanner.setOnClickListener { creationScannerIntent() }
    }

    /**
     * Интент в сканер
     */
    private fun creationScannerIntent() {
        val intent = Intent(this, ScanCodeActivity::class.java)
        startActivity(intent)
        // finish removes this result screen, so going back from the scanner does not return to an
        // old result.
        finish()
    }

    /**
     * Показываем пользователю что код или номер валиден,
     * показываем данные, полученные с сервера, на экране
     */
    private fun initResultSuccess(item: CheckResponse) {
        // The listener captures item, so the report screen receives the ids of the response that
        // is shown here.
        mBtnSetReport.setOnClickListener {
            val reportIntent = Intent(this, ReportsActivity::class.java)
            reportIntent.putExtra(EXTR_CHECK_ITEM_ID, item.item.id)
            reportIntent.putExtra(EXTR_CHECK_ID, item.id)
            startActivity(reportIntent)
        }
        val product = item.item.product
        // With no product the title and type stay empty, and the duplicated status text is not set
        // even when is_duplicated is true, because that check sits inside this let.
        product?.let {
            mTvTitle.text = it.name_ru
            mTvType.text = it.type.name_ru + ", " + it.organization.name_ru
            if (item.item.is_duplicated) {
                mTvStatusText.text = resources.getText(R.string.result_status_duplicated)
            }
        }
        // The map step runs whether or not a product was present.
        initMap(item)
        mLayoutSuccess.visibility = View.VISIBLE
    }


    private fun initResultFake(item: CheckResponse) {
        mLayoutFake.visibility = View.VISIBLE
        // Both ids must be set before initReportView attaches the send listener that reads them.
        itemId = item.item.id
        checkId = item.id.toString()
        initReportView()
    }

    private fun initMap(item: CheckResponse) {
        if (!item.warnings.isNullOrEmpty()) {
            // Only the first warning is checked. Any non-empty warning list skips the coordinate
            // branch, so no map marker is placed.
            if (item.warnings!![0] == "missing_geolocation_data") {
                missingGeolocation();
            }
        } else {
            // Only the first check's coordinates are used; checks being null throws here, and a
            // missing latitude or longitude leaves the map and location views unchanged.
            if (item.checks!![0].geo_latitude != null) {
                if (item.checks!![0].geo_longitude != null) {
                    mTvLocation.setVisibility(View.GONE)
                    mMapView.setVisibility(View.VISIBLE)
                    // The as Double casts throw if the values are not Double; for example latitude
                    // 55.75 and longitude 37.62 become LatLng(55.75, 37.62), shown at zoom 15 in
                    // onMapReady.
                    latLng = LatLng(item.checks!![0].geo_latitude as Double, item.checks!![0].geo_longitude as Double)
                    // The cast throws if R.id.map is not a SupportMapFragment; getMapAsync calls
                    // onMapReady later, which reads the latLng set just above.
                    var mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
                    mapFragment.getMapAsync(this)
                }
            }
        }
    }

    private fun missingGeolocation() {
        mTvLocation.setVisibility(View.VISIBLE)
        mMapView.setVisibility(View.VISIBLE)
        // Each tap adds a new LocationTutorialFragment onto the back stack, so Back removes it,
        // and repeated taps stack several copies.
        mTvLocation.setOnClickListener {
            val locationTutorialFragment = LocationTutorialFragment()
            var transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container_result_main, locationTutorialFragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    private fun initReportView() {
        // The three help buttons each open QuestionFragment with a different type constant.
        mBtnQuestMark.setOnClickListener { showFragment(QuestionFragment.newInstance(QuestionFragment.BUNDLE_TYPE_MARK)) }
        mBtnQuestLabel.setOnClickListener { showFragment(QuestionFragment.newInstance(QuestionFragment.BUNDLE_TYPE_LABEL)) }
        mTvLaw.setOnClickListener { showFragment(QuestionFragment.newInstance(QuestionFragment.BUNDLE_TYPE_LAW)) }
        imagesAdd()
        initBtnSend()
    }

    /**
     * Fragments are added, not replaced, into R.id.container_result and put on the back stack, so
     * Back closes the help page and returns to the form; missingGeolocation uses a different
     * container, R.id.container_result_main.
     */
    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container_result, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun initBtnSend() {
        mBtnSend.setOnClickListener {
            // Network availability is checked before the DTO is built; when offline, the error
            // text goes to the same message view that the server errors use.
            if (hasNetwork(this)) {
                val reportDto = ReportDTO(itemId, mImageMarkUri, mImageLabelUri)
                // Retailer is built from the shop name field as typed, which may be an empty
                // string.
                mReportPresenter.validateReportData(this, reportDto, Retailer(mEdRetailerName.text.toString()), checkId)
            } else {
                onError(resources.getString(R.string.template_server_exception_internet_problem))
            }
        }
    }

    private fun imagesAdd() {
        mBtnAddImageMark.setOnClickListener {
            // Each tap requests storage permission again, and the bottom picker opens only when it
            // is granted; a denial shows an alert with the scanner-denied message.
            StoragePermission(this, (object : PermissionListener {
                override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
                    showAlertMessage(this@ResultActivity, "",
                            getString(R.string.template_permission_scanner_denied_android))
                }

                override fun onPermissionGranted() {
                    showImagePicker(this@ResultActivity, object : TedBottomPicker.OnImageSelectedListener {
                        override fun onImageSelected(uri: Uri) {
                            mImageMarkUri = uri;
                            // The file at uri.path is decoded and then rotated by ExifUtils using
                            // the same path, so the URI path is treated as a filesystem path.
                            val bitmap = ExifUtils.rotateBitmap(mImageMarkUri?.path, decodeFile(File(uri.path)))
                            mIvImageMark.setImageBitmap(bitmap)
                            // Hiding the placeholder icon lets the picked preview show through.
                            mIvIconMark.visibility = View.GONE
                        }
                    })
                            .show(supportFragmentManager)
                }

            }))
        }

        // Same flow as the mark picker above, but it fills mImageLabelUri and the label preview.
        mAddImageLabel.setOnClickListener {
            StoragePermission(this, (object : PermissionListener {
                override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
                    showAlertMessage(this@ResultActivity, "",
                            getString(R.string.template_permission_scanner_denied_android))
                }

                override fun onPermissionGranted() {
                    showImagePicker(this@ResultActivity, object : TedBottomPicker.OnImageSelectedListener {
                        override fun onImageSelected(uri: Uri) {
                            mImageLabelUri = uri;
                            val bitmap = ExifUtils.rotateBitmap(mImageLabelUri?.path, decodeFile(File(uri.path)))
                            mIvImageLabel.setImageBitmap(bitmap)
                            mIvIconLabel.visibility = View.GONE
                        }
                    })
                            .show(supportFragmentManager)
                }

            }))
        }
    }

    /**
     * Called through getMapAsync once the map is ready; if latLng is still null, nothing is drawn.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        if (latLng != null) {
            mMap.addMarker(MarkerOptions().position(latLng!!))
            // Zoom level 15 centres the camera on the marker just added.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f))
        }
    }

    override fun showProgressBar() {
        showProgress()
    }

    override fun hideProgressBar() {
        hideProgress()
    }

    override fun showValidView(item: CheckResponse) {
        initResultSuccess(item)
    }

    override fun errorSRC() {
        mTvMessage.visibility = View.VISIBLE
        mTvMessage.text = resources.getText(R.string.result_server_error)
    }

    override fun showFakeView(item: CheckResponse) {
        initResultFake(item)
        // initMap runs here too, so a fake result also gets the map marker or the geolocation
        // hint.
        initMap(item)
    }

    override fun errorMessage(idString: Int) {
        mTvMessage.visibility = View.VISIBLE
        mTvMessage.text = resources.getString(idString)
    }

    /**
     * The three strings fill the format template in order, for example "1", "2", "30" for day,
     * hour and minute.
     */
    override fun errorToManyRequests(day: String, hour: String, minute: String) {
        mTvMessage.visibility = View.VISIBLE
        mTvMessage.text = String.format(
                resources.getString(R.string.template_server_exception_some_429_error_checks), day, hour, minute);
    }

    /**
     * initBtnSend also calls this for the offline case, so presenter errors and local errors share
     * this view.
     */
    override fun onError(error: String) {
        mTvMessage.visibility = View.VISIBLE
        mTvMessage.text = error
    }

    override fun errorPayment() {
    }

    override fun errorStoreEmpty() {
    }

    override fun onSuccess() {
        val string = resources.getString(R.string.template_server_success)
        toast(this@ResultActivity, string)
        // The toast is shown before onBackPressed, which pops a help fragment first if one is on
        // the back stack and otherwise closes the screen.
        onBackPressed()
    }

    override fun setOnCheckItem(check: String) {
    }
}
