/*
 * Spinner adapter for a list of Type values, labelled in the app language fetched once in init.
 * getView builds the closed spinner's view from spinner_selected_item, and getDropDownView builds
 * each open-list row from spinner_dropdown. Each chooses name_ru, name_en or name_kk through the
 * same when on lang. Views are inflated anew for each call and never reused from convertView.
 */
package com.ixrito.ixrito.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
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
import com.ixrito.ixrito.models.Type

class SpinnerTypeAdapter(val context: Context, val list: ArrayList<Type>) : BaseAdapter(), SpinnerAdapter {

    /**
     * Holds the language code for the adapter's whole lifetime.
     */
    private  var lang = ""

    init {
        lang = getLanguage(context)
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_selected_item, parent, false)
        val textView = view.findViewById<TextView>(R.id.text_tv)
        // Logs the current language at error level each time the closed view is built.
        Log.e("SpinnerTypeAdapter", lang)
        // Languages other than RU, EN and KZ leave the text unset.
        when(lang) {
            RU -> textView.text = item.name_ru
            EN -> textView.text = item.name_en
            KZ -> textView.text = item.name_kk
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown, parent, false)
        when(lang) {
            // The view is looked up inside each branch, so only the matching branch touches the
            // CheckedTextView.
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
        return position.toLong()
    }
}
