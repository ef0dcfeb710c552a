/*
 * Binds a list of CheckResponse items to rows inflated from item_check and forwards row taps to a
 * listener. onCreateViewHolder builds a CheckVH, and that holder attaches its click handler once,
 * in its init block. setOnItemClickListener must be called before any row is tapped, because the
 * lateinit listener throws UninitializedPropertyAccessException if it is read unset.
 */
package com.ixrito.ixrito.ui.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrito.ixrito.R
import com.ixrito.ixrito.models.CheckResponse

class CheckScannerAdapter(val context: Context, val list: ArrayList<CheckResponse>) : RecyclerView.Adapter<CheckScannerAdapter.CheckVH>() {

    /**
     * Set only through setOnItemClickListener; the holders read it lazily, at tap time.
     */
    private lateinit var mItemClickListener: OnItemClickListener

    override fun onBindViewHolder(holder: CheckVH, position: Int) {
        val productItem = list[position]
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_check, parent, false)
        return CheckVH(view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    inner class CheckVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are found once per holder, so later binding can reuse them without searching the
         * row again.
         */
        val iconCheck: TextView = itemView.findViewById(R.id.icon_check)
        val tvCheckText: TextView = itemView.findViewById(R.id.tv_check_text)
        val tvProductName: TextView = itemView.findViewById(R.id.tv_product_name)
        val tvProductCode: TextView = itemView.findViewById(R.id.tv_product_code)
        val tvCompanyName: TextView = itemView.findViewById(R.id.tv_product_company)
        val layoutStatus: LinearLayout = itemView.findViewById(R.id.layout_status)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, so it reflects the row's current place in
                // the list rather than where it was first bound.
                mItemClickListener.onClick(it, adapterPosition)
            }
        }
    }
}
