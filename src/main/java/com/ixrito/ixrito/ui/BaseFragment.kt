package com.ixrito.ixrito.ui

import com.arellomobile.mvp.MvpAppCompatFragment

/**
 * Base fragment for all fragments in project
 */
open class BaseFragment : MvpAppCompatFragment()
