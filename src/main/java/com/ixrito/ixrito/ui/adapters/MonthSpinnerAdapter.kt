/*
 * Supplies string labels to a spinner. It draws the closed selection with one layout and each
 * popup row with another, and both show the same text. setList replaces the held strings and
 * refreshes, so the spinner stays empty until it is called.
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

class MonthSpinnerAdapter(val context: Context): BaseAdapter(), SpinnerAdapter {

    private var list = ArrayList<String>()

    override fun getCount() = list.size

    /**
     * Returns the String at the position; ids are the positions themselves.
     */
    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Inflates a new view on every call and ignores convertView, which is what the suppressed lint
     * check flags.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_selected_item,
                parent, false)
        val tvText = view.findViewById<TextView>(R.id.text_tv)
        val item = list[position]
        setTextToView(tvText, item)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown,
                parent, false)
        val tvText = view.findViewById<CheckedTextView>(R.id.drop_down)
        setTextToView(tvText, item)
        return view
    }

    private fun setTextToView(textView: TextView, text: String) {
        textView.text = text
    }

    fun setList(listItems : ArrayList<String>) {
        list.clear()
        list.addAll(listItems)
        notifyDataSetChanged()
    }
}
