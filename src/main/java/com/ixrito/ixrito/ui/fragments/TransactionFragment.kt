package com.ixrito.ixrito.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixrito.ixrito.ui.BaseFragment

/**
 * One page of the receipt history tabs. The tabs only pick the status filter; the list itself
 * lives outside the pager, so the page is an empty frame.
 */
class TransactionFragment : BaseFragment() {

    companion object {
        /**
         * @param bundle arguments of the page; BUNDLE_TYPE holds a String
         * @return created fragment
         */
        fun newInstance(bundle: Bundle) = TransactionFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameLayout(inflater.context)
    }
}
