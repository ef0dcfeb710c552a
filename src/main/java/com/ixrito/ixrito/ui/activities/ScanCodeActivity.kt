/*
 * The camera is opened in onResume and released in onPause, while the SurfaceHolder callbacks
 * attach it to the preview surface and start or stop the preview. Each preview frame reaches
 * onPreviewFrame on the main thread. The first successful decode sets isScanned, which blocks
 * further frames until onResume or the alert's second button clears it. Presenter answers come
 * back through the IScannerCodeView methods: a checked code opens the result screen, and errors
 * open the manual-entry alert.
 */
package com.ixrito.ixrito.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.ixrito.ixrito.EXTRA_CHECK_TYPE
import com.ixrito.ixrito.EXTRA_CODE_OR_NUM
import com.ixrito.ixrito.R
import com.ixrito.ixrito.SCANNER_TYPE_CODE
import com.ixrito.ixrito.mvp.presenter.ScannerCodePresenter
import com.ixrito.ixrito.mvp.view.IScannerCodeView
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.showAlertScannerMessage
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.result.ResultActivity

/**
 * Scanner of excise stamps. Camera preview frames are decoded with ZXing; the first code found goes
 * through ScannerCodePresenter and opens ResultActivity in code mode.
 */
@Suppress("DEPRECATION")
class ScanCodeActivity : BaseActivity(), IScannerCodeView, SurfaceHolder.Callback, Camera.PreviewCallback {

    @InjectPresenter
    lateinit var mPresenter: ScannerCodePresenter

    private val mBtnBack: ImageView by lazy { findViewById<ImageView>(R.id.btn_back_toolbar) }
    private val mTvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_toolbar_title) }
    private val mPreview: SurfaceView by lazy { findViewById<SurfaceView>(R.id.sv_scanner) }
    private val mBtnManual: TextView by lazy { findViewById<TextView>(R.id.btn_manual) }
    private val mReader = MultiFormatReader()
    private var mCamera: Camera? = null
    /**
     * Guards against sending more than one code from the stream of frames that keeps arriving
     * after a decode.
     */
    private var isScanned = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_code)
        mTvTitle.text = resources.getString(R.string.scanner_nav_caption)
        mBtnBack.setOnClickListener { onBackPressed() }
        mBtnManual.setOnClickListener { showManualAlert(resources.getString(R.string.scanner_manual_message)) }
        mPreview.holder.addCallback(this)
    }

    override fun onResume() {
        super.onResume()
        isScanned = false
        // Camera.open() with no argument opens the first back-facing camera; a new instance is
        // taken on each resume because onPause releases it.
        mCamera = Camera.open()
        mCamera!!.setPreviewCallback(this)
    }

    override fun onPause() {
        super.onPause()
        // The preview callback is cleared before release so that no frame is delivered for a
        // released camera.
        mCamera?.setPreviewCallback(null)
        mCamera?.stopPreview()
        mCamera?.release()
        mCamera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Runs when the surface is first created, after onResume has opened the camera; the ?.
        // calls skip the step if mCamera is null.
        mCamera?.setPreviewDisplay(holder)
        mCamera?.startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mCamera?.stopPreview()
    }

    /**
     * Frames come in NV21, whose first width * height bytes are the luminance plane.
     */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (isScanned) return
        val size = camera.parameters.previewSize
        // The whole frame is the crop area, with no rotation or mirroring; for a 640x480 preview,
        // ZXing reads the first 307200 bytes.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        try {
            // No hints were set on mReader, so decodeWithState tries every format it supports.
            val result = mReader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            // The flag is set before calling the presenter so that frames which follow return at
            // once at the check above.
            isScanned = true
            mPresenter.sendScannedCode(result.text, null)
        } catch (e: NotFoundException) {
            // No code in this frame: wait for the next one.
        } finally {
            // Runs for found and missing codes alike, clearing the reader's per-decode state
            // before the next frame.
            mReader.reset()
        }
    }

    /**
     * The first button opens manual entry and closes the scanner; the second clears isScanned so
     * decoding resumes on later frames.
     */
    private fun showManualAlert(message: String) {
        showAlertScannerMessage(resources.getString(R.string.scanner_nav_caption), message,
                DialogInterface.OnClickListener { _, _ ->
                    startActivity(Intent(this, CheckManullyActivity::class.java))
                    finish()
                },
                DialogInterface.OnClickListener { _, _ -> isScanned = false })
    }

    override fun setOnCheckItem(check: String) {
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra(EXTRA_CHECK_TYPE, SCANNER_TYPE_CODE)
        intent.putExtra(EXTRA_CODE_OR_NUM, check)
        startActivity(intent)
        // Finishing the scanner means that going back from the result screen skips it.
        finish()
    }

    override fun onSuccess() {}
    override fun showProgressBar() { showProgress() }
    override fun hideProgressBar() { hideProgress() }
    override fun errorPayment() { showAlert(this, resources.getString(R.string.txt_error_payment)) }
    override fun errorStoreEmpty() { showAlert(this, resources.getString(R.string.txt_error_store_information)) }
    override fun errorSRC() { showAlert(this, resources.getString(R.string.txt_error_SRC)) }
    /**
     * Any presenter error is shown in the manual-entry alert, so the user can switch to typing the
     * code or dismiss the alert to scan again.
     */
    override fun onError(error: String) { showManualAlert(error) }
}
