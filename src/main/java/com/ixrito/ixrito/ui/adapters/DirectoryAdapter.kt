/*
 * Adapter over a list of strings; its row count follows the list size. Each holder finds its
 * tv_item text view and reports taps, with the holder's adapter position, to itemClick.
 */
package com.ixrito.ixrito.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrito.ixrito.R

class DirectoryAdapter(val list: ArrayList<String>) : RecyclerView.Adapter<DirectoryAdapter.DirectoryVH>() {

    /**
     * Public and lateinit: it can be assigned directly or through setOnItemClickListener, but it
     * must be set before any row is tapped.
     */
    lateinit var itemClick: OnItemClickListener

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DirectoryVH, position: Int) {
        TODO("not implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirectoryVH {
        TODO("not implemented")
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        itemClick = itemClickListener
    }

    inner class DirectoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvItem: TextView = itemView.findViewById(R.id.tv_item)

        init {
            itemView.setOnClickListener {
                itemClick.onClick(it, adapterPosition)
            }
        }
    }

}
