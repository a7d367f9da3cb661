/*
 * Keeps a list of deals together with the order type they were added for, binds each deal's name
 * to a tile, and reports a tap to both open callbacks. addItems sets the deals and the order type
 * together and then redraws. The order type stays EatIn until the first addItems call.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowDealsCategoryBinding
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.result.Deal
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * Deal tiles, shown after the categories or items in a ConcatAdapter, so an empty list shows no
 * message row. A tap goes to both callback names the screens override (onDealClick with the order
 * type the deals were added for, onDealClicked).
 */
abstract class DealAdapter(context: Context) : BaseAdapter(context) {
    private val deals = mutableListOf<Deal>()
    /**
     * Every deal in the list shares this one value. A tap reports the value from the latest
     * addItems, not from the time the row was bound.
     */
    private var orderType = OrderType.EatIn

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowDealsCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DealViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DealViewHolder) {
            holder.binding.categoryName.text = deals[position].name
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return deals.size
    }

    override fun getItemCount(): Int {
        // Exactly the list size, so zero deals add zero rows after the categories or items.
        return getCount()
    }

    fun addItems(deals: List<Deal>, orderType: OrderType) {
        // Set before the list changes, so taps after this call report the new type.
        this.orderType = orderType
        this.deals.clear()
        this.deals.addAll(deals)
        notifyDataSetChanged()
    }

    open fun onDealClick(deal: Deal, orderType: OrderType) {}

    open fun onDealClicked(deal: Deal) {}

    inner class DealViewHolder(
        internal val binding: RowDealsCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                // getOrNull drops a tap on a row whose position is -1 or past the end of the list.
                deals.getOrNull(bindingAdapterPosition)?.let { deal ->
                    onDealClick(deal, orderType)
                    onDealClicked(deal)
                }
            }
        }
    }
}
