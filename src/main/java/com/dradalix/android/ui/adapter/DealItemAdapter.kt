/*
 * Lists the item-and-size choices for one deal slot. addItems replaces the whole list and redraws
 * it, and onBindItemViewHolder fills each row from items by position. A tap looks the row up again
 * by its current adapter position before handing it to the subclass's onDealItemClicked. The
 * adapter keeps its own list, so callers pass a fresh list each time they change the choices.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dradalix.android.databinding.RowDealItemBinding
import com.dradalix.android.model.result.DealItemSize
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ImageHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * The item sizes one deal slot can take (ChooseDealItemDialog); a tap calls onDealItemClicked.
 */
abstract class DealItemAdapter(context: Context) : BaseAdapter(context) {
    /**
     * Filled only by addItems, which copies the elements in, so later changes to the caller's list
     * do not show here.
     */
    private val items = mutableListOf<DealItemSize>()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowDealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DealItemViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DealItemViewHolder) {
            val dealItem = items[position]
            holder.binding.itemName.text = dealItem.item.name
            holder.binding.itemSize.text = dealItem.size.name
            // Hides the size label when the size has no name, so a single-size item shows only its
            // name.
            holder.binding.itemSize.visibility = if (dealItem.size.name.isNullOrBlank()) View.GONE else View.VISIBLE
            // Clearing matters as much as loading: without it a recycled view would keep the
            // previous row's picture.
            if (ImageHelper.isDefaultImageUrl(dealItem.item.img_full_url)) {
                Glide.with(context).clear(holder.binding.itemImage)
            } else {
                Glide.with(context).load(dealItem.item.img_full_url).into(holder.binding.itemImage)
            }
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return items.size
    }

    fun addItems(items: List<DealItemSize>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    abstract fun onDealItemClicked(dealItem: DealItemSize)

    inner class DealItemViewHolder(
        internal val binding: RowDealItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) while a row is being removed or
                // rebound; getOrNull then gives null and the tap is dropped instead of throwing.
                items.getOrNull(bindingAdapterPosition)?.let { onDealItemClicked(it) }
            }
        }
    }
}
