/*
 * Shows a list of Table rows on top of BaseAdapter, which supplies the empty-list row when no
 * tables are loaded. addTables replaces the whole list and refreshes it. A row tap looks up its
 * table by adapter position and passes it to the subclass's onTableClicked.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowTableBinding
import com.dradalix.android.model.result.Table
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.OrderContextLabel
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

abstract class TableAdapter(context: Context) : BaseAdapter(context) {
    private val tables = mutableListOf<Table>()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TableViewHolder(binding)
    }

    /**
     * This only runs when the list is non-empty, because BaseAdapter routes an empty list to its
     * own row, so position always indexes tables. The label goes on the root and both children are
     * hidden from accessibility, so a screen reader announces the row once.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TableViewHolder) {
            val table = tables[position]
            val contentDescription = OrderContextLabel.table(table.table_number, table.alias)
            holder.binding.tableNumber.text = contentDescription
            holder.binding.root.contentDescription = contentDescription
            holder.binding.tableNumber.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            holder.binding.tableIcon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return tables.size
    }

    fun addTables(tables: List<Table>) {
        this.tables.clear()
        this.tables.addAll(tables)
        notifyDataSetChanged()
    }

    abstract fun onTableClicked(table: Table)

    inner class TableViewHolder(
        internal val binding: RowTableBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                // bindingAdapterPosition is -1 while the row has no bound position, so getOrNull
                // turns such taps into no-ops.
                tables.getOrNull(bindingAdapterPosition)?.let { table -> onTableClicked(table) }
            }
        }
    }
}
