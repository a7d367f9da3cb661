/*
 * Shows the rows of one History in a RecyclerView as three kinds of row: section headers, single
 * order lines and grouped deals. getViewType reads each row's own type, onCreateItemViewHolder
 * inflates the matching binding, and onBindItemViewHolder picks its branch from the holder's class
 * and then casts the row to Header, HistoryRow or HistoryDeal. setHistory must run before the list
 * is asked for its count or view types, and it replaces and redraws the whole list. Holders are
 * recycled, so each bind sets the visibility of every optional view both ways.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.R
import com.dradalix.android.databinding.RowHeaderBinding
import com.dradalix.android.databinding.RowOrderDealRowBinding
import com.dradalix.android.databinding.RowOrderRowBinding
import com.dradalix.android.model.local.Header
import com.dradalix.android.model.local.History
import com.dradalix.android.model.local.HistoryDeal
import com.dradalix.android.model.local.HistoryRow
import com.dradalix.android.model.local.ListItem
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.LocaleHelper
import com.dradalix.android.utility.PriceHelper

class HistoryRowAdapter(context: Context) : BaseAdapter(context) {

    /**
     * Set only through setHistory; being lateinit, any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var history: History

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1 = header, 2 = order row, 3 = deal row
        return when (viewType) {
            // Any viewType outside these three constants falls to the else branch and throws, so
            // every row's type must be one of them.
            ListItem.HeaderType -> {
                val header =
                    RowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderRowViewHolder(header)
            }
            ListItem.ItemType -> {
                val orderRow =
                    RowOrderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OrderRowViewHolder(orderRow)
            }
            ListItem.DealType -> {
                val dealRow =
                    RowOrderDealRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OrderDealRowViewHolder(dealRow)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Each branch casts the row at this position to the class that fits its holder, so a row whose
     * type disagrees with its class fails with ClassCastException here.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderRowViewHolder) {
            val orderRow = (history.rows[position] as HistoryRow).orderRow
            holder.binding.name.text = orderRow.item_name
            holder.binding.count.text = context.getString(R.string.count, orderRow.count.toString())
            holder.binding.price.text = PriceHelper.formatPrice(orderRow.unitPrice, true)

            // The text is set even when blank, but the view is then hidden, so nothing empty
            // shows.
            holder.binding.size.text = orderRow.size_name
            if (orderRow.size_name.isNullOrBlank()) {
                holder.binding.size.visibility = View.GONE
            } else {
                holder.binding.size.visibility = View.VISIBLE
            }

            holder.binding.comment.text = context.getString(R.string.message, orderRow.comment)
            if (orderRow.comment.isNullOrBlank()) {
                holder.binding.comment.visibility = View.GONE
            } else {
                holder.binding.comment.visibility = View.VISIBLE
            }

            // When the row has no ingredients at all, all three groups are hidden without reading
            // the derived lists; otherwise each group shows only if its own list has entries.
            if (orderRow.ingredients.isEmpty()) {
                holder.binding.defaultIngredientsGroup.visibility = View.GONE
                holder.binding.addedIngredientsGroup.visibility = View.GONE
                holder.binding.removedIngredientsGroup.visibility = View.GONE
            } else {
                val defaultIngredients = orderRow.defaultIngredients
                if (defaultIngredients.isNotEmpty()) {
                    holder.binding.defaultIngredients.setData(defaultIngredients.map { it.toName() })
                    holder.binding.defaultIngredientsGroup.visibility = View.VISIBLE
                } else {
                    holder.binding.defaultIngredientsGroup.visibility = View.GONE
                }

                val addedIngredients = orderRow.addedIngredients
                if (addedIngredients.isNotEmpty()) {
                    // Added ingredients alone are named with toName(true); the default and removed
                    // lists use toName() with no argument.
                    holder.binding.addedIngredients.setData(addedIngredients.map { it.toName(true) })
                    holder.binding.addedIngredientsGroup.visibility = View.VISIBLE
                } else {
                    holder.binding.addedIngredientsGroup.visibility = View.GONE
                }

                val removedIngredients = orderRow.removedIngredients
                if (removedIngredients.isNotEmpty()) {
                    holder.binding.removedIngredients.setData(removedIngredients.map { it.toName() })
                    holder.binding.removedIngredientsGroup.visibility = View.VISIBLE
                } else {
                    holder.binding.removedIngredientsGroup.visibility = View.GONE
                }
            }

            // Every row but the last gets a separator. With 3 rows, positions 0 and 1 show it and
            // position 2 hides it.
            if (position < getCount() - 1) {
                holder.binding.separator.visibility = View.VISIBLE
            } else {
                holder.binding.separator.visibility = View.GONE
            }
        } else if (holder is OrderDealRowViewHolder) {
            // first() throws NoSuchElementException on an empty list, so a deal must hold at least
            // one order row.
            val orderRows = (history.rows[position] as HistoryDeal).orderRows

            val firstRow = orderRows.first()
            // The deal's heading, count, unit price and comment all come from its first row only.
            holder.binding.name.text = firstRow.group
            holder.binding.count.text = context.getString(R.string.count, firstRow.count.toString())
            holder.binding.price.text = PriceHelper.formatPrice(firstRow.unitPrice, true)

            holder.binding.comment.text = context.getString(R.string.message, firstRow.comment)
            if (firstRow.comment.isNullOrBlank()) {
                holder.binding.comment.visibility = View.GONE
            } else {
                holder.binding.comment.visibility = View.VISIBLE
            }

            // Every row of the deal, the first included, becomes one line built from the
            // name_count string with its full name and count.
            holder.binding.dealItems.setData(orderRows.map { context.getString(R.string.name_count, it.fullName, it.count.toString()) })

            if (position < getCount() - 1) {
                holder.binding.separator.visibility = View.VISIBLE
            } else {
                holder.binding.separator.visibility = View.GONE
            }
        } else if (holder is HeaderRowViewHolder) {
            // Header rows set no separator; their colour is a colour resource id that is resolved
            // through the context.
            val header = history.rows[position] as Header
            holder.binding.title.text = header.title
            holder.binding.title.setTextColor(ContextCompat.getColor(context, header.color))
        }
    }

    override fun getViewType(position: Int): Int {
        return history.rows[position].type
    }

    override fun getCount(): Int {
        return history.rows.count()
    }

    override fun getEmptyMessage(): String {
        return context.getString(R.string.empty_history_row)
    }

    /**
     * notifyDataSetChanged redraws every row, since the old and new lists are not compared.
     */
    fun setHistory(history: History) {
        this.history = history
        notifyDataSetChanged()
    }

    /**
     * Returns the same History instance that setHistory last stored.
     */
    fun getSelectedHistory(): History {
        return this.history
    }

    inner class HeaderRowViewHolder(internal val binding: RowHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Locale gravity and the hidden edit icon are set once per holder at creation, because no bind
     * touches them again.
     */
    inner class OrderRowViewHolder(internal val binding: RowOrderRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            LocaleHelper.setLocaleGravity(binding.defaultIngredients)
            LocaleHelper.setLocaleGravity(binding.addedIngredients)
            LocaleHelper.setLocaleGravity(binding.removedIngredients)
            binding.editIcon.visibility = View.GONE
        }
    }

    inner class OrderDealRowViewHolder(internal val binding: RowOrderDealRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            LocaleHelper.setLocaleGravity(binding.dealItems)
            binding.editIcon.visibility = View.GONE
        }
    }
}
