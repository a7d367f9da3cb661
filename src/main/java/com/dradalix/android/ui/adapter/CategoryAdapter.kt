/*
 * Keeps a list of categories, binds each category's name to a tile, and reports a tap to both open
 * callbacks, onCategoryClick first and then onCategoryClicked. addCategories replaces the list and
 * redraws it.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowCategoryBinding
import com.dradalix.android.model.result.Category
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * Category tiles of the menu. It shares a ConcatAdapter with DealAdapter, so an empty list shows
 * no message row. A tap goes to both callback names the screens override (onCategoryClick,
 * onCategoryClicked).
 */
abstract class CategoryAdapter(context: Context) : BaseAdapter(context) {
    private val categories = mutableListOf<Category>()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            holder.binding.categoryName.text = categories[position].name
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return categories.size
    }

    /**
     * Reports exactly the list size, so the ConcatAdapter sees zero rows for zero categories, and
     * each position maps directly onto the list.
     */
    override fun getItemCount(): Int {
        return getCount()
    }

    fun addCategories(categories: List<Category>) {
        this.categories.clear()
        this.categories.addAll(categories)
        // Every tile is redrawn after the copy.
        notifyDataSetChanged()
    }

    open fun onCategoryClick(category: Category) {}

    open fun onCategoryClicked(category: Category) {}

    inner class CategoryViewHolder(
        internal val binding: RowCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                // A tap on a row that is going away has position -1 or a position past the end,
                // and getOrNull drops it.
                categories.getOrNull(bindingAdapterPosition)?.let { category ->
                    onCategoryClick(category)
                    onCategoryClicked(category)
                }
            }
        }
    }
}
