/*
 * Shows a list of titled help sections that open and close when their header row is tapped, and
 * each section holds its own nested list of text lines. The open or closed state lives in a
 * position-keyed map outside the view holders. onBindViewHolder restores that state, and the
 * expandable layout's listener writes it back on every toggle. Each holder builds its own
 * HelpContentAdapter, which is filled from the item's content on bind. The arrow turns through
 * createRotateAnimator as a section opens or closes.
 */
package com.ixrito.ixrito.ui.adapters

import android.animation.ObjectAnimator
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import com.ixrito.ixrito.models.HelpRegistr

class ExpandRvAdapter2(val context:Context, val list: ArrayList<HelpRegistr>) :
        RecyclerView.Adapter<ExpandRvAdapter2.TitleVH>(){

    /**
     * Open state for each adapter position. init seeds false for every index present at
     * construction, and a missing key also reads as false.
     */
    private val expandState = SparseBooleanArray()

    init {
        for (i in 0 until list.size) {
            expandState.append(i, false)
        }
    }

    override fun onBindViewHolder(holder: TitleVH, position: Int) {
        val title = list[position]
        holder.title.text = title.title

        // Holders are kept out of the recycled pool, so a view bound with this position's listener
        // and nested list is not handed to another row.
        holder.setIsRecyclable(false)
        holder.expanableLayout.setInRecyclerView(true)
        holder.expanableLayout.isExpanded = expandState[position]
        // The listener captures this bind's position, so the state it saves belongs to the row as
        // it was placed at bind time.
        holder.expanableLayout.setListener(object : ExpandableLayoutListenerAdapter() {
            override fun onPreOpen() {
                createRotateAnimator(holder.ivArrow, 0f, 180f).start()
                holder.ivArrow.setImageResource(R.drawable.ic_arrow_down_black_24dp)
                expandState.put(position, true)
            }

            override fun onPreClose() {
                createRotateAnimator(holder.ivArrow, 180f, 0f).start()
                holder.ivArrow.setImageResource(R.drawable.ic_arrow_down_24dp)
                expandState.put(position, false)
            }
        })
        // Sets the arrow angle directly, without animation, to match the restored state: 180 when
        // open, 0 when closed.
        holder.ivArrow.rotation = (if (expandState[position]) 180f else 0f)
        holder.itemLayout.setOnClickListener {
            onClickButton(holder.expanableLayout)
        }
        holder.setContentItems(title.content)
    }

    private fun onClickButton(expandableLayout: ExpandableLayout) {
        expandableLayout.toggle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleVH {
        val view  = LayoutInflater.from(parent.context).inflate(R.layout.expand_title_item_second,
                parent, false)
        return TitleVH(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class TitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val expanableLayout = itemView.findViewById<ExpandableLinearLayout>(R.id.expandableLayout)!!
        val itemLayout = itemView.findViewById<LinearLayout>(R.id.item_layout)
        val ivArrow = itemView.findViewById<ImageView>(R.id.iv_arrow)
        val rvContent = itemView.findViewById<RecyclerView>(R.id.rv_content)
        private val mAdapter: HelpContentAdapter

        init {
            mAdapter = HelpContentAdapter()
            rvContent.layoutManager = LinearLayoutManager(context)
            rvContent.adapter = mAdapter
        }

        fun setContentItems(list:ArrayList<String>) {
            mAdapter.addItems(list)
        }
    }

    /**
     * Turns the view's rotation property linearly over 300 ms; going from 0 to 180, it reaches 90
     * degrees at 150 ms.
     */
    fun createRotateAnimator(target: View, from: Float, to: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, "rotation", from, to)
        animator.duration = 300
        animator.interpolator = Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR)
        return animator
    }
}
