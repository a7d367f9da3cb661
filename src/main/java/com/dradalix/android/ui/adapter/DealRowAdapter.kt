/*
 * Shows the slots of a deal as a list that the hosting dialog both fills and reads back.
 * addDealRows replaces all slots, and a tap hands a slot to onDealRowClicked. Once an item has
 * been chosen, the dialog calls updateDealRow with that slot's id, which sets the slot's orderRow
 * in place and redraws only that row. dealRows exposes the live slots, including those changes, so
 * the dialog can collect the result from it.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.R
import com.dradalix.android.databinding.RowDealRowBinding
import com.dradalix.android.model.local.DealItemRow
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import java.util.UUID

/**
 * The slots of a deal (AddDealRowDialog). A filled slot shows its chosen item and size, an empty
 * one the "add" label; a tap calls onDealRowClicked so the dialog can fill the slot.
 */
abstract class DealRowAdapter(context: Context) : BaseAdapter(context) {
    private val rows = mutableListOf<DealItemRow>()

    /**
     * This is the adapter's own list, not a copy, so it reflects later updateDealRow and
     * addDealRows calls.
     */
    val dealRows: List<DealItemRow>
        get() = rows

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowDealRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DealRowViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DealRowViewHolder) {
            // A slot with no orderRow yet shows the add label; once one is set, its fullName is
            // shown instead.
            holder.binding.itemName.text = rows[position].orderRow?.fullName ?: context.getString(R.string.add)
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return rows.size
    }

    fun addDealRows(rows: List<DealItemRow>) {
        this.rows.clear()
        this.rows.addAll(rows)
        notifyDataSetChanged()
    }

    /**
     * Puts orderRow into the slot with this id; an unknown or null id changes nothing.
     */
    fun updateDealRow(id: UUID?, orderRow: OrderRow) {
        val position = rows.indexOfFirst { it.id == id }
        if (position >= 0) {
            // Changes the DealItemRow object itself, so anyone else holding that object, such as
            // the caller of addDealRows, sees the new orderRow too.
            rows[position].orderRow = orderRow
            notifyItemChanged(position)
        }
    }

    abstract fun onDealRowClicked(dealRow: DealItemRow)

    inner class DealRowViewHolder(
        internal val binding: RowDealRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                // A stale position during removal gives NO_POSITION, and getOrNull turns that into
                // an ignored tap.
                rows.getOrNull(bindingAdapterPosition)?.let { onDealRowClicked(it) }
            }
        }
    }
}
