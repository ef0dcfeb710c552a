/*
 * Shows a list of Receipt records in a RecyclerView, one row per receipt with its id, a labelled
 * send date and a localized status text. Rows are appended page by page with addItems or emptied
 * with clearList, and each row passes taps, with its adapter position, to the listener given to
 * setOnItemClickListener. The status-to-text mapping sits in the companion object so
 * ReceiptDiteilFragment can reuse it on its detail screen.
 */
package com.ixrito.ixrito.ui.receipt_history

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixrito.ixrito.R
import com.ixrito.ixrito.changeDateFormat
import com.ixrito.ixrito.models.Receipt
import com.ixrito.ixrito.ui.adapters.OnItemClickListener

import java.util.ArrayList
import java.util.Calendar

/**
 * The adapter keeps the caller's ArrayList and changes it in place, so the caller's list and the
 * rows shown are always the same object.
 */
class HistoryAdapter(val context: Context, val list: ArrayList<Receipt>) : RecyclerView.Adapter<HistoryAdapter.CheckVH>() {

    /**
     * Must be set through setOnItemClickListener before any row is tapped, because the click
     * handler in CheckVH reads it without a check and reading an unset lateinit property throws.
     */
    private lateinit var mItemClickListener: OnItemClickListener

    private val mCalendar = Calendar.getInstance()
    private val timeZoneOffset = mCalendar.timeZone.rawOffset

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CheckVH, position: Int) {
        with(list[position]) {
            holder.tvId.text = id
            // The label comes from a string resource, followed by created_at turned from
            // yyyy-MM-dd HH:mm:ss into dd.MM.yyyy, so the time of day is dropped.
            holder.tvSendDate.text = "" + context.getText(R.string.competition_ask_check_history_filter_date) + ": " +
                                changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy",created_at)

            holder.tvStatusText.text = getStatusText(context, status)
        }

    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_receipt_history, parent, false)
        return CheckVH(view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mItemClickListener = listener
    }

    /**
     * Appends after the current rows rather than replacing them.
     */
    fun addItems(listCheck: ArrayList<Receipt>) {
        this.list.addAll(listCheck)
        // The range start is taken after addAll. For example, 10 rows plus 5 new ones gives size
        // 15, so the inserted range starts at 15 - 5 = 10 and has 5 items.
        this.notifyItemRangeInserted(list.size - listCheck.size, listCheck.size)
    }

    fun clearList() {
        this.list.clear()
        // Every row is removed, so the whole data set is reported as changed instead of a range.
        this.notifyDataSetChanged()
    }

    inner class CheckVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvId = itemView.findViewById<TextView>(R.id.tv_id)
        val tvSendDate = itemView.findViewById<TextView>(R.id.tv_send_date)
        val tvStatusText = itemView.findViewById<TextView>(R.id.tv_status_text)

        init {
            // adapterPosition is read when the tap happens, so it is the row's current place even
            // after earlier inserts have moved it.
            itemView.setOnClickListener { view ->
                this@HistoryAdapter.mItemClickListener.onClick(view, adapterPosition)
            }
        }
    }

    companion object {
        // Unknown statuses are shown as still being processed
        fun getStatusText(context: Context, status: String): String {
            // Matches the raw status string exactly and is case-sensitive. "member" and
            // "participating" share one label.
            return when (status) {
                "not-fiscal" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_not_fiscal)
                "invalid" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_invalid)
                "blurred" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_blurred)
                "doesnt-match-terms" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_doesnt_match_terms)
                "duplicate" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_duplicate)
                "empty-bin" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_empty_bin)
                "empty-sum" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_empty_sum)
                "empty-date-time" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_empty_date_time)
                "invalid-date" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_invalid_date)
                "winner" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_winner)
                "member", "participating" -> context.resources.getString(R.string.competition_ask_check_history_filter_status_member)
                else -> context.resources.getString(R.string.competition_ask_check_history_filter_status_processing)

            }

        }
    }


}
