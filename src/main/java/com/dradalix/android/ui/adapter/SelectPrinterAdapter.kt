/*
 * Shows printers as check boxes whose state is kept in each Printer's isSelected flag, not in the
 * adapter. Binding reads the flag, a click writes the box's new state back into it, and
 * getSelectedPrinters and selectedPrinters filter the list by it. The adapter holds the same
 * Printer objects it was given, so ticking a box changes the caller's objects as well.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowSelectPrinterBinding
import com.dradalix.android.model.local.Printer
import com.dradalix.android.ui.base.BaseAdapter

/**
 * Saved printers as check boxes, checked as saved (Printer.isSelected); ticking one changes that
 * flag on the printer object itself.
 */
class SelectPrinterAdapter(context: Context) : BaseAdapter(context) {
    /**
     * Holds the objects passed to addPrinters; their isSelected flags are the selection.
     */
    private val printers = mutableListOf<Printer>()

    /**
     * The same list as getSelectedPrinters(); screens read it both ways, so the property's JVM
     * getter gets another name.
     */
    @get:JvmName("selectedPrintersList")
    val selectedPrinters: List<Printer>
        get() = getSelectedPrinters()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowSelectPrinterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectPrinterViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectPrinterViewHolder) {
            val printer = printers[position]
            holder.binding.printer.text = printer.name
            // The check comes from the flag on every bind, so a recycled row shows the right state
            // for its printer.
            holder.binding.printer.isChecked = printer.isSelected
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return printers.size
    }

    /**
     * Passing null clears the list, the same as passing an empty list.
     */
    fun addPrinters(printers: List<Printer>?) {
        this.printers.clear()
        printers?.let { this.printers.addAll(it) }
        notifyDataSetChanged()
    }

    fun getSelectedPrinters(): List<Printer> {
        // Builds a new list in list order; it is empty when no box is ticked.
        return printers.filter { it.isSelected }
    }

    inner class SelectPrinterViewHolder(
        internal val binding: RowSelectPrinterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The box has already toggled when its click listener runs, so isChecked is the new
            // state.
            binding.printer.setOnClickListener {
                // A row with no position (NO_POSITION, -1) gets null, and no flag is written.
                printers.getOrNull(bindingAdapterPosition)?.isSelected = binding.printer.isChecked
            }
        }
    }
}
