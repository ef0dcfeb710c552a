/*
 * Lists the text lines for one help section and numbers them only when there is more than one;
 * addItems appends to the list and refreshes every row.
 */
package com.ixrito.ixrito.ui.adapters

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixrito.ixrito.R

class HelpContentAdapter : RecyclerView.Adapter<HelpContentAdapter.ContentVH>() {

    val list = ArrayList<String>()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ContentVH, position: Int) {
        // With three lines the numbers read 1., 2. and 3.; a lone line hides its number as
        // INVISIBLE, which keeps the space the number takes in the layout.
        if (list.size != 1) {
            holder.tvNumber.text = "${position+1}."
            holder.tvContent.text = list[position]
            holder.tvNumber.visibility = View.VISIBLE
        } else {
            holder.tvContent.text = list[position]
            holder.tvNumber.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentVH {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_expanable_sub_item, parent, false)
        return ContentVH(view)
    }

    override fun getItemCount() = list.size

    inner class ContentVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumber = itemView.findViewById<TextView>(R.id.tv_number)
        val tvContent = itemView.findViewById<TextView>(R.id.tv_text)
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each line twice.
     */
    fun addItems(items:ArrayList<String>) {
        list.addAll(items)
        notifyDataSetChanged()
    }
}
