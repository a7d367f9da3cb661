/*
 * Shows the rows of a cart or order as a mix of single rows and deals. addOrderRows clones the
 * given rows, wraps them as HistoryRow or HistoryDeal entries, and remembers whether they may be
 * edited. getViewType returns each entry's type, so onCreateItemViewHolder picks the matching
 * layout and onBindItemViewHolder casts back by that same type. Click handlers look the entry up
 * again by adapter position and pass the cloned OrderRow objects to the subclass callbacks.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.R
import com.dradalix.android.databinding.RowOrderDealRowBinding
import com.dradalix.android.databinding.RowOrderRowBinding
import com.dradalix.android.model.local.HistoryDeal
import com.dradalix.android.model.local.HistoryRow
import com.dradalix.android.model.local.ListItem
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.LocaleHelper
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * The rows of a cart or order, grouped like History: rows without a group first, then one entry
 * per group_id, a single-row group as a plain row and a larger one as a deal.
 *
 * Callbacks (all no-ops here; each screen overrides its own names): a tap on a row calls
 * onOrderRowClicked and, when the rows are editable, onOrderRowClick(row, true); a long press on an
 * editable row calls onOrderRowClick(row, false) (HomeFragment deletes it). A tap on a deal calls
 * onOrderDealRowClicked with all of its rows.
 */
abstract class OrderRowAdapter(context: Context) : BaseAdapter(context) {
    private val rows = mutableListOf<ListItem>()
    /**
     * Controls both the edit icon and whether the edit and delete callbacks fire; only
     * addOrderRows sets it.
     */
    private var isEditable = false

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ListItem.DealType) {
            OrderDealRowViewHolder(RowOrderDealRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            OrderRowViewHolder(RowOrderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the last entry hides its separator; getCount counts entries, so a deal counts once.
        val separator = if (position < getCount() - 1) View.VISIBLE else View.GONE
        val editIcon = if (isEditable) View.VISIBLE else View.GONE
        if (holder is OrderRowViewHolder) {
            // Relies on a HistoryRow's type not being DealType, so that this holder is only bound
            // to HistoryRow entries.
            val orderRow = (rows[position] as HistoryRow).orderRow
            holder.binding.name.text = orderRow.item_name
            holder.binding.count.text = context.getString(R.string.count, orderRow.count.toString())
            holder.binding.price.text = PriceHelper.formatPrice(orderRow.unitPrice, true)
            holder.binding.size.text = orderRow.size_name
            holder.binding.size.visibility = if (orderRow.size_name.isNullOrBlank()) View.GONE else View.VISIBLE
            holder.binding.comment.text = context.getString(R.string.message, orderRow.comment)
            holder.binding.comment.visibility = if (orderRow.comment.isNullOrBlank()) View.GONE else View.VISIBLE

            val defaultIngredients = orderRow.defaultIngredients
            // Added ingredients are named with toName(true), the others with toName(); each group
            // is hidden when its list is empty.
            holder.binding.defaultIngredients.setData(defaultIngredients.map { it.toName() })
            holder.binding.defaultIngredientsGroup.visibility = if (defaultIngredients.isEmpty()) View.GONE else View.VISIBLE
            val addedIngredients = orderRow.addedIngredients
            holder.binding.addedIngredients.setData(addedIngredients.map { it.toName(true) })
            holder.binding.addedIngredientsGroup.visibility = if (addedIngredients.isEmpty()) View.GONE else View.VISIBLE
            val removedIngredients = orderRow.removedIngredients
            holder.binding.removedIngredients.setData(removedIngredients.map { it.toName() })
            holder.binding.removedIngredientsGroup.visibility = if (removedIngredients.isEmpty()) View.GONE else View.VISIBLE

            holder.binding.editIcon.visibility = editIcon
            holder.binding.separator.visibility = separator
        } else if (holder is OrderDealRowViewHolder) {
            // A deal's name, count, price and comment come from its first row, as in
            // HistoryRowAdapter.
            val orderRows = (rows[position] as HistoryDeal).orderRows
            // first() cannot throw: a HistoryDeal is only built from a group of two or more rows.
            val firstRow = orderRows.first()
            holder.binding.name.text = firstRow.group
            holder.binding.count.text = context.getString(R.string.count, firstRow.count.toString())
            holder.binding.price.text = PriceHelper.formatPrice(firstRow.unitPrice, true)
            holder.binding.comment.text = context.getString(R.string.message, firstRow.comment)
            holder.binding.comment.visibility = if (firstRow.comment.isNullOrBlank()) View.GONE else View.VISIBLE
            // Lists every row of the deal with its own count, not just the first row.
            holder.binding.dealItems.setData(orderRows.map { context.getString(R.string.name_count, it.fullName, it.count.toString()) })
            holder.binding.editIcon.visibility = editIcon
            holder.binding.separator.visibility = separator
        }
    }

    override fun getViewType(position: Int): Int {
        return rows[position].type
    }

    override fun getEmptyMessage(): String {
        return context.getString(R.string.empty_history_row)
    }

    override fun getCount(): Int {
        return rows.size
    }

    fun addOrderRows(orderRows: List<OrderRow>, isEditable: Boolean) {
        this.isEditable = isEditable
        rows.clear()
        // Copies: the callbacks hand rows on to be changed (deleteOrderRow sets the count), and
        // the order's own rows must keep their counts to compare with.
        val copies = orderRows.map { it.clone() }
        // Ungrouped rows come first in their given order. Groups follow in order of first
        // appearance, since groupBy keeps encounter order. Example: A (no group), B (g1), C (g2),
        // D (g1) give A, a deal [B, D], then C as a plain row.
        copies.filter { it.group_id == null }.forEach { rows.add(HistoryRow(it)) }
        copies.filter { it.group_id != null }.groupBy { it.group_id }.values.forEach { group ->
            rows.add(if (group.size == 1) HistoryRow(group.first()) else HistoryDeal(group))
        }
        notifyDataSetChanged()
    }

    open fun onOrderRowClicked(orderRow: OrderRow) {}

    open fun onOrderDealRowClicked(orderRows: List<OrderRow>) {}

    open fun onOrderRowClick(orderRow: OrderRow, isEdit: Boolean) {}

    inner class OrderRowViewHolder(internal val binding: RowOrderRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            LocaleHelper.setLocaleGravity(binding.defaultIngredients)
            LocaleHelper.setLocaleGravity(binding.addedIngredients)
            LocaleHelper.setLocaleGravity(binding.removedIngredients)
            binding.root.setOnSingleClickListener {
                (rows.getOrNull(bindingAdapterPosition) as? HistoryRow)?.let { row ->
                    onOrderRowClicked(row.orderRow)
                    // onOrderRowClicked fires for every row; the edit callback fires only when the
                    // rows are editable.
                    if (isEditable) onOrderRowClick(row.orderRow, true)
                }
            }
            binding.root.setOnLongClickListener {
                val row = rows.getOrNull(bindingAdapterPosition) as? HistoryRow
                if (row != null && isEditable) onOrderRowClick(row.orderRow, false)
                // Tells Android whether the long press was consumed; false when nothing was done.
                row != null && isEditable
            }
        }
    }

    inner class OrderDealRowViewHolder(internal val binding: RowOrderDealRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            LocaleHelper.setLocaleGravity(binding.dealItems)
            binding.root.setOnSingleClickListener {
                (rows.getOrNull(bindingAdapterPosition) as? HistoryDeal)?.let { onOrderDealRowClicked(it.orderRows) }
            }
        }
    }
}
