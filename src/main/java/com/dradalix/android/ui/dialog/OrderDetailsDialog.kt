/*
 * Shows one order in a dialog and lets staff print, edit, refund or delete it. The order is given
 * through setOrder or comes back from saved state, is read in onCreateView, and onResume fills the
 * views through update once both the order and the row adapter exist. Cart-started flags come from
 * setStatus and block editing an order whose type already has a cart open. Refund results arrive
 * through the RefundDialog callback or an "OrderRefunded" fragment result, and both go to the
 * listener, or to the parent-scoped view model when no listener is set, before the dialog closes.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dradalix.android.R
import com.dradalix.android.bus.CartStatusEvent
import com.dradalix.android.bus.EditOrderEvent
import com.dradalix.android.databinding.DialogOrderDetailsBinding
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.PayLogInvoiceStatus
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.ui.adapter.OrderRowAdapter
import com.dradalix.android.ui.viewmodel.OrdersHistoryViewModel
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.OrderContextLabel
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.StaffRolePolicy
import com.dradalix.android.utility.ViewHelper.gone
import com.dradalix.android.utility.ViewHelper.visible
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class OrderDetailsDialog : Hilt_OrderDetailsDialog() {
    /**
     * Set only by newInstance and not saved in the instance state, so after recreation it is null
     * and updates fall back to viewModel.
     */
    private var listener: OrderDetailsListener? = null
    @Inject
    lateinit var preferences: AppPreferences
    /**
     * These flags stay false until setStatus is called or the saved state restores them.
     */
    private var isEatinCartStarted = false
    private var isTakeoutCartStarted = false
    private var isDeliveryCartStarted = false
    private lateinit var orderRowAdapter: OrderRowAdapter
    /**
     * Shared with the parent fragment, so deletions and local updates reach the screen that opened
     * the dialog; this requires the dialog to be shown as a child of a fragment.
     */
    internal val viewModel: OrdersHistoryViewModel by viewModels(ownerProducer = { requireParentFragment() })
    
    /**
     * Both child dialogs are created once per instance and reused; the isAdded checks keep a
     * second tap from showing one twice.
     */
    private val printDialog: PrintDialog = PrintDialog.newInstance()
    private val refundDialog: RefundDialog = RefundDialog.newInstance(object : RefundDialog.RefundListener {
        override fun onRefund(order: Order) {
            // The listener wins when present; otherwise the shared view model's copy of the order
            // is replaced.
            listener?.onUpdated(order) ?: run { viewModel.updateLocalOrder(order) }
            dismiss()
        }
    })

    /**
     * Checked with isInitialized wherever it may be missing, because it can come from setOrder,
     * saved state or arguments.
     */
    internal lateinit var order: Order

    private var _binding: DialogOrderDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = savedInstanceState.let { bundle ->
        bundle?.run {
            // getBoolean returns false for a missing key, so an older bundle leaves every cart
            // unstarted.
            isEatinCartStarted = getBoolean("eatinCartStarted")
            isTakeoutCartStarted = getBoolean("takeoutCartStarted")
            isDeliveryCartStarted = getBoolean("deliveryCartStarted")
        }
        // An order set through setOrder before showing keeps priority; otherwise the saved bundle
        // is used first, then the arguments.
        if (!::order.isInitialized) {
            (bundle ?: arguments)?.let { BundleCompat.getParcelable(it, "order", Order::class.java) }?.let { order = it }
        }
        _binding = DialogOrderDetailsBinding.inflate(
            inflater, container, false
        )
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no order from any source there is nothing to show, so the dialog closes before any
        // listener is attached.
        if (!::order.isInitialized) {
            dismiss()
            return
        }

        // Handle refund result
        childFragmentManager.setFragmentResultListener("OrderRefunded", viewLifecycleOwner) { _, bundle ->
            BundleCompat.getParcelable(bundle, "order", Order::class.java)?.let { updatedOrder ->
                listener?.onUpdated(updatedOrder) ?: run {
                    viewModel.updateLocalOrder(updatedOrder)
                }
                // Closes only when the result bundle carries an order; without one the dialog
                // stays open.
                dismiss()
            }
        }

        // Row clicks are ignored, so the list here is read-only.
        orderRowAdapter = object : OrderRowAdapter(requireContext()) {
            override fun onOrderRowClicked(orderRow: OrderRow) {}
            override fun onOrderDealRowClicked(orderRows: List<OrderRow>) {}
        }
        binding.orderRowList.setAdapter(orderRowAdapter)

        binding.printBtn.setOnSingleClickListener {
            // Printing needs at least one row; with rows present and the print dialog already
            // added, the tap does nothing.
            if (order.orderRows.isEmpty()) {
                showMessage(getString(R.string.error_empty_order_rows))
                return@setOnSingleClickListener
            } else if (!printDialog.isAdded) {
                printDialog.setData(order)
                printDialog.show(childFragmentManager, "PrintDialog")
            }
        }

        binding.editBtn.setOnSingleClickListener {
            if (!order.isEditable()) {
                showMessage(getString(R.string.error_order_is_not_editable))
                return@setOnSingleClickListener
            }

            // Editing is refused while a cart of the same order type is in progress, using the
            // flags from setStatus.
            if (isCartStarted(order.order_type)) {
                showMessage(getString(R.string.error_edit_cart_started))
                return@setOnSingleClickListener
            }

            // The dialog leaves first and the event is posted sticky, so a subscriber that
            // registers after navigation still receives the order.
            findNavController().navigateUp()
            EventBus.getDefault().postSticky(EditOrderEvent(order))
        }

        binding.refundBtn.setOnSingleClickListener {
            // Without the permission the tap returns silently; update also hides the button in
            // that case.
            if (!StaffRolePolicy.allows(preferences.userData, AppHelper.type, "payment.manage")) return@setOnSingleClickListener
            // The order is handed over on every tap, even when the refund dialog is already added.
            refundDialog.setOrder(order)
            if (!refundDialog.isAdded) refundDialog.show(childFragmentManager, "RefundDialog")
        }

        binding.deleteBtn.setOnSingleClickListener {
            // Deletion happens only after the confirmation is accepted, then the view model
            // deletes it and this dialog closes.
            if (!StaffRolePolicy.canDeleteOrder(preferences.userData, AppHelper.type, order)) return@setOnSingleClickListener
            showConfirmation(
                getString(R.string.confirm_delete_order_title),
                getString(R.string.confirm_delete_order_message),
                object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        viewModel.deleteOrder(order)
                        dismiss()
                    }
                }
            )
        }

        binding.closeBtn.setOnSingleClickListener {
            dismiss()
        }
    }

    /**
     * The when covers every OrderType, so a new type needs its own flag here.
     */
    private fun isCartStarted(orderType: OrderType): Boolean = when (orderType) {
        OrderType.EatIn -> isEatinCartStarted
        OrderType.TakeOut -> isTakeoutCartStarted
        OrderType.Delivery -> isDeliveryCartStarted
    }

    /**
     * Copies all three flags from the event; it must be called before an edit tap for the check to
     * see current cart state.
     */
    fun setStatus(event: CartStatusEvent) {
        isEatinCartStarted = event.isEatinCartStarted
        isTakeoutCartStarted = event.isTakeoutCartStarted
        isDeliveryCartStarted = event.isDeliveryCartStarted
    }

    fun setOrder(order: Order) {
        this.order = order
        // Replaces any existing arguments so the order survives recreation when no saved state
        // exists.
        arguments = Bundle().apply { putParcelable("order", order) }
    }

    /**
     * Rebuilds every view from the current order; onResume calls it, so returning from print or
     * refund refreshes the data.
     */
    private fun update() {
        orderRowAdapter.addOrderRows(order.orderRows, false)
        binding.dailyCount.text =
            OrderContextLabel.order(order.daily_count, order.id.toString(), null)
        binding.orderReference.text = order.id.toString()
        binding.copyOrderReference.setOnSingleClickListener {
            OrderReferenceDialog.copy(requireContext(), order.id.toString())
        }

        if (order.order_type == OrderType.EatIn) {
            // A numeric table_number is preferred; otherwise the table name is shown.
            binding.tableNumber.text =
                order.table_number?.let { OrderContextLabel.table(it, null) }
                    ?: getString(R.string.table, order.tableName)
            binding.tableNumber.visibility = View.VISIBLE
        } else {
            binding.tableNumber.visibility = View.GONE
        }

        binding.comment.text = getString(R.string.message, order.description)
        // Text is set even for a blank description, but the view is then hidden.
        binding.comment.visibility = if (!order.description.isNullOrBlank()) View.VISIBLE else View.GONE
        
        binding.deliveryDate.text = order.getPrintableDeliveryDate(requireContext())
        binding.deliveryDate.visibility = if (order.order_type != OrderType.EatIn) View.VISIBLE else View.GONE
        
        // Only completed and refunded payment logs count; two such logs show as "amount1 (method1)
        // + amount2 (method2)".
        val paidLogs = order.payments.filter {
            it.invoice_status == PayLogInvoiceStatus.COMPLETED || it.invoice_status == PayLogInvoiceStatus.REFUND
        }
        if (paidLogs.isNotEmpty()) {
            binding.paidPrice.text = getString(
                R.string.paid_price,
                paidLogs.joinToString(" + ") { paylog ->
                    PriceHelper.formatPrice(paylog.amount, true) +
                            " (${paylog.pay_method.toDisplayName(requireContext())})"
                }
            )
            binding.paidPrice.visible()
        } else {
            binding.paidPrice.gone()
        }
        
        // Show refund information
        if (order.refunds.isNotEmpty()) {
            binding.refundPrice.text = getString(
                R.string.refund_price,
                order.refunds.joinToString(" + ") { refund ->
                    PriceHelper.formatPrice(refund.amount, true)
                }
            )
            binding.refundPrice.visible()
        } else {
            binding.refundPrice.gone()
        }
        
        // The first history entry is the one displayed; an empty list hides the time view and
        // clears its text.
        val lastHistory = order.order_histories.firstOrNull()
        binding.time.visibility = if (lastHistory == null) View.GONE else View.VISIBLE
        binding.time.text = lastHistory?.let {
            getString(
                R.string.edited_by,DatetimeHelper.formatWeekDay(it.created_at),
                DatetimeHelper.formatTime(it.created_at),
                it.creator_name
            )
        } ?: ""
        
        // Enabled state follows the order's own state while visibility below follows the staff
        // role, so a button can be visible but disabled.
        binding.printBtn.isEnabled = order.isPrintable()
        binding.editBtn.isEnabled = order.isEditable()
        binding.refundBtn.isEnabled = order.isRefundable()
        binding.deleteBtn.isEnabled = order.isDeletable()
        binding.refundBtn.visibility = if (StaffRolePolicy.allows(preferences.userData, AppHelper.type, "payment.manage")) View.VISIBLE else View.GONE
        binding.deleteBtn.visibility = if (!StaffRolePolicy.canDeleteOrder(preferences.userData, AppHelper.type, order)) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Both must exist: the order may be missing, and the adapter is set only after
        // onViewCreated passes its order check.
        if (::order.isInitialized && ::orderRowAdapter.isInitialized) {
            update()
        }
    }

    /**
     * Saves the current order and cart flags so onCreateView can restore them after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (::order.isInitialized) {
            outState.putParcelable("order", order)
        }
        outState.putBoolean("eatinCartStarted", isEatinCartStarted)
        outState.putBoolean("takeoutCartStarted", isTakeoutCartStarted)
        outState.putBoolean("deliveryCartStarted", isDeliveryCartStarted)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive; binding must not be used
        // after this.
        _binding = null
    }

    companion object {
        /**
         * Only the listener is set here; the order still has to be supplied with setOrder before
         * showing.
         */
        fun newInstance(listener: OrderDetailsListener): OrderDetailsDialog {
            val dialog = OrderDetailsDialog()
            dialog.listener = listener
            return dialog
        }
    }

    /**
     * Receives an order changed by a refund, letting the caller update its data instead of the
     * shared view model.
     */
    interface OrderDetailsListener {
        fun onUpdated(order: Order)
    }
}
