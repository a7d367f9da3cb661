/*
 * Shows pay methods as radio rows and tracks one selected method by its id. The host fills the
 * list with addPayMethods and may set selectedPayMethodId or enable from outside; both setters
 * redraw every row, so the checked and enabled states always match the fields. A row tap writes
 * the id through the same setter before calling the subclass's onPayMethodClicked, so the list is
 * already redrawn when that callback runs.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.databinding.RowPayMethodRadioBinding
import com.dradalix.android.model.result.PayMethod
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import java.util.UUID

/**
 * Pay methods as radio buttons. While enable is false the buttons are disabled; a tap otherwise
 * checks the method and calls onPayMethodClicked.
 */
abstract class PayMethodAdapter(context: Context) : BaseAdapter(context) {
    /**
     * The adapter's own list, filled by addPayMethods; row positions index into it directly.
     */
    private val payMethods = mutableListOf<PayMethod>()

    var enable: Boolean = true
        set(value) {
            field = value
            // Every row reads its enabled state from this one flag at bind time, so all of them
            // are redrawn.
            notifyDataSetChanged()
        }

    /**
     * The selection is matched by id, not by position, so it still holds after addPayMethods
     * replaces or reorders the list; null, or an id not in the list, leaves every row unchecked.
     */
    var selectedPayMethodId: UUID? = null
        set(value) {
            field = value
            // A full redraw clears the check on the previously selected row, since only the row
            // whose id matches is checked.
            notifyDataSetChanged()
        }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowPayMethodRadioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PayMethodViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PayMethodViewHolder) {
            val payMethod = payMethods[position]
            holder.binding.payMethod.text = payMethod.toDisplayName(context)
            // The drawable for the method's type goes in the start slot; the three zeros leave the
            // other slots empty.
            holder.binding.payMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(payMethod.type.toDrawableId(), 0, 0, 0)
            holder.binding.payMethod.isChecked = payMethod.id == selectedPayMethodId
            holder.binding.payMethod.isEnabled = enable
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return payMethods.size
    }

    /**
     * Replaces the list rather than appending to it; selectedPayMethodId is kept, so a method with
     * the same id is still checked after a reload.
     */
    fun addPayMethods(payMethods: List<PayMethod>) {
        this.payMethods.clear()
        this.payMethods.addAll(payMethods)
        notifyDataSetChanged()
    }

    abstract fun onPayMethodClicked(payMethod: PayMethod)

    inner class PayMethodViewHolder(
        internal val binding: RowPayMethodRadioBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // bindingAdapterPosition is NO_POSITION (-1) while the row is removed or waiting for
            // an update; getOrNull then gives null and the tap is dropped.
            binding.payMethod.setOnSingleClickListener {
                // A disabled button gets no taps, so enable is known to be true here.
                payMethods.getOrNull(bindingAdapterPosition)?.let { payMethod ->
                    selectedPayMethodId = payMethod.id
                    // Runs after the setter has redrawn the list, so the callback already sees the
                    // new selection.
                    onPayMethodClicked(payMethod)
                }
            }
        }
    }
}
