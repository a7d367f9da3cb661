/*
 * Shows printers as cards backed by an in-memory list, filled all at once by addPrinters or one at
 * a time by addPrinter. Membership uses Printer equality, so addPrinter skips a printer that is
 * already listed and removePrinter removes the first equal one, each redrawing only when the list
 * actually changed. Row taps read the printer at the holder's current position. A delete tap
 * removes that printer from the list before reporting it through onPrinterDeleted, so a subclass
 * that persists the removal works with a list that already leaves it out.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowPrinterBinding
import com.dradalix.android.model.enums.PrinterType
import com.dradalix.android.model.local.Printer
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * Printers shown as cards. The delete button shows only when isDeletable; it removes the printer
 * from the list and then calls onPrinterDeleted. A tap on the card calls onPrinterClicked.
 */
abstract class PrinterAdapter(context: Context, private val isDeletable: Boolean) : BaseAdapter(context) {
    /**
     * Backs getCount and binding; positions index into it directly.
     */
    private val printers = mutableListOf<Printer>()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowPrinterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrinterViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PrinterViewHolder) {
            val printer = printers[position]
            holder.binding.printerName.text = printer.name
            // A TCP printer is shown as address:port.
            holder.binding.printerAddress.text =
                if (printer.type == PrinterType.TCP) "${printer.address}:${printer.port}" else printer.address
            // isDeletable is fixed when the adapter is built, so every row shows or hides the
            // button the same way.
            holder.binding.deleteBtn.visibility = if (isDeletable) View.VISIBLE else View.GONE
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return printers.size
    }

    /**
     * Printer equality is by address, port and USB ids, so a printer already listed is not added
     * twice.
     */
    fun addPrinter(printer: Printer) {
        // When an equal printer is already present, nothing is added and no redraw happens.
        if (!printers.contains(printer)) {
            printers.add(printer)
            notifyDataSetChanged()
        }
    }

    /**
     * Passing null clears the list, the same as passing an empty list.
     */
    fun addPrinters(printers: List<Printer>?) {
        this.printers.clear()
        printers?.let { this.printers.addAll(it) }
        notifyDataSetChanged()
    }

    fun removePrinter(printer: Printer) {
        // remove returns false when no element is equal to printer, and then the list is not
        // redrawn.
        if (printers.remove(printer)) {
            notifyDataSetChanged()
        }
    }

    fun clear() {
        printers.clear()
        notifyDataSetChanged()
    }

    /**
     * Does nothing by default; a subclass overrides only the events it needs.
     */
    open fun onPrinterClicked(printer: Printer) {}

    open fun onPrinterDeleted(printer: Printer) {}

    inner class PrinterViewHolder(
        internal val binding: RowPrinterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                // A tap on a row with no position (NO_POSITION, -1) gets null from getOrNull and
                // is ignored.
                printers.getOrNull(bindingAdapterPosition)?.let { onPrinterClicked(it) }
            }
            binding.deleteBtn.setOnSingleClickListener {
                // The printer is removed before onPrinterDeleted runs, so the callback sees a list
                // that no longer holds it.
                printers.getOrNull(bindingAdapterPosition)?.let { printer ->
                    removePrinter(printer)
                    onPrinterDeleted(printer)
                }
            }
        }
    }
}
