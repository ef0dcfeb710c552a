/*
 * Callback that receives the clicked view and its adapter position.
 */
package com.ixrito.ixrito.ui.adapters

import android.view.View

interface OnItemClickListener {
    fun onClick(view: View, position: Int)
}
