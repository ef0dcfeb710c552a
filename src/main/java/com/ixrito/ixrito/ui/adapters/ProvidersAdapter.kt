/*
 * Shows a list of Type entries in a RecyclerView, one item_rv row each, labelled with the name
 * field that matches lang. Rows are built in onCreateViewHolder and filled in onBindViewHolder.
 * addItem and clearList change the shared list and then notify the view so it redraws. A tap on a
 * row goes to the listener stored in itemClick along with the row's position, so
 * setOnItemClickListener has to run before the first tap.
 */
package com.ixrito.ixrito.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrito.ixrito.EN
import com.ixrito.ixrito.KZ
import com.ixrito.ixrito.R
import com.ixrito.ixrito.RU
import com.ixrito.ixrito.models.Type

class ProvidersAdapter(val list: ArrayList<Type>, val lang: String) : RecyclerView.Adapter<ProvidersAdapter.ProviderVH>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderVH {
        return ProviderVH(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rv, parent, false))
    }

    override fun onBindViewHolder(holder: ProviderVH, position: Int) {
        val element = list[position]
        // A lang value other than RU, EN or KZ matches no branch and leaves the row's text as
        // inflated.
        when (lang) {
            RU -> holder.tvText.setText(element.name_ru)
            EN -> holder.tvText.setText(element.name_en)
            KZ -> holder.tvText.setText(element.name_kk)
        }
    }

    fun addItem(item: Type) {
        list.add(item)
        // After the add, the new item is last, so with three items it lands at index 3 and only
        // that row is reported as inserted.
        notifyItemInserted(list.size - 1)
    }

    fun clearList () {
        list.clear()
        // Clearing removes every row at once, so the whole data set is reported as changed.
        notifyDataSetChanged()
    }

    lateinit var itemClick: OnItemClickListener

    inner class ProviderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvText = itemView.findViewById<TextView>(R.id.tv_item)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is read when the click happens, so it gives the row's
                    // current place in the list.
                    itemClick.onClick(v!!, adapterPosition)
                }
            })
        }

    }
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClick = itemClickListener
    }
}
