/*
 * Shows an item's size options as radio rows, with one selected size tracked by its id. addSizes
 * replaces the list and the preselected id together, then redraws. A tap sets the new id, redraws
 * every row and then calls onSizeClicked. The selection is private, so only these two paths change
 * it.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowSizeRadioBinding
import com.dradalix.android.model.local.SizeOption
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import java.util.UUID

/**
 * Sizes of an item as radio buttons labelled "size - price"; a tap checks the size and calls
 * onSizeClicked.
 */
abstract class RadioSizeAdapter(context: Context) : BaseAdapter(context) {
    private val sizes = mutableListOf<SizeOption>()
    /**
     * Matched against each SizeOption.id at bind time; null, or an id not in sizes, leaves every
     * row unchecked.
     */
    private var selectedSizeId: UUID? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowSizeRadioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SizeViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SizeViewHolder) {
            val sizeOption = sizes[position]
            holder.binding.size.text = sizeOption.toString()
            holder.binding.size.isChecked = sizeOption.id == selectedSizeId
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return sizes.size
    }

    fun addSizes(sizes: List<SizeOption>, selectedSizeId: UUID?) {
        // The list and the selection are both replaced before the single redraw below, so no row
        // is bound with one but not the other.
        this.selectedSizeId = selectedSizeId
        this.sizes.clear()
        this.sizes.addAll(sizes)
        notifyDataSetChanged()
    }

    abstract fun onSizeClicked(sizeOption: SizeOption)

    inner class SizeViewHolder(
        internal val binding: RowSizeRadioBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.size.setOnSingleClickListener {
                // A row with no position (NO_POSITION, -1) gets null from getOrNull, so the tap
                // changes nothing.
                sizes.getOrNull(bindingAdapterPosition)?.let { sizeOption ->
                    selectedSizeId = sizeOption.id
                    // A full redraw unchecks the row that held the old id, because checked state
                    // is set only in onBindItemViewHolder.
                    notifyDataSetChanged()
                    // Called after the redraw, so the selection shown already matches sizeOption.
                    onSizeClicked(sizeOption)
                }
            }
        }
    }
}
