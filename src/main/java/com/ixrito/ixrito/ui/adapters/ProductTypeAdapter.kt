/*
 * Feeds ReportType entries to a spinner and shows each entry's name_ru both in the closed
 * selection and in the popup rows. The list is held by reference, so the caller owns its contents,
 * and this adapter has no method of its own to change them.
 */
package com.ixrito.ixrito.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.SpinnerAdapter
import android.widget.TextView

import com.ixrito.ixrito.R
import com.ixrito.ixrito.models.ReportType

class ProductTypeAdapter(val context:Context,
                         val list:ArrayList<ReportType>
) : BaseAdapter(), SpinnerAdapter {

    /**
     * Inflates a fresh view on each call and ignores convertView, as the suppressed lint check
     * notes.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val type = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_selected_item, parent, false)
        val text = view.findViewById<TextView>(R.id.text_tv)
        text.text = type.name_ru
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val type = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown, parent, false)
        val text = view.findViewById<CheckedTextView>(R.id.drop_down)
        text.text = type.name_ru
        return view
    }

    /**
     * getItem returns the ReportType itself; the id is just the position.
     */
    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = list.size
}
