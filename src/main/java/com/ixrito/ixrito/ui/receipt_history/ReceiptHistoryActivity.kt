/*
 * Shows the user's receipt history as a paged list filtered by tab, plus two statistic counters.
 * initUi wires the RecyclerView inside PullToLoadView to HistoryAdapter, asks the presenter for
 * statistics and starts the first load. PullToLoadView's onRefresh and onLoadMore both reach
 * getHistoryList, which sends the current status and nextPage to the presenter. The presenter
 * reports back through setReceipts, onLoadComplete, onLoadedAll and onError, and these update the
 * shared isLoading, hasLoadedAll and nextPage state. Choosing a tab changes status and restarts
 * from page 1, and tapping a row opens a detail fragment on top.
 */
package com.ixrito.ixrito.ui.receipt_history

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.ixrito.ixrito.BUNDLE_TYPE
import com.ixrito.ixrito.NULL
import com.ixrito.ixrito.R
import com.ixrito.ixrito.hasNetwork
import com.ixrito.ixrito.serverUrl
import com.ixrito.ixrito.toast
import com.ixrito.ixrito.models.Receipt
import com.ixrito.ixrito.models.Stat
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.adapters.OnItemClickListener
import com.ixrito.ixrito.ui.adapters.TabPagerAdapter
import com.ixrito.ixrito.ui.custom.CustomViewPager
import com.ixrito.ixrito.ui.custom.pagination.PullCallback
import com.ixrito.ixrito.ui.custom.pagination.PullToLoadView
import com.ixrito.ixrito.ui.fragments.TransactionFragment

class ReceiptHistoryActivity : BaseActivity(), IReceiptHistoryView, PullCallback, OnItemClickListener {

    /**
     * These views are looked up lazily on first access, so nothing may read them before
     * setContentView has run in onCreate.
     */
    private val mTvTitle: TextView by lazy {
        findViewById(R.id.tv_toolbar_title) as TextView
    }
    private val mBtnBack: ImageView by lazy {
        findViewById(R.id.btn_back_toolbar) as ImageView
    }
    private val mTabLayout: TabLayout by lazy {
        findViewById(R.id.tab_layout) as TabLayout
    }
    private val mViewPager: CustomViewPager by lazy {
        findViewById(R.id.view_pager) as CustomViewPager
    }

    private val mPullToLoad: PullToLoadView by lazy {
        findViewById(R.id.pullToLoad) as PullToLoadView
    }
    /**
     * This is the RecyclerView owned by PullToLoadView, taken in initUi; reading it or mAdapter
     * before initUi throws UninitializedPropertyAccessException.
     */
    private lateinit var mRvList: RecyclerView
    private lateinit var mAdapter: HistoryAdapter
    /**
     * PullToLoadView polls both flags through isLoading() and hasLoadedAllItems(); isLoading
     * becomes true only when a request is actually sent.
     */
    private var isLoading = false
    private var hasLoadedAll = false
    private val STATUS = "status"
    private val STATUS1 = "status1"
    private val STATUS2 = "status2"
    private val STATUS3 = "status3"
    /**
     * The filter value sent with every request; the default "all" matches tab 0, which is selected
     * at start.
     */
    private var status = "all"


    private val mList = ArrayList<Receipt>()
    /**
     * One-based page number for the next request; onRefresh resets it to 1 and only onLoadComplete
     * advances it.
     */
    private var nextPage = 1

    /**
     * Moxy fills this field through the PresentersBinder class in this package.
     */
    @InjectPresenter
    lateinit var mPresenter: ReceiptHistoryPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt_history)
        initUi()
    }

    private fun initUi() {

        mTvTitle.text = resources.getText(R.string.competition_ask_check_history_nav_caption)
        mBtnBack.setOnClickListener { onBackPressed() }

        initPager()

        mRvList = mPullToLoad.recyclerView
        mRvList.layoutManager = LinearLayoutManager(this)
        mAdapter = HistoryAdapter(this, mList)
        mRvList.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        // Statistics are requested once per activity creation and do not depend on the selected
        // tab.
        mPresenter.getStats()
        mPullToLoad.isLoadMoreEnabled(true)
        // The callback is registered before initLoad so that the first load can already report
        // back to this activity.
        mPullToLoad.setPullCallback(this)
        mPullToLoad.initLoad()
    }

    private fun initPager() {
        val adapter = TabPagerAdapter(supportFragmentManager)
        // All four tab fragments share one bundle whose BUNDLE_TYPE is NULL; the visible list is
        // filtered through status, not through these fragments.
        val bundle = Bundle()
        bundle.putString(BUNDLE_TYPE, NULL)
        val allFragment = TransactionFragment.newInstance(bundle)
        adapter.addFragment(allFragment,
                resources.getString(R.string.competition_ask_check_history_filter_all))
        val winnerFragment = TransactionFragment.newInstance(bundle)
        adapter.addFragment(winnerFragment,
                resources.getString(R.string.competition_ask_check_history_filter_winner))
        val memberFragment = TransactionFragment.newInstance(bundle)
        adapter.addFragment(memberFragment,
                resources.getString(R.string.competition_ask_check_history_filter_member))
        val declinedFragment = TransactionFragment.newInstance(bundle)
        adapter.addFragment(declinedFragment,
                resources.getString(R.string.competition_ask_check_history_filter_declined))

        mViewPager.adapter = adapter
        // With four pages a limit of 4 keeps every page alive, so switching tabs does not recreate
        // fragments.
        mViewPager.offscreenPageLimit = 4
        mTabLayout.setupWithViewPager(mViewPager)
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each position sets status and then reloads from page 1, e.g. tab 1 sets "winner",
            // clears the list and requests page 1; positions above 3 change nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.e("myLog", "onTabSelected " + tab!!.position)
                when(tab!!.position) {
                    0 -> {
                        status = "all"
                        onRefresh()
                    }
                    1 -> {
                        status = "winner"
                        onRefresh()
                    }
                    2 -> {
                        status = "member"
                        onRefresh()
                    }
                    3 -> {
                        // This tab sends several statuses joined by commas as one filter value.
                        status = "blurred,invalid,empty-date-time,empty-sum,invalid-date,duplicate," +
                                "doesnt-match-terms,not-fiscal,empty-bin"
                        onRefresh()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

    }


    /**
     * The fragment is added over the list and put on the back stack, so Back removes it and shows
     * the list again.
     */
    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container_receipt_history, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * When offline no request is sent; onError shows the message and clears the loading state
     * instead.
     */
    private fun getHistoryList() {
        if (hasNetwork(this)) {
            isLoading = true
            mPresenter.getReceipts(status, nextPage.toString())
        } else {
            var errorMsg = resources.getString(R.string.template_server_exception_internet_problem)
            onError(errorMsg)
        }
    }


    /**
     * Each page from the presenter is appended to what the adapter already holds.
     */
    override fun setReceipts(list: ArrayList<Receipt>) {
        mAdapter.addItems(list)
    }

    override fun onLoadComplete() {
        mPullToLoad.setComplete()
        isLoading = false
        // The page counter moves on only after a successful load, so a failed page is requested
        // again.
        nextPage++
    }

    override fun onLoadedAll() {
        // Once set, this stays true until onRefresh clears it, which stops further load-more
        // calls.
        hasLoadedAll = true
    }

    override fun onClick(view: View, position: Int) {
        // The image address is the serverUrl result with the tapped receipt's photo path appended;
        // mList[position] must hold the same row the adapter showed.
        val adress = serverUrl("http://dev.static.receipts.example:8191/") + mList[position].photo
        val bundle = Bundle()
        bundle.putInt(BUNDLE_TYPE, ReceiptDiteilFragment.BUNDLE_TYPE_HISTORY)
        bundle.putString(ReceiptDiteilFragment.BUNDLE_ID, mList[position].id)
        bundle.putString(ReceiptDiteilFragment.BUNDLE_REGION, mList[position].dgd_id)
        bundle.putString(ReceiptDiteilFragment.BUNDLE_DATE, mList[position].created_at)
        bundle.putString(ReceiptDiteilFragment.BUNDLE_STATUS, mList[position].status)
        bundle.putString(ReceiptDiteilFragment.BUNDLE_IMAGE, adress)
        showFragment(ReceiptDiteilFragment.newInstance(bundle))
    }

    override fun onLoadMore() {
        getHistoryList()
    }

    override fun onRefresh() {
        // The list is cleared and the paging state reset before the request, so page 1 lands in an
        // empty adapter.
        mAdapter.clearList()
        hasLoadedAll = false
        nextPage = 1
        getHistoryList()
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun hasLoadedAllItems(): Boolean {
        return hasLoadedAll
    }

    override fun setStatistic(stat: Stat) {

        // Both counters are looked up on every call and filled with the month and beginning values
        // as text.
        val monthCount = findViewById(R.id.tv_for_month_count_unique) as TextView
        monthCount.text = stat.month.toString()

        val totalCount = findViewById(R.id.tv_for_month_count_unique_total) as TextView
        totalCount.text = stat.beginning.toString()
    }

    /**
     * Left empty, so presenter calls to show or hide progress and to report success have no
     * visible effect.
     */
    override fun showProgressBar() {

    }

    /**
     * Shows the error, ends the pull indicator and clears isLoading but leaves nextPage as it was,
     * so the next load-more asks for the same page again.
     */
    override fun onError(error: String) {
        toast(this, error)
        mPullToLoad.setComplete()
        isLoading = false
    }

    override fun hideProgressBar() {

    }

    override fun onSuccess() {

    }
}
