/*
 * Binds notifications into a list. The text shows in black when unread and grey otherwise, next to
 * the creation date and time taken from created_at and shifted into the device zone. Taps on a row
 * and on its delete button go to two caller-supplied OnItemClickListener objects, which must both
 * be set before any row is touched. addItems, clear and removeItem edit the held list and redraw
 * every row.
 */
package com.ixrito.ixrito.ui.adapters

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixrito.ixrito.R
import com.ixrito.ixrito.changeMillisecondToStringFormat
import com.ixrito.ixrito.models.Notification

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationAdapter(val context: Context,
                          val list:ArrayList<Notification>
) : RecyclerView.Adapter<NotificationAdapter.NotificationVH>() {

    /**
     * Read only for its zone; the calendar's time value is not used.
     */
    private val mCalendar = Calendar.getInstance()
    /**
     * The device zone, taken once when the adapter is built.
     */
    private val timeZone = mCalendar.timeZone

    override fun onBindViewHolder(holder: NotificationVH, position: Int) {
        val notification = list[position]
        holder.tvTitle.text = notification.text

        if (notification.is_unread)
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        else
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.grey))

        // created_at must match "yyyy-MM-dd HH:mm", or parse throws. The parsed instant is then
        // moved by the zone's offset at that date, daylight saving included, for example
        // 21,600,000 ms for a zone at UTC+6.
        val parsed = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .parse(notification.created_at).time
        val millisecond = parsed + timeZone.getOffset(parsed)
        // The shifted value is formatted twice: once as day.month.year for the date view and once
        // as 24-hour time for the time view.
        val date = changeMillisecondToStringFormat(millisecond, "dd.MM.yyyy")
        val time = changeMillisecondToStringFormat(millisecond, "HH:mm")
        holder.tvDate.text = date
        holder.tvTime.text = " Y $time"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        return NotificationVH(v)
    }

    override fun getItemCount() = list.size

    fun addItems(items: ArrayList<Notification>) {
        list.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * The index must lie within the list, or removeAt throws IndexOutOfBoundsException; the whole
     * list is redrawn, not just the removed row.
     */
    fun removeItem(index:Int) {
        list.removeAt(index)
        notifyDataSetChanged()
    }

    inner class NotificationVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btnDelete = itemView.findViewById<TextView>(R.id.btn_delete)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvDate = itemView.findViewById<TextView>(R.id.tv_date)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)

        init {
            // Listeners are set once per holder and read adapterPosition at tap time, so the
            // position passed reflects where the holder sits when tapped, not when it was built.
            itemView.setOnClickListener { itemClick.onClick(it, adapterPosition) }
            btnDelete.setOnClickListener { itemDeleteClick.onClick(it, adapterPosition) }
        }
    }

    /**
     * Lateinit, so a tap before setOnItemClickListener runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClick : OnItemClickListener
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClick = itemClickListener
    }

    lateinit var itemDeleteClick : OnItemClickListener
    fun setOnItemDeleteClickListener(itemClickListener: OnItemClickListener) {
        this.itemDeleteClick = itemClickListener
    }
}
