/*
 * Spinner adapter over a list of Type values, labelled by name_ru. The closed spinner can show any
 * entry, including the first, through getView. getDropDownView swaps the first entry for an empty
 * layout, so that entry appears in the closed spinner but not as a choice in the open list. Both
 * methods inflate a new view on each call.
 */
package com.ixrito.ixrito.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import com.ixrito.ixrito.R
import com.ixrito.ixrito.models.Type

class SeriaTypeAdapter(val context: Context, val list: ArrayList<Type>) : BaseAdapter(), SpinnerAdapter {
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Any position from 0 up is shown here, so position 0 gives the first entry's name in the
        // closed spinner.
        val item = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_seria_selected_item, parent, false)
        val textView = view.findViewById<TextView>(R.id.text_tv)
        textView.text = item.name_ru
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view : View?
        if (position > 0) {
            val item = list[position]
            view = LayoutInflater.from(context).inflate(R.layout.spinner_seria_dropdown, parent, false)
            // inflate returns a non-null view, so the non-null assertion holds.
            val textView = view!!.findViewById<AppCompatTextView>(R.id.drop_down_item)
            textView.text = item.name_ru
        } else {
            // The first entry is not shown in the drop-down list
            view = LayoutInflater.from(context).inflate(R.layout.spinner_empty_view, parent, false)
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
        // Ids equal positions, so they shift if the list changes.
        return position.toLong()
    }
}
