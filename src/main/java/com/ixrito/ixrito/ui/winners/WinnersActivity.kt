/*
 * Shows the winners for a chosen Dgd entry and month. onCreate inflates the layout, then sets up
 * the toolbar, the HTML texts, the winners list and two spinners. The show button sends both
 * spinner selections to mPresenter, which answers through the IWinnerView callbacks; these switch
 * between the empty-state text and the RecyclerView. Tapping a row reads its receipt_photo from
 * mWinnerList and opens a ReceiptDiteilFragment over container_winners. Spinner positions index
 * straight into mDgdList and the month array, so both lists must stay in spinner order.
 */
package com.ixrito.ixrito.ui.winners

import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.ixrito.ixrito.BUNDLE_TYPE
import com.ixrito.ixrito.R
import com.ixrito.ixrito.serverUrl
import com.ixrito.ixrito.showAlert
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Winner
import com.ixrito.ixrito.ui.BaseActivity
import com.ixrito.ixrito.ui.adapters.MonthSpinnerAdapter
import com.ixrito.ixrito.ui.adapters.OnItemClickListener
import com.ixrito.ixrito.ui.adapters.RegionAdapter
import com.ixrito.ixrito.ui.adapters.WinnersAdapter
import com.ixrito.ixrito.ui.receipt_history.ReceiptDiteilFragment

/**
 * Activity с выигрышными победителями
 */
class WinnersActivity : BaseActivity(), IWinnerView {

    /**
     * Assigned through WinnersActivity$$PresentersBinder, which creates a WinnerPresenter; initUi
     * and initSpinner need it set already.
     */
    @InjectPresenter
    lateinit var mPresenter: WinnerPresenter

    /**
     * Views are looked up on first access, so none of these may be read before setContentView in
     * onCreate.
     */
    private val mTvToolbar: TextView by lazy { findViewById<TextView>(R.id.tv_toolbar_title) }
    private val mBtnBack: ImageView by lazy { findViewById<ImageView>(R.id.btn_back_toolbar) }
    private val mTvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val mTvCompetitionDesc: TextView by lazy { findViewById<TextView>(R.id.tv_competition_finish) }

    private val mSpDgd: AppCompatSpinner by lazy { findViewById<AppCompatSpinner>(R.id.spinner_dgd) }
    private val mSpMonth: AppCompatSpinner by lazy { findViewById<AppCompatSpinner>(R.id.spinner_month) }
    private val mBtnShow: Button by lazy { findViewById<Button>(R.id.btn_show) }

    private val mRvWinners: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_winner_list) }
    private lateinit var mWinnerAdapter: WinnersAdapter

    /**
     * List handed to WinnersAdapter; the row click handler indexes it by adapter position.
     */
    private val mWinnerList = ArrayList<Winner>()

    private lateinit var mDgdAdapterSpinner: RegionAdapter
    private lateinit var mMonthAdapterSpinner: MonthSpinnerAdapter

    /**
     * Holds the presenter's Dgd objects in spinner order; it is typed Any, so the show button must
     * cast the selected item.
     */
    private var mDgdList = ArrayList<Any>()
    private var mMonthList = ArrayList<String>()


    /**
     * setContentView must come before initUi because every lazy view lookup depends on the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_winners)
        initUi()
    }

    /**
     * Инициализация View компонентов
     */
    private fun initUi() {
        mTvToolbar.text = resources.getText(R.string.home_card_competition_ask_check_winners)
        mBtnBack.setOnClickListener { onBackPressed() }
        // Reads both spinner selections on each click; the month position is zero-based, so
        // position 0 is sent as month 1 and position 11 as 12.
        mBtnShow.setOnClickListener {
            try {
                val dgd = mDgdList[mSpDgd.selectedItemPosition] as Dgd
                val month = mSpMonth.selectedItemPosition
                mPresenter.getWinners(dgd.id, month + 1)
            } catch (e: Exception) {
                onBackPressed()
            }
        }

        // API 24 and later use the overload with flags; older releases only have the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTvTitle.text = Html.fromHtml(resources.getString(R.string.competition_ask_check_winners_info), Html.FROM_HTML_MODE_LEGACY)
        } else {
            mTvTitle.text = Html.fromHtml(resources.getString(R.string.competition_ask_check_winners_info))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The empty-state text is set up front and stays visible until setWinners hides it.
            mTvCompetitionDesc.text = Html.fromHtml(resources.getString(R.string.winners_ask_check_empty), Html.FROM_HTML_MODE_LEGACY)
        } else {
            mTvCompetitionDesc.text = Html.fromHtml(resources.getString(R.string.winners_ask_check_empty))
        }

        initRv()
        initSpinner()
    }


    /**
     * Инициализация Adapter-а вывода списка победителей
     */
    private fun initRv() {
        mRvWinners.layoutManager = LinearLayoutManager(this)
        mWinnerAdapter = WinnersAdapter(mWinnerList)
        mRvWinners.adapter = mWinnerAdapter
        mWinnerAdapter.setOnItemClickListener(object : OnItemClickListener {
            /**
             * Обработчик нажатия на item списка победителей
             */
            override fun onClick(view: View, position: Int) {
                // Joins the server base with the winner's receipt_photo path and passes the
                // result, together with the winner type flag, to the receipt detail fragment.
                val serverUrl: String = serverUrl("http://dev.static.example:8191/")
                val str: String = mWinnerList[position].receipt_photo
                val bundle = Bundle()
                bundle.putInt(BUNDLE_TYPE, ReceiptDiteilFragment.BUNDLE_TYPE_WINNER)
                bundle.putString(ReceiptDiteilFragment.BUNDLE_IMAGE, serverUrl + str)
                showFragment(ReceiptDiteilFragment.newInstance(bundle))
            }
        })
    }

    /**
     * Инициализация спиннеров выбора ДГД и месяца
     */
    private fun initSpinner() {
        mDgdAdapterSpinner = RegionAdapter(this)
        mSpDgd.adapter = mDgdAdapterSpinner
        // The Dgd entries come straight from the presenter here, not through setDgd, which ignores
        // its argument.
        mDgdList.addAll(mPresenter.getDgds())
        mDgdAdapterSpinner.setList(mDgdList)


        mMonthAdapterSpinner = MonthSpinnerAdapter(this)
        mSpMonth.adapter = mMonthAdapterSpinner
        // Month names come from a resource array; their order decides which month number each
        // spinner position sends.
        val mMonthArray = resources.getStringArray(R.array.array_month)
        mMonthList.addAll(mMonthArray)
        mMonthAdapterSpinner.setList(mMonthList)

    }


    // LOGIC

    /**
     * Запуск фрагмента с выбранным чеком победителя
     */
    private fun showFragment(fragment: Fragment) {
        // add rather than replace keeps the winners list underneath, and addToBackStack lets Back
        // pop the receipt detail and return to the list.
        val fragmentTransaction: android.support.v4.app.FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.container_winners, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }


    // INTERFACE

    /**
     * Офрмление результата с сервера по победителям
     */
    override fun setWinners(list: ArrayList<Winner>) {
        // Hides the empty-state text, shows the list, then replaces the adapter contents with the
        // server result.
        mTvCompetitionDesc.visibility = View.GONE
        mRvWinners.visibility = View.VISIBLE
        mWinnerAdapter.clearList()
        mWinnerAdapter.addItems(list)
    }

    /**
     * Отображение прогресса загрузке из сервера
     */
    override fun showProgressBar() {
        showProgress()
    }

    /**
     * Скрытие прогресса загрузки из сервера
     */
    override fun hideProgressBar() {
        hideProgress()
    }

    /**
     * Отображение уведомления об отсутствии списка победителей
     */
    override fun isWinnerListEmpty() {
        // Reverses the visibility set by setWinners; the adapter keeps its earlier rows, but they
        // are hidden.
        mTvCompetitionDesc.visibility = View.VISIBLE
        mRvWinners.visibility = View.GONE

    }

    /**
     * Игнорирование сообщения об ошибке
     */
    override fun onError(error: String) {
        showAlert(this, error)
    }


    /**
     * Игнорирование сообщение об успешной загруз списка
     */
    override fun onSuccess() {

    }

    /**
     * Игнорирование списка регионов ДГД
     */
    override fun setDgd(list: ArrayList<Dgd>) {

    }


}
