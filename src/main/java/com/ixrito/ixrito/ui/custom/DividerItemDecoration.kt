/*
 * Reserves DIVIDER_HEIGHT pixels under each row whose adapter position comes before the last item,
 * and paints a light grey line across the list's inner width in that space. getItemOffsets and
 * onDraw use the same position test, so the reserved space and the drawn line stay matched.
 */
package com.ixrito.ixrito.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Draws a 1px line under every row but the last. The context is not needed for a plain line.
 */
class DividerItemDecoration(@Suppress("UNUSED_PARAMETER") context: Context?) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.set(0, 0, 0, DIVIDER_HEIGHT)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            // The line starts at the child's bottom edge, which is inside the gap that
            // getItemOffsets reserved below it.
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top,
                    (parent.width - parent.paddingRight).toFloat(), top + DIVIDER_HEIGHT, paint)
        }
    }

    companion object {
        private const val DIVIDER_HEIGHT = 1
    }
}
