/*
 * Spinner adapter for a list of Region values, labelled in the app language read once from the
 * context at construction. getView fills the closed spinner's view and getDropDownView fills each
 * row of the open list. Both pick name_ru, name_en or name_kk by that language. Every call
 * inflates a fresh view without reusing convertView.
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
import com.ixrito.ixrito.EN
import com.ixrito.ixrito.KZ
import com.ixrito.ixrito.R
import com.ixrito.ixrito.RU
import com.ixrito.ixrito.getLanguage
import com.ixrito.ixrito.models.Region

class SpinnerRegionAdapter(val context: Context, val list: ArrayList<Region>) : BaseAdapter(), SpinnerAdapter {

    /**
     * Set once in init, so a later change of app language isn't seen by this adapter.
     */
    private var lang: String = ""

    init {
        this.lang = getLanguage(context)
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_selected_item, parent, false)
        val textView = view.findViewById<TextView>(R.id.text_tv)
        // With a language outside RU, EN and KZ, no branch runs and the text stays as inflated.
        when (lang) {
            RU -> textView.setText(item.name_ru)
            EN -> textView.setText(item.name_en)
            KZ -> textView.setText(item.name_kk)
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = list[position]
        // The drop-down layout uses a CheckedTextView with id drop_down, unlike the selected
        // layout's text_tv.
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown, parent, false)

        when(lang) {
            RU -> view.findViewById<CheckedTextView>(R.id.drop_down).setText(item.name_ru)
            EN -> view.findViewById<CheckedTextView>(R.id.drop_down).setText(item.name_en)
            KZ -> view.findViewById<CheckedTextView>(R.id.drop_down).setText(item.name_kk)
        }
        return view
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        // Position doubles as id, so ids aren't stable if the list changes.
        return position.toLong()
    }
}
