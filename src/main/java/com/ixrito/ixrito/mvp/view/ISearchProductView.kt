/*
 * Declares what a product-search screen must show: a list of results plus two load-state signals.
 */
package com.ixrito.ixrito.mvp.view

import com.ixrito.ixrito.models.Product

import java.util.ArrayList

interface ISearchProductView : IBaseView
{
    fun onSuccessSetItem(items: ArrayList<Product>)
    fun OnLoadComplete()
    fun OnLoadedAll()
}
