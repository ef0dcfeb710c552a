/*
 * Shows Winner entries, each with a name and an underlined receipt id, and makes the header row
 * visible only in the first item. Row clicks go to itemClick with the row's current adapter
 * position. New entries are appended to the constructor's list, then the RecyclerView is notified
 * of the inserted range.
 */
package com.ixrito.ixrito.ui.adapters

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import com.ixrito.ixrito.R
import com.ixrito.ixrito.models.Winner

class WinnersAdapter(
        val list: ArrayList<Winner>
): RecyclerView.Adapter<WinnersAdapter.WinnerVH>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WinnerVH {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.winner_item, parent, false)
        Log.e("myLog", "onCreateViewHolder")
        return WinnerVH(view)
    }

    override fun onBindViewHolder(holder: WinnerVH, position: Int) {
        val item = list[position]

        // Recycled views may still show the header from an earlier binding, so every other
        // position hides it explicitly.
        if(position == 0) {
            holder.headerItem.visibility = View.VISIBLE
        } else {
            holder.headerItem.visibility = View.GONE
        }

        holder.tvName.text = item.name
        holder.tvId.text = (item.receipt_id).toString()
        // OR adds the underline flag and keeps the existing paint flags, so rebinding a recycled
        // view leaves it unchanged.
        holder.tvId.paintFlags = holder.tvId.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    inner class WinnerVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById(R.id.tv_name) as TextView
        val tvId = itemView.findViewById(R.id.tv_id) as TextView
        val headerItem = itemView.findViewById(R.id.item_header) as TableRow

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // adapterPosition is read at click time, so it reflects inserts made after the
                    // holder was created.
                    itemClick.onClick(v, adapterPosition)
                }
            })
        }
    }

    fun addItem(item: Winner) {
        list.add(item)
        notifyItemInserted(list.size - 1)
    }

    fun addItems(items: ArrayList<Winner>) {
        list.addAll(items)
        Log.e("myLog", "size " + list.size)
        notifyItemRangeInserted(list.size - items.size, items.size)
    }

    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Must be assigned through setOnItemClickListener before any row is clicked, because reading
     * an unset lateinit property throws.
     */
    lateinit var itemClick: OnItemClickListener

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClick = itemClickListener
    }
}
