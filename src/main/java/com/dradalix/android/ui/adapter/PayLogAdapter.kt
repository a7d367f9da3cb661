/*
 * Lists an order's payments and tracks one selected payment by id. addPayLogs replaces the list
 * and resolves the selection from an id. The selectedPayLog setter redraws every row so only the
 * matching card gets the selected color, and a tap sets the selection before calling onSelect.
 * selectedPosition and getPaidPrice read the same list, giving the number shown for the current
 * payment and the amount already covered.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.R
import com.dradalix.android.databinding.RowPaymentBinding
import com.dradalix.android.model.result.PayLog
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import java.util.UUID

/**
 * The saved payments of an order, one of which may be selected. A tap selects the payment and then
 * calls onSelect, which may move the selection again (PayFragment puts it back on its draft).
 */
abstract class PayLogAdapter(context: Context) : BaseAdapter(context) {
    private val payLogs = mutableListOf<PayLog>()

    /**
     * Assigning null clears the selection; a payment not in the list selects nothing.
     */
    var selectedPayLog: PayLog? = null
        set(value) {
            field = value
            // Full redraw because the previously selected card must lose its color too.
            notifyDataSetChanged()
        }

    /**
     * 1-based number of the selected payment, or the number the next payment gets when nothing
     * in the list is selected (a new draft).
     */
    val selectedPosition: Int
        get() {
            // Payments without an id never match. Example: with three payments and the second
            // selected this gives 2; with nothing selected it gives 4.
            val index = payLogs.indexOfFirst { it.id != null && it.id == selectedPayLog?.id }
            return if (index >= 0) index + 1 else payLogs.size + 1
        }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PayLogViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PayLogViewHolder) {
            val payLog = payLogs[position]
            // Numbered by list position, 1-based, matching selectedPosition.
            holder.binding.name.text = context.getString(R.string.transaction_number, position + 1)
            holder.binding.type.text = payLog.pay_method.toDisplayName(context)
            holder.binding.amount.text = PriceHelper.formatPrice(payLog.amount, true)
            val status = payLog.invoice_status
            holder.binding.status.text = status?.let { context.getString(it.getNameId()) } ?: ""
            holder.binding.status.visibility = if (status == null) View.GONE else View.VISIBLE
            // Compares ids rather than objects, so a PayLog with the same id from another list
            // still highlights this card.
            val selected = payLog.id != null && payLog.id == selectedPayLog?.id
            holder.binding.root.setCardBackgroundColor(
                ContextCompat.getColor(context, if (selected) R.color.selected else R.color.white)
            )
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return payLogs.size
    }

    fun addPayLogs(payLogs: List<PayLog>, selectedId: UUID?) {
        this.payLogs.clear()
        this.payLogs.addAll(payLogs)
        setSelectedPayLog(selectedId)
    }

    fun setSelectedPayLog(id: UUID?) {
        // A null id, or an id not in the list, leaves nothing selected; this goes through the
        // setter, so it also redraws.
        selectedPayLog = id?.let { payLogs.firstOrNull { payLog -> payLog.id == it } }
    }

    /**
     * Sum of the listed amounts, leaving out the payment whose id is excludeId. Unparseable
     * amounts count as zero.
     */
    fun getPaidPrice(excludeId: UUID? = null): Double {
        // Example: amounts "10.50", "abc" and "4" give 14.5 with no exclusion, and 10.5 when the
        // id of the "4" payment is excluded. Payments with a null id are always kept.
        return payLogs.filter { excludeId == null || it.id != excludeId }
            .sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
    }

    abstract fun onSelect(paylog: PayLog)

    inner class PayLogViewHolder(
        internal val binding: RowPaymentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnSingleClickListener {
                payLogs.getOrNull(bindingAdapterPosition)?.let { payLog ->
                    selectedPayLog = payLog
                    onSelect(payLog)
                }
            }
        }
    }
}
