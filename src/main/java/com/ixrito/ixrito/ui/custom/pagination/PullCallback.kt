package com.ixrito.ixrito.ui.custom.pagination

/**
 * What PullToLoadView asks of the screen that owns the list.
 */
interface PullCallback {

    fun onLoadMore()

    fun onRefresh()

    fun isLoading(): Boolean

    fun hasLoadedAllItems(): Boolean
}
