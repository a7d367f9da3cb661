/*
 * Binds each order to a card at bind time, reading its labels through OrderContextLabel,
 * DatetimeHelper and PriceHelper, so nothing is cached per row. addOrders replaces the list and
 * redraws every card. A tap looks up the order at the holder's current position and passes it to
 * onOrderSelect.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowBusyTableBinding
import com.dradalix.android.model.result.Order
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.OrderContextLabel
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * Open orders as cards (RecentOrdersDialog): table or order type, order number, time and total;
 * the badge marks an order not seen yet. A tap calls onOrderSelect.
 */
abstract class BusyTableAdapter(context: Context) : BaseAdapter(context) {
    private val orders = mutableListOf<Order>()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowBusyTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BusyTableViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BusyTableViewHolder) {
            val order = orders[position]
            // An order with a table number shows that table's label. When there is none, the title
            // string of the order's type is shown instead.
            holder.binding.tableNumber.text =
                order.table_number?.let { OrderContextLabel.table(it, null) } ?: context.getString(order.order_type.toTitleId())
            holder.binding.dailyCount.text = OrderContextLabel.order(order.daily_count, order.id.toString(), null)
            holder.binding.time.text = DatetimeHelper.formatTime(order.created_at)
            holder.binding.totalPrice.text = PriceHelper.formatPrice(order.totalPrice, true)
            // Only an is_seen value of 0 shows the badge; any other value hides it.
            holder.binding.badge.visibility = if (order.is_seen == 0) View.VISIBLE else View.GONE
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return orders.size
    }

    /** Null until Home's order list has loaded: no busy tables yet. */
    fun addOrders(orders: List<Order>?) {
        this.orders.clear()
        // orEmpty turns null into an empty list, so addOrders(null) clears every card.
        this.orders.addAll(orders.orEmpty())
        notifyDataSetChanged()
    }

    abstract fun onOrderSelect(order: Order)

    inner class BusyTableViewHolder(
        internal val binding: RowBusyTableBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                // getOrNull drops a tap whose position is -1 or past the end while the list is
                // changing.
                orders.getOrNull(bindingAdapterPosition)?.let { onOrderSelect(it) }
            }
        }
    }
}
