/*
 * Lists an order's changes with their title and time, and keeps at most one selected change, whose
 * row gets the selected background colour. A tap sets that selection, redraws all rows so the old
 * highlight goes, and then calls onClick. addChanges replaces the list without touching the
 * selection, and clearSelected drops the selection and redraws.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.R
import com.dradalix.android.databinding.RowChangeBinding
import com.dradalix.android.model.local.Change
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * The intermediate changes of an order (PrintDialog). A tap highlights the change and calls
 * onClick; clearSelected removes the highlight when the dialog selects one of its fixed rows.
 */
abstract class ChangeAdapter(context: Context) : BaseAdapter(context) {
    private val changes = mutableListOf<Change>()
    /**
     * Kept across addChanges. A row is highlighted when its change equals this one, so a reloaded
     * list keeps the highlight on an equal change.
     */
    private var selected: Change? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowChangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChangeViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChangeViewHolder) {
            val change = changes[position]
            holder.binding.changeName.text = change.title
            holder.binding.changeTime.text = DatetimeHelper.formatTime(change.created_at)
            // Every row sets its background, so a recycled row never keeps an old highlight.
            holder.binding.root.setBackgroundResource(if (change == selected) R.color.selected else R.color.white)
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return changes.size
    }

    fun addChanges(changes: List<Change>) {
        this.changes.clear()
        this.changes.addAll(changes)
        notifyDataSetChanged()
    }

    fun clearSelected() {
        selected = null
        // Every row is redrawn so that the highlighted row goes back to white.
        notifyDataSetChanged()
    }

    abstract fun onClick(change: Change)

    inner class ChangeViewHolder(
        internal val binding: RowChangeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                changes.getOrNull(bindingAdapterPosition)?.let { change ->
                    selected = change
                    // The rows are redrawn before onClick, so the highlight is already current
                    // when the callback runs.
                    notifyDataSetChanged()
                    onClick(change)
                }
            }
        }
    }
}
