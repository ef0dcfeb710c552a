/*
 * Feeds a spinner from a mixed list that may hold Dgd and Ugd entries, showing each by its
 * name_ru. setList swaps the contents and notifies the spinner. getView builds the closed
 * spinner's view and getDropDownView builds each row of the open list, both from fresh inflations.
 * Items of any other type still get a row, but its text is left as inflated. The language is read
 * once from the context when the adapter is made.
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
import com.ixrito.ixrito.getLanguage
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Ugd

class RegionAdapter (val context: Context) : BaseAdapter(), SpinnerAdapter {

    /**
     * Starts empty and is replaced in init with the value from getLanguage.
     */
    private var lang: String = ""

    init {
        this.lang = getLanguage(context)
    }

    private var list = ArrayList<Any>()

    /**
     * The list is cleared and refilled rather than replaced, so the adapter keeps its own copy and
     * later changes to listItems don't reach it.
     */
    fun setList(listItems: ArrayList<Any>) {
        list.clear()
        this.list.addAll(listItems)
        notifyDataSetChanged()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var item = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_selected_item, parent, false)
        val mText = view.findViewById<TextView>(R.id.text_tv)
        when(item){
            is Dgd -> setTextToView(mText, item.name_ru)
            is Ugd -> setTextToView(mText, item.name_ru)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var item = list[position]
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown, parent, false)
        val mText = view.findViewById<CheckedTextView>(R.id.drop_down)
        when (item) {
            is Dgd -> setTextToView(mText, item.name_ru)
            is Ugd -> setTextToView(mText, item.name_ru)
        }
        return view
    }

    /**
     * Accepts a null text, which setText shows as empty.
     */
    private fun setTextToView(textView: TextView, text: String?) {
            textView.setText(text)
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so they change when setList reorders or replaces the items.
        return position.toLong()
    }
}
