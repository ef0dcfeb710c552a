package com.ixrito.ixrito.ui

import android.content.res.TypedArray
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.ixrito.ixrito.BUNDLE_IMAGE_INDEX
import com.ixrito.ixrito.BUNDLE_TITLE
import com.ixrito.ixrito.BUNDLE_TYPE
import com.ixrito.ixrito.R

/**
 * Fragment for showing tutorial slide for fiscal and scan receipt
 */
class HelpFragment : Fragment() {
    /**
     * Must be set in onCreate before initUi reads it; newInstance always supplies arguments.
     */
    private lateinit var mTextTutorial: String
    /**
     * Index into whichever tutorial image array mType selects.
     */
    private var mImageTutorial: Int = 0
    /**
     * 1 selects the receipt tutorial images; any other value selects the default tutorial images.
     */
    private var mType: Int = 0

    companion object {
        /**
         * @param bundle bundle filled with parameters for fragment.
         * possible parameters:
         *         BUNDLE_TITLE        (String) title of the fragment
         *         BUNDLE_IMAGE_INDEX (int) index of source of image resource
         *         BUNDLE_TYPE (Int) type of image resource
         * @return created fragment
         */
        fun newInstance(bundle: Bundle) = HelpFragment().apply { arguments = bundle }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Missing keys fall back to an empty title, image index 0 and type 0, which is the
            // default set.
            mTextTutorial = arguments!!.getString(BUNDLE_TITLE, "")
            mImageTutorial = arguments!!.getInt(BUNDLE_IMAGE_INDEX, 0)
            mType = arguments!!.getInt(BUNDLE_TYPE, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        val view = inflater.inflate(R.layout.fragment_help, container, false)
        initUi(view)
        return view
    }

    /**
     * Method to initialize widgets
     * @param view View of the fragment
     */
    private fun initUi(view: View) {
        val tvText = view.findViewById<TextView>(R.id.tv_text_tutorial)
        tvText.text = mTextTutorial
        val images: TypedArray
        // type 1 shows the receipt tutorial images
        if (mType == 1) {
            // getResourceId returns 0 when the index has no resource in the array.
            images = resources.obtainTypedArray(R.array.tutorial_receipt_image)
            Picasso.with(context)
                    .load(images.getResourceId(mImageTutorial, 0))
                    .into(view.findViewById<View>(R.id.iv_tutorial) as ImageView)
        } else {
            images = resources.obtainTypedArray(R.array.tutorial_image)
            Picasso.with(context)
                    .load(images.getResourceId(mImageTutorial, 0))
                    .into(view.findViewById<View>(R.id.iv_tutorial) as ImageView)
        }
        images.recycle()
    }
}
