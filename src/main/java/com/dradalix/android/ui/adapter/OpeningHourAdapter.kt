/*
 * Lists opening-hour slots, read-only. addOpeningHours replaces the list, and each bind shows the
 * localized weekday name plus the start and end text from Time's own formatters. There are no
 * callbacks and no empty message.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowOpeningHourBinding
import com.dradalix.android.model.enums.Weekday
import com.dradalix.android.model.result.Time
import com.dradalix.android.ui.base.BaseAdapter

/**
 * The branch's opening hours, one row per time slot: weekday, start and end (an end before 07:00
 * reads as the next day, see Time.getEndTime).
 */
class OpeningHourAdapter(context: Context) : BaseAdapter(context) {
    /**
     * Kept in the order given; nothing here sorts by weekday.
     */
    private val times = mutableListOf<Time>()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowOpeningHourBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OpeningHourViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OpeningHourViewHolder) {
            val time = times[position]
            // week_day carries a Weekday name such as "Saturday"; any other value is shown as is.
            val weekday = Weekday.weekdays.firstOrNull { it.name.equals(time.week_day, ignoreCase = true) }
            // Example: "saturday" and "SATURDAY" both match Saturday and show its localized name.
            holder.binding.weekday.text = weekday?.let { context.getString(it.toNameId()) } ?: time.week_day
            holder.binding.startTime.text = time.getStartTime()
            holder.binding.endTime.text = time.getEndTime()
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return times.size
    }

    fun addOpeningHours(times: List<Time>) {
        this.times.clear()
        this.times.addAll(times)
        // Full refresh, since the whole list is replaced.
        notifyDataSetChanged()
    }

    inner class OpeningHourViewHolder(
        internal val binding: RowOpeningHourBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
