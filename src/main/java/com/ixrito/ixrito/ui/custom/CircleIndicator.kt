/*
 * Draws one dot for each adapter item of the attached ViewPager: the selected page in dark grey
 * and the others in light grey. setViewPager stores the pager, adds a listener that redraws on
 * each page selection, and asks for a new layout. Both onMeasure and onDraw read the count through
 * pageCount, which is 0 until a pager with an adapter is set.
 */
package com.ixrito.ixrito.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot marked.
 */
class CircleIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Radius and gap are given in dp; at density 2 the radius is 8px and the gap is 16px.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val spacing = 8 * resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var viewPager: ViewPager? = null

    /**
     * Page count and current page are read from the pager on every draw; a page change only
     * redraws.
     */
    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    private fun pageCount() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // The row is count dots plus count-1 gaps. At density 2, three pages give 3*16 + 2*16 =
        // 80px before padding. max stops the gap count going below 0 when there are no pages.
        val width = (count * 2 * radius + Math.max(count - 1, 0) * spacing).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val current = viewPager!!.currentItem
        val rowWidth = count * 2 * radius + (count - 1) * spacing
        // Centres the row inside the padding and starts at the first dot's centre. With a width of
        // 100, no padding and an 80px row, cx starts at 10 + 8 = 18.
        var cx = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2 + radius
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) SELECTED_COLOR else UNSELECTED_COLOR
            canvas.drawCircle(cx, cy, radius, paint)
            cx += 2 * radius + spacing
        }
    }

    companion object {
        private const val SELECTED_COLOR = Color.DKGRAY
        private const val UNSELECTED_COLOR = Color.LTGRAY
    }
}
