/*
 * Builds the item tiles for one category. addItems copies the given paths, appends one path with
 * no item and no deal, and stores the order type used for prices. Binding takes the name, price
 * and image from whichever of item or deal the path carries, and falls back to the general-item
 * label and drawable when it carries neither. A tap reports the path with the stored order type
 * and then its item.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dradalix.android.R
import com.dradalix.android.databinding.RowItemBinding
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.local.ItemPath
import com.dradalix.android.model.result.Item
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ImageHelper
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * Item tiles of the current category, then one general-item tile (a path with neither item nor
 * deal, for a row typed by hand), shown before the deals in a ConcatAdapter, so an empty list
 * shows no message row. A tap goes to both callback names the screens override (onOrderItemClick,
 * onItemClicked).
 */
abstract class ItemAdapter(context: Context) : BaseAdapter(context) {
    private val items = mutableListOf<ItemPath>()
    private var orderType = OrderType.EatIn

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val path = items[position]
            // A path carries an item or a deal; the price is the one for the current order type,
            // the first available size for an item.
            val price = path.item?.let { item ->
                item.getAvailableSizes(orderType).firstOrNull()?.getPrice(orderType)
            } ?: path.deal?.getPrice(orderType)
            holder.binding.itemName.text = path.item?.name ?: path.deal?.name ?: context.getString(R.string.general_item)
            // No price text when the item has no size available for this order type, or when the
            // path has neither an item nor a deal.
            holder.binding.itemPrice.text = price?.let { PriceHelper.formatPrice(it, true) } ?: ""
            val url = path.item?.img_full_url ?: path.deal?.img_full_url
            // Checked before the URL test: the general tile has no URL, and it gets the bundled
            // drawable instead of a cleared image.
            if (path.item == null && path.deal == null) {
                Glide.with(context).load(R.drawable.image_general_item).into(holder.binding.itemImage)
            } else if (ImageHelper.isDefaultImageUrl(url)) {
                Glide.with(context).clear(holder.binding.itemImage)
            } else {
                Glide.with(context).load(url).into(holder.binding.itemImage)
            }
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemCount(): Int {
        // Bypasses BaseAdapter's own count. Because addItems always appends the general tile, the
        // list is only empty before the first addItems.
        return getCount()
    }

    fun addItems(items: List<ItemPath>, orderType: OrderType) {
        this.orderType = orderType
        this.items.clear()
        this.items.addAll(items)
        // Appended after the real items, so the general tile is always last, and getCount includes
        // it.
        this.items.add(ItemPath(null, null, emptyList()))
        notifyDataSetChanged()
    }

    open fun onOrderItemClick(item: ItemPath, orderType: OrderType) {}

    open fun onItemClicked(item: Item?) {}

    inner class ItemViewHolder(
        internal val binding: RowItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                items.getOrNull(bindingAdapterPosition)?.let { path ->
                    onOrderItemClick(path, orderType)
                    // path.item is null for a deal and for the general tile, so receivers see null
                    // in both cases.
                    onItemClicked(path.item)
                }
            }
        }
    }
}
