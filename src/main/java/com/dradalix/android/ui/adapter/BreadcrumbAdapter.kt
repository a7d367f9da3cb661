/*
 * Shows a list of breadcrumb items, each with its name, and a separator icon on every item after
 * the first. addItems replaces the whole list and redraws it. A tap looks up the crumb at the
 * holder's current adapter position and passes it to both open callbacks in turn,
 * onBreadcrumbClick first.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowBreadcrumbBinding
import com.dradalix.android.model.local.BreadcrumbItem
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * The menu path, root first. A tap reports the crumb through both callback names the screens
 * override (HomeFragment: onBreadcrumbClick, BreadcrumbClickAdapter: onItemClicked).
 */
abstract class BreadcrumbAdapter(context: Context) : BaseAdapter(context) {
    /**
     * Owned here and changed only by addItems, which copies the caller's items in rather than
     * keeping the caller's list.
     */
    private val items = mutableListOf<BreadcrumbItem>()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowBreadcrumbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BreadcrumbViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BreadcrumbViewHolder) {
            holder.binding.breadcrumbName.text = items[position].name
            // The separator icon goes before every crumb but the first.
            holder.binding.breadcrumbIcon.visibility = if (position > 0) View.VISIBLE else View.GONE
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return items.size
    }

    fun addItems(items: List<BreadcrumbItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Every row is rebound; nothing is diffed.
        notifyDataSetChanged()
    }

    open fun onBreadcrumbClick(item: BreadcrumbItem) {}

    open fun onItemClicked(item: BreadcrumbItem) {}

    inner class BreadcrumbViewHolder(
        internal val binding: RowBreadcrumbBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                // getOrNull drops a tap on a row that is being removed, when
                // bindingAdapterPosition is -1 or past the end of the list.
                items.getOrNull(bindingAdapterPosition)?.let { item ->
                    onBreadcrumbClick(item)
                    onItemClicked(item)
                }
            }
        }
    }
}
