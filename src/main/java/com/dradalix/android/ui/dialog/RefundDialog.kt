/*
 * A dialog that lets the user pick one completed payment of an order and ask for a refund of it,
 * with an optional message. The order comes in through setOrder, is kept in the arguments and
 * saved state, and is read back when the view is created; with no order, the dialog closes itself.
 * The refund button calls RefundViewModel, and its state LiveData drives the loading, error and
 * success views. On success the refunded order goes to the listener, or to a fragment result when
 * there is none, and then the dialog closes.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogRefundBinding
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.PayLogInvoiceStatus
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.PayLog
import com.dradalix.android.ui.adapter.PayLogAdapter
import com.dradalix.android.ui.viewmodel.RefundViewModel
import com.dradalix.android.utility.KeyboardHelper
import com.dradalix.android.utility.ViewHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RefundDialog : Hilt_RefundDialog() {

    private val viewModel : RefundViewModel by viewModels()
    private var _binding : DialogRefundBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window fails
     * checkNotNull with an IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)
    private var paylogAdapter: PayLogAdapter? = null
    private var order: Order? = null
    /**
     * Set only by newInstance and never saved, so after recreation it is null and success falls
     * back to the fragment result.
     */
    private var refundListener: RefundListener? = null

    companion object {
        fun newInstance(listener: RefundListener) : RefundDialog {
            val dialog = RefundDialog()
            dialog.refundListener = listener
            return dialog
        }
    }

    interface RefundListener {
        fun onRefund(order: Order)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The saved state is checked before the arguments, and both use the "order" key written by
        // onSaveInstanceState and setOrder.
        if (order == null) (savedInstanceState ?: arguments)?.let { BundleCompat.getParcelable(it, "order", Order::class.java) }?.let { order = it }
        _binding = DialogRefundBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (order == null) {
            dismiss()
            return
        }

        // Selection is not acted on here; the click handler reads selectedPayLog when the refund
        // button is pressed.
        paylogAdapter = object : PayLogAdapter(requireContext()) {
            override fun onSelect(paylog: PayLog) {
            }
        }

        binding.paymentList.adapter = paylogAdapter

        observeRefund()

        with(ViewHelper) {
            binding.refundBtn.setOnSingleClickListener {
                KeyboardHelper.hideKeyboard(context, binding.root)

                val msg = binding.message.text.toString()
                val paylog = paylogAdapter!!.selectedPayLog

                if (paylog == null) {
                    showMessage(getString(R.string.error_refund_paylog_not_selected))
                    return@setOnSingleClickListener
                }

                // Disabled before the request to stop a second refund; only the Error state turns
                // it back on.
                binding.refundBtn.isEnabled = false
                refundPayLog(paylog, msg)
            }

            binding.cancelBtn.setOnSingleClickListener {
                dismiss()
            }
        }
    }

    private fun refundPayLog(paylog: PayLog, message: String) {
        viewModel.refundOrderPayLog(order!!, paylog, message)
    }

    private fun observeRefund() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UIState.Loading -> {
                    binding.refundBtn.isEnabled = false
                    showLoading(getString(state.messageId))
                }
                is UIState.Success -> {
                    hideLoading()
                    // Without a listener the refunded order is delivered as a fragment result
                    refundListener?.onRefund(state.data) ?: parentFragmentManager.setFragmentResult("OrderRefunded", bundleOf("order" to state.data))
                    dismiss()
                }
                is UIState.Error -> {
                    binding.refundBtn.isEnabled = true
                    hideLoading()
                    showMessage(state.message)
                }
            }
        }
    }

    fun setOrder(order: Order) {
        this.order = order
        // Stored in the arguments as well, so a recreated dialog can restore the order in
        // onCreateView.
        arguments = bundleOf("order" to order)
    }
    private fun update() {
        // Only payments whose invoice status is COMPLETED are offered; an order with one completed
        // and one pending payment shows a single row.
        val paylogs = order!!.payments.filter { it.invoice_status == PayLogInvoiceStatus.COMPLETED }
        paylogAdapter!!.addPayLogs(paylogs, null)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is null when onViewCreated dismissed the dialog for lack of an order, so
        // this check skips update in that case.
        if (order != null && paylogAdapter != null)
            update()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written under the same "order" key that onCreateView reads before falling back to the
        // arguments.
        order?.let { outState.putParcelable("order", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
