package com.ixrito.ixrito.ui.custom.pagination

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A list with pull to refresh that asks for the next page when scrolled near its end. While the
 * callback reports isLoading, no further load-more is asked for.
 */
class PullToLoadView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val swipeRefreshLayout = SwipeRefreshLayout(context)

    val recyclerView = RecyclerView(context)

    private var callback: PullCallback? = null
    private var loadMoreEnabled = false

    init {
        swipeRefreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        swipeRefreshLayout.setOnRefreshListener { callback?.onRefresh() }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val cb = callback ?: return
                if (!loadMoreEnabled || cb.isLoading() || cb.hasLoadedAllItems()) return
                // An empty list is filled by a refresh, not by load-more.
                if (manager.itemCount > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - THRESHOLD) {
                    cb.onLoadMore()
                }
            }
        })
    }

    fun isLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    fun setPullCallback(callback: PullCallback) {
        this.callback = callback
    }

    /**
     * Starts a refresh as if the list had been pulled.
     */
    fun initLoad() {
        swipeRefreshLayout.isRefreshing = true
        callback?.onRefresh()
    }

    /**
     * Ends the current refresh or load-more: hides the spinner.
     */
    fun setComplete() {
        swipeRefreshLayout.isRefreshing = false
    }

    companion object {
        private const val THRESHOLD = 2
    }
}
