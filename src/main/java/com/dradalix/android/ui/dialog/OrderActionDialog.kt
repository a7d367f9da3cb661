/*
 * Shows action buttons for one Order, reports the chosen OrderAction to a listener and then closes
 * itself. Callers create it with newInstance, which stores the listener, and must call setOrder
 * before it is shown. On resume, updateActions enables, hides and relabels buttons based on the
 * order's state, its order_type and the user's permissions from StaffRolePolicy. Every click goes
 * through selectAction, which rechecks those permissions before notifying the listener. The
 * move-to-history button first asks for confirmation in a separate dialog.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogOrderActionBinding
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.result.Order
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.OrderContextLabel
import com.dradalix.android.utility.OrderReleaseConfirmation
import com.dradalix.android.utility.StaffRolePolicy
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OrderActionDialog : Hilt_OrderActionDialog() {
    enum class OrderAction {
        Save,
        Pay,
        Print,
        Delete,
        Clear,
        Refund,
        Discount,
        ChangeTable,
        MoveToOrdersHistory
    }

    interface OrderActionListener {
        fun onActionClicked(order: Order, action: OrderAction)
    }

    companion object {
        /**
         * The listener is kept only in a field, not in fragment arguments, so an instance
         * recreated by the system has no listener and onViewCreated closes it.
         */
        fun newInstance(listener: OrderActionListener): OrderActionDialog {
            val dialog = OrderActionDialog()
            dialog.actionListener = listener
            return dialog
        }
    }

    private var _binding: DialogOrderActionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; onDestroyView clears _binding, so any
     * access after that throws.
     */
    private val binding get() = _binding!!

    private lateinit var actionListener: OrderActionListener
    private lateinit var order: Order
    @Inject
    lateinit var preferences: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogOrderActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an order from setOrder or a listener from newInstance, the button handlers and
        // updateActions would hit an uninitialized lateinit, so the dialog closes before wiring
        // anything.
        if (!::order.isInitialized || !::actionListener.isInitialized) {
            dismiss()
            return
        }

        binding.saveBtn.setOnSingleClickListener {
            selectAction(OrderAction.Save)
        }

        binding.payBtn.setOnSingleClickListener {
            selectAction(OrderAction.Pay)
        }

        binding.printBtn.setOnSingleClickListener {
            selectAction(OrderAction.Print)
        }

        binding.deleteBtn.setOnSingleClickListener {
            selectAction(OrderAction.Delete)
        }

        binding.clearBtn.setOnSingleClickListener {
            selectAction(OrderAction.Clear)
        }

        binding.refundBtn.setOnSingleClickListener {
            selectAction(OrderAction.Refund)
        }

        binding.discountBtn.setOnSingleClickListener {
            selectAction(OrderAction.Discount)
        }

        binding.changeTableBtn.setOnSingleClickListener {
            selectAction(OrderAction.ChangeTable)
        }

        binding.moveToOrdersHistoryBtn.setOnSingleClickListener {
            val selectedOrder = order
            if (!selectedOrder.isValid()) return@setOnSingleClickListener

            val orderLabel = OrderContextLabel.order(
                selectedOrder.daily_count,
                selectedOrder.id.toString(),
                selectedOrder.table_number,
                true
            )
            // The lambda that calls selectAction is handed to OrderReleaseConfirmation. The
            // positive button calls confirm, while the negative button and a cancel by back press
            // or outside touch both call cancel.
            val confirmation = OrderReleaseConfirmation { selectAction(OrderAction.MoveToOrdersHistory) }
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.move_to_orders_history)
                .setMessage(
                    orderLabel +
                        "\n\u0627\u06cc\u0646 \u0633\u0641\u0627\u0631\u0634 \u0628\u0647 \u062a\u0627\u0631\u06cc\u062e\u0686\u0647 \u0645\u0646\u062a\u0642\u0644 \u0648 \u0645\u06cc\u0632 \u0622\u0632\u0627\u062f \u0645\u06cc\u200c\u0634\u0648\u062f. " +
                        "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647\u0654 \u062f\u0648\u0628\u0627\u0631\u0647\u060c \u0633\u0641\u0627\u0631\u0634 \u0631\u0627 \u062f\u0631 \u062a\u0627\u0631\u06cc\u062e\u0686\u0647 \u0628\u0627\u0632 \u06a9\u0646\u06cc\u062f."
                )
                .setPositiveButton(R.string.confirm) { _, _ ->
                    confirmation.confirm()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    confirmation.cancel()
                }
                .setOnCancelListener { confirmation.cancel() }
                .show()
        }
    }

    /**
     * Permissions are rechecked at click time, even though updateActions already hides or disables
     * the related buttons. MoveToOrdersHistory needs "order.write", Pay and Refund need
     * "payment.manage", and Delete needs canDeleteOrder for this order. A failed check returns
     * silently and leaves the dialog open; otherwise the listener is notified first and the dialog
     * is dismissed afterwards.
     */
    private fun selectAction(action: OrderAction) {
        if (action == OrderAction.MoveToOrdersHistory &&
            !StaffRolePolicy.allows(preferences.userData, AppHelper.type, "order.write")
        ) return

        if ((action == OrderAction.Pay || action == OrderAction.Refund) &&
            !StaffRolePolicy.allows(preferences.userData, AppHelper.type, "payment.manage")
        ) return
        if (action == OrderAction.Delete && !StaffRolePolicy.canDeleteOrder(preferences.userData, AppHelper.type, order)) return

        actionListener.onActionClicked(order, action)
        dismiss()
    }

    /**
     * Each button's enabled state comes from the matching Order predicate, while the visibility of
     * pay, refund and delete comes from permissions, so a permitted user may see a disabled button
     * and an unpermitted user sees no button at all.
     */
    private fun updateActions() {
        binding.saveBtn.isEnabled = order.isValid()
        binding.payBtn.isEnabled = order.isPayable()
        binding.printBtn.isEnabled = order.isPrintable()
        binding.deleteBtn.isEnabled = order.isDeletable()
        binding.clearBtn.isEnabled = order.isValid()
        binding.refundBtn.isEnabled = order.isRefundable()
        // Payment and refund buttons are shown only to staff allowed to manage payments
        val canManagePayments = StaffRolePolicy.allows(
            preferences.userData,
            AppHelper.type,
            "payment.manage"
        )
        binding.payBtn.isVisible = canManagePayments
        binding.refundBtn.isVisible = canManagePayments
        binding.deleteBtn.isVisible = StaffRolePolicy.canDeleteOrder(
            preferences.userData,
            AppHelper.type,
            order
        )
        binding.discountBtn.isEnabled = order.isDiscountable()
        binding.changeTableBtn.isEnabled = order.isEditable()
        // Eat-in orders show the change-table button and label the history button with
        // free_this_table; take-out and delivery orders hide change-table and use the
        // move_to_orders_history label.
        when (order.order_type) {
            OrderType.EatIn -> {
                binding.moveToOrdersHistoryBtn.text = getString(R.string.free_this_table)
                binding.changeTableBtn.isVisible = true
            }
            OrderType.TakeOut, OrderType.Delivery -> {
                binding.moveToOrdersHistoryBtn.text = getString(R.string.move_to_orders_history)
                binding.changeTableBtn.isVisible = false
            }
        }
        // Enabled only when the order is valid and the user holds "order.write", the same
        // conditions the click handler and selectAction check again.
        binding.moveToOrdersHistoryBtn.isEnabled = order.isValid() &&
            StaffRolePolicy.allows(preferences.userData, AppHelper.type, "order.write")
    }

    fun setOrder(order: Order) {
        this.order = order
    }

    /**
     * Refreshes the buttons on every resume; the guard matches onViewCreated, which has already
     * dismissed the dialog if either field is missing.
     */
    override fun onResume() {
        super.onResume()
        if (::order.isInitialized && ::actionListener.isInitialized) {
            updateActions()
        }
    }

    override fun onStart() {
        super.onStart()

        // set dialog width
        val window = dialog?.window

        if (window != null) {
            // The width is the smaller of the screen width and widget_max_width_x3: with a 900 px
            // maximum, a 1080 px screen gives 900 and a 720 px screen gives 720. The height wraps
            // the content.
            val maxWidth =
                resources.getDimensionPixelSize(R.dimen.widget_max_width_x3)
            window.setLayout(
                if (resources.displayMetrics.widthPixels < maxWidth)
                    resources.displayMetrics.widthPixels else maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
