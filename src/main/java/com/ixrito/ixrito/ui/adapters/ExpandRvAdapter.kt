/*
 * Shows Help entries as rows whose titles expand to reveal HTML-rendered content, and remembers by
 * position which rows are open. The expandable layout's pre-open and pre-close callbacks update
 * expandState, so a row that is bound again gets back both its open state and its arrow rotation.
 * Tapping the row layout toggles the expandable layout, which fires those callbacks. Tapping the
 * description instead goes to the listener set through setOnItemClickListener.
 */
package com.ixrito.ixrito.ui.adapters

import android.animation.ObjectAnimator
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.aakira.expandablelayout.ExpandableLayout
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.github.aakira.expandablelayout.Utils
import com.ixrito.ixrito.R
import com.ixrito.ixrito.models.Help

class ExpandRvAdapter(val list: ArrayList<Help>) : RecyclerView.Adapter<ExpandRvAdapter.TitleVH>() {
    private lateinit var mItemClick: OnItemClickListener

    /**
     * Maps each position to its expanded flag; get returns false for a position that was never
     * stored.
     */
    private val expandState = SparseBooleanArray()

    /**
     * Seeds one false entry for each item present at construction; items added later depend on get
     * defaulting to false.
     */
    init {
        var i = 0
        val size = list.size
        while (i < size) {
            expandState.append(i, false)
            i++
        }
    }

    override fun onBindViewHolder(holder: TitleVH, position: Int) {
        val helpItem = list[position]
        holder.title.text = helpItem.title
        // The holder is never reused for another position, so its listener and its captured
        // position stay tied to this item.
        holder.setIsRecyclable(false)
        holder.expanableLayout.setInRecyclerView(true)
        holder.expanableLayout.setExpanded(expandState.get(position))
        // The callbacks capture the bind-time position, so the flag they write belongs to this
        // item even if taps come much later.
        holder.expanableLayout.setListener(object : ExpandableLayoutListenerAdapter() {
            override fun onPreOpen() {
                // Turns the arrow from 0 to 180 degrees over 300 ms as the row opens; onPreClose
                // reverses it, 180 to 0.
                createRotateAnimator(holder.ivArrow, 0f, 1f * 180f).start()
                holder.ivArrow.setImageResource(R.drawable.ic_arrow_down_black_24dp)
                expandState.put(position, true)
            }

            override fun onPreClose() {
                createRotateAnimator(holder.ivArrow, 1f * 180f, 0f).start()
                holder.ivArrow.setImageResource(R.drawable.ic_arrow_down_24dp)
                expandState.put(position, false)
            }
        })

        // The rotation is set directly, not animated, so a rebound open row already shows its
        // arrow at 180 degrees.
        holder.ivArrow.rotation = if (expandState.get(position)) 1f * 180 else 0f
        // The toggle fires onPreOpen or onPreClose, and they keep expandState in step with what is
        // shown.
        holder.itemLayout.setOnClickListener { onClickButton(holder.expanableLayout) }
        // Html.fromHtml(String, Int) exists from API 24. Older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvDesc.text = Html.fromHtml(helpItem.content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            holder.tvDesc.text = Html.fromHtml(helpItem.content)
        }
        holder.vLine.minimumHeight = holder.tvDesc.height
    }

    private fun onClickButton(expandableLayout: ExpandableLayout) {
        expandableLayout.toggle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.expand_title_item, parent, false)
        return TitleVH(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClick = listener
    }

    /**
     * Returns an unstarted linear animation of the view's rotation property; the caller decides
     * when to start it.
     */
    fun createRotateAnimator(target: View, from: Float, to: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, "rotation", from, to)
        animator.duration = 300
        animator.interpolator = Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR)
        return animator
    }

    inner class TitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_title) as TextView
        val expanableLayout: ExpandableLinearLayout = itemView.findViewById(R.id.expandableLayout) as ExpandableLinearLayout
        val itemLayout: LinearLayout = itemView.findViewById(R.id.item_layout) as LinearLayout
        val ivArrow: ImageView = itemView.findViewById(R.id.iv_arrow) as ImageView
        val tvDesc: TextView = itemView.findViewById(R.id.item_description) as TextView
        val vLine: View = itemView.findViewById(R.id.vertical_line)

        init {
            // Taps on the description bypass expand and collapse and pass the current adapter
            // position to mItemClick, which must already be set.
            tvDesc.setOnClickListener {
                mItemClick.onClick(it, adapterPosition)
            }
        }
    }
}
