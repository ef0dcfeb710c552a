/*
 * Shows the user's notifications in a RecyclerView and routes every user action through
 * NotificationPresenter. Results come back through the INotificationView callbacks. initUi wires
 * the adapter to mList, requests the list and installs the click handlers. setMyNotification fills
 * the adapter when data arrives. Opening an unread item marks it read, and onSuccessRead then
 * reloads the whole list. Deleting asks for confirmation, then calls the presenter and removes the
 * row locally.
 */
package com.ixrito.ixrito.ui.activities

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.ixrito.ixrito.R
import com.ixrito.ixrito.models.Notification
import com.ixrito.ixrito.models.NotificationRead
import com.ixrito.ixrito.mvp.presenter.NotificationPresenter
import com.ixrito.ixrito.mvp.view.INotificationView
import com.ixrito.ixrito.toast
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.adapters.NotificationAdapter
import com.ixrito.ixrito.ui.adapters.OnItemClickListener
import com.ixrito.ixrito.ui.fragments.ShowNotificationFragment

class NotificationActivity : BaseActivity(), INotificationView {
    private val TAG = "NotificationActivity"
    /**
     * These lazy lookups run on first use, so they only work after setContentView in onCreate.
     */
    private val mTvTitle: TextView by lazy { findViewById(R.id.tv_toolbar_title) as TextView }
    private val mBtnBck: ImageView by lazy { findViewById(R.id.btn_back_toolbar) as ImageView }
    private val mRvList: RecyclerView by lazy { findViewById(R.id.rv_notification) as RecyclerView }
    private val mEmptyMessage: TextView by lazy { findViewById(R.id.tv_empty_message) as TextView }
    /**
     * The click handlers read this list by adapter position, so they rely on the adapter showing
     * this same list.
     */
    val mList = ArrayList<Notification>()
    private lateinit var mAdapter: NotificationAdapter

    /**
     * Set by NotificationActivity$$PresentersBinder; initUi calls it, so it must be bound before
     * onCreate runs initUi.
     */
    @InjectPresenter
    lateinit var mPresenter: NotificationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        initUi()
    }

    private fun initUi() {
        mTvTitle.text = resources.getText(R.string.notifications_nav_caption)
        mBtnBck.setOnClickListener { this.onBackPressed() }

        mRvList.layoutManager = LinearLayoutManager(this)
        mAdapter = NotificationAdapter(this, mList)
        mRvList.adapter = mAdapter

        // Results arrive asynchronously in setMyNotification, or in onError as a toast.
        mPresenter.getMyNotification()

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onClick(view: View, position: Int) {
                val item = mList[position]
                val bundle = Bundle()
                // The date and text go to ShowNotificationFragment under its own keys, so the
                // fragment needs no further lookup.
                bundle.putString(ShowNotificationFragment.NOTIF_DATE, item.created_at)
                bundle.putString(ShowNotificationFragment.NOTIF_CONTENT, item.text)
                showFragment(bundle)
                // Only unread items send a read request, so reopening a read item costs no network
                // call; on success onSuccessRead reloads the list.
                if (item.is_unread) {
                    mPresenter.readedNotification(item.id.toString(), NotificationRead(false))
                }
            }
        })

        mAdapter.setOnItemDeleteClickListener(object : OnItemClickListener {
            override fun onClick(view: View, position: Int) {
                val id = mList[position].id
                AlertDialog.Builder(this@NotificationActivity, R.style.AlertDialogTheme)
                        .setMessage(getString(R.string.notifications_dialog_remove_one_are_you_sure))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.notifications_dialog_remove), DialogInterface.OnClickListener { _, _ ->
                            mPresenter.deleteNotification(id = id.toString())
                            // The id was read when the dialog opened; a reload meanwhile may have
                            // moved the row, so it is found by id and dropped at once, without
                            // waiting for onSuccessDelete.
                            val index = mList.indexOfFirst { it.id == id }
                            if (index >= 0) mAdapter.removeItem(index)
                        })
                        .setNegativeButton(getString(R.string.notifications_dialog_cancel), DialogInterface.OnClickListener { _, _ ->
                            /*NOP*/
                        })
                        .create()
                        .show()
            }
        })
    }

    override fun showProgressBar() {

    }

    /**
     * This only adds rows and never clears them, so a caller that reloads must clear the adapter
     * first.
     */
    override fun setMyNotification(list: ArrayList<Notification>) {
        Log.e(TAG,"setMyNotification")
        // The empty message is hidden on any delivery, even when the list is empty.
        mEmptyMessage.visibility = View.GONE
        mAdapter.addItems(list)
    }

    override fun onError(error: String) {
        toast(this, error)
    }

    override fun onSuccess() {

    }

    override fun hideProgressBar() {

    }

    override fun onSuccessDelete() {

    }

    /**
     * Clearing before the reload makes the fresh list replace the rows; without it
     * setMyNotification would add the new rows after the old ones.
     */
    override fun onSuccessRead() {
        mAdapter.clear()
        mPresenter.getMyNotification()
    }

    /**
     * The fragment is added over container_notification rather than replacing it, so the list
     * stays underneath. Because it is on the back stack, Back closes the detail view and returns
     * to the list.
     */
    private fun showFragment(bundle: Bundle) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(R.id.container_notification, ShowNotificationFragment.newInstance(bundle))
        transaction.addToBackStack(null)
        transaction.commit()
    }
}
