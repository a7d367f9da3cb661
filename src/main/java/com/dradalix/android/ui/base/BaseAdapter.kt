/*
 * Base RecyclerView adapter that shows a single message row whenever the subclass reports zero
 * items, and otherwise leaves creating and binding rows to the subclass. getCount is the real item
 * count, and getItemCount and getItemViewType are both derived from it.
 */
package com.dradalix.android.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowMessageBinding

abstract class BaseAdapter(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val EmptyViewType = 0
        const val ItemViewType = 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != EmptyViewType) {
            onCreateItemViewHolder(parent, viewType)
        } else {
            val binding = RowMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmptyViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            holder.binding.message.text = getEmptyMessage()
        } else {
            onBindItemViewHolder(holder, position)
        }
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun getEmptyMessage(): String

    abstract fun getCount(): Int

    open fun getViewType(position: Int): Int {
        return ItemViewType
    }

    /**
     * With getCount() at 0 the adapter reports one row of type 0, bound with getEmptyMessage().
     * With 3 items it reports 3 rows typed by getViewType. An override of getViewType that returns
     * 0 would make onCreateViewHolder build the message row instead.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getCount() == 0) EmptyViewType else getViewType(position)
    }

    override fun getItemCount(): Int {
        return if (getCount() == 0) 1 else getCount()
    }

    private inner class EmptyViewHolder(
        val binding: RowMessageBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
