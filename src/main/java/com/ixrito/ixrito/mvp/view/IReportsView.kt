/*
 * Reports screen view; it adds no calls of its own to IBaseView.
 */
package com.ixrito.ixrito.mvp.view

interface IReportsView : IBaseView
