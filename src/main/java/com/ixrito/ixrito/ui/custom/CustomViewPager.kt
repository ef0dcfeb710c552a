package com.ixrito.ixrito.ui.custom

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * The pager of the receipt history tabs, inflated from XML.
 */
class CustomViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ViewPager(context, attrs)
