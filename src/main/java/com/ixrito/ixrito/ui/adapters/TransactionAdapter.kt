/*
 * Binds Transaction records to rows showing the provider, a signed amount in tenge and a date.
 * onCreateViewHolder inflates a row, TransactionVH caches its text views, and onBindViewHolder
 * fills them from the entry at that position. The adapter works on the list passed to its
 * constructor, so addItems and clearList change that same list, then notify the RecyclerView.
 */
package com.ixrito.ixrito.ui.adapters

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrito.ixrito.R
import com.ixrito.ixrito.changeDateFormat
import com.ixrito.ixrito.changeMillisecondToStringFormat
import com.ixrito.ixrito.models.Transaction
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TransactionAdapter(
        val list: ArrayList<Transaction>
) : RecyclerView.Adapter<TransactionAdapter.TransactionVH>() {

    private val qiwi = "qiwi"
    private val kyberplat ="kyberplat"
    private val kassa24 = "kassa24"
    private val bank = "bank"
    private val ixrito = "ixrito"
    private val ixritoTransfer = "ixrito_transfer"
    private val mCalendar = Calendar.getInstance()
    /**
     * Raw offset of the device's default time zone in milliseconds, read once when the adapter is
     * built and added to parsed times before formatting.
     */
    private val timeZoneOffset = mCalendar.timeZone.rawOffset

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TransactionVH, position: Int) {
        val transaction = list[position]
        holder.tvTransaction.text = capitalize(transaction.provider)
        val sum = transaction.sum.toDouble()
        // A negative sum already gets its minus sign from NumberFormat, so only the others get an
        // explicit "+ " prefix; under an English locale "1500" shows as "+ 1,500 ₸".
        if (transaction.sum.substring(0, 1) == "-") {
            holder.tvSum.text = NumberFormat.getInstance().format(sum) + " ₸"
        } else {
            holder.tvSum.text = "+ " + NumberFormat.getInstance().format(sum) + " ₸"
        }

        // Incoming payments from these providers carry a full timestamp in a different format
        if (transaction.provider.toLowerCase() == kassa24 || transaction.provider.toLowerCase() == qiwi || transaction.provider.toLowerCase() == kyberplat) {
            // Negative amounts from these providers take the same path as every other provider: a
            // minute-precision parse, then a shift by timeZoneOffset.
            if (transaction.sum.substring(0,1) == "-") {
                val mDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(transaction.created_at).time
                val dateString = changeMillisecondToStringFormat(mDate + timeZoneOffset, "dd.MM.yy  HH:mm")
                holder.tvDate.text = dateString
            } else {
                // Positive amounts are only reformatted, dropping seconds, with no time-zone shift
                // and a four-digit year.
                val dateString = changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm", transaction.created_at)
                holder.tvDate.text = dateString
            }
        } else {
            val mDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(transaction.created_at).time
            val dateString = changeMillisecondToStringFormat(mDate + timeZoneOffset, "dd.MM.yy  HH:mm")
            holder.tvDate.text = dateString
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionVH {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.transaction_item, parent, false)
        return TransactionVH(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun addItems(listOfTransactions: ArrayList<Transaction>) {
        list.addAll(listOfTransactions)
        // The range starts at the old size: with 10 rows and 5 added, rows 10 to 14 are reported
        // as inserted.
        notifyItemRangeInserted(list.size - listOfTransactions.size, listOfTransactions.size)
    }

    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    private fun capitalize(line: String): String {
        // Uppercases only the first character, so "qiwi" becomes "Qiwi" and the rest keeps its
        // case.
        return line[0].toUpperCase() + line.substring(1)
    }

    inner class TransactionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTransaction = itemView.findViewById(R.id.tv_transaction) as TextView
        val tvDate = itemView.findViewById(R.id.tv_date_transaction) as TextView
        val tvSum = itemView.findViewById(R.id.tv_sum) as TextView
    }
}
