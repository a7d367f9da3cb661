/*
 * Mirrors the current order and its payments on a second screen, driven by EventBus events posted
 * elsewhere in the app. Between onStart and onStop the presentation handles cart and pay events on
 * the main thread. A cart event either fills the cart panel from an Order or falls back to the
 * welcome panel. A pay event fills the payment panel from an Order and an optional PayLog. Each
 * event leaves exactly one of the welcome, cart and pay containers visible, and every list adapter
 * is rebuilt with empty click handlers, so the screen only displays.
 */
package com.dradalix.android.ui.display

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.View

import com.dradalix.android.R
import com.dradalix.android.bus.DisplayCartEvent
import com.dradalix.android.bus.DisplayPayEvent
import com.dradalix.android.databinding.DisplaySecondaryMainBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.PayLogInvoiceStatus
import com.dradalix.android.model.enums.PayMethodType
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.model.result.PayLog
import com.dradalix.android.model.result.PayMethod
import com.dradalix.android.ui.adapter.OrderRowAdapter
import com.dradalix.android.ui.adapter.PayLogAdapter
import com.dradalix.android.ui.adapter.PayMethodAdapter
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.gone
import com.dradalix.android.utility.ViewHelper.hide
import com.dradalix.android.utility.ViewHelper.visible

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainSecondaryDisplay(context: Context, display: Display, theme: Int) : Presentation(context, display, theme) {
    /**
     * Assigned in onCreate; every update method reads it, so no event may be handled before
     * onCreate has run.
     */
    private lateinit var binding: DisplaySecondaryMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DisplaySecondaryMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Rebuilds the cart panel from scratch on each call, replacing the previous adapter rather
     * than updating it.
     */
    private fun updateCart(order: Order) {
        // Click callbacks do nothing, so touching a row on this display cannot change the order.
        val orderRowAdapter = object : OrderRowAdapter(context) {
            override fun onOrderRowClicked(orderRow: OrderRow) {}
            override fun onOrderDealRowClicked(orderRows: List<OrderRow>) {}
        }
        binding.orderRowList.adapter = orderRowAdapter

        // The row list, comment, separator and delivery date show only for a started order; among
        // those, EatIn hides the delivery date and TakeOut or Delivery shows it.
        if (order.isStarted()) {
            binding.orderRowListLayout.visibility = View.VISIBLE
            binding.cartComment.visibility = View.VISIBLE
            binding.cartSubtotalSeparator.visibility = View.VISIBLE
            when (order.order_type) {
                OrderType.EatIn -> {
                    binding.cartDeliveryDate.visibility = View.GONE
                }
                OrderType.TakeOut, OrderType.Delivery -> {
                    binding.cartDeliveryDate.visibility = View.VISIBLE
                }
            }
        } else {
            binding.orderRowListLayout.visibility = View.GONE
            binding.cartComment.visibility = View.GONE
            binding.cartDeliveryDate.visibility = View.GONE
            binding.cartSubtotalSeparator.visibility = View.GONE
        }
        orderRowAdapter.addOrderRows(order.orderRows, false)
        // Text is set even on hidden views, so it is already current when a later event shows
        // them.
        binding.cartComment.setText(order.description)
        binding.cartDeliveryDate.text = order.getPrintableDeliveryDate(context)
        binding.cartSubtotalPrice.text = context.getString(R.string.subtotal_price, PriceHelper.formatPrice(order.subtotalPrice, true))
        binding.cartTotalPrice.text = context.getString(R.string.total_price, PriceHelper.formatPrice(order.totalPrice, true))
        // Discount, service and delivery lines each appear only when the order reports that
        // charge; otherwise the line is gone.
        if (order.hasDiscount()) {
            binding.cartDiscountPrice.text = context.getString(R.string.discount_price, PriceHelper.formatPrice(order.discountPrice, true))
            binding.cartDiscountPrice.visibility = View.VISIBLE
        } else {
            binding.cartDiscountPrice.visibility = View.GONE
        }
        if (order.hasServiceCharge()) {
            binding.cartServicePrice.text = context.getString(R.string.service_price, PriceHelper.formatPrice(order.servicePrice, true))
            binding.cartServicePrice.visibility = View.VISIBLE
        } else {
            binding.cartServicePrice.visibility = View.GONE
        }
        if (order.hasDeliveryCharge()) {
            binding.cartDeliveryPrice.text = context.getString(R.string.delivery_price, PriceHelper.formatPrice(order.deliveryPrice, true))
            binding.cartDeliveryPrice.visibility = View.VISIBLE
        } else {
            binding.cartDeliveryPrice.visibility = View.GONE
        }
    }

    /**
     * Shows either a balance summary (no paylog) or a read-only view of one transaction (paylog
     * given), after first filling the totals.
     */
    private fun updatePayment(order: Order, paylog: PayLog?) {
        val payLogAdapter = object : PayLogAdapter(context) {
            override fun onSelect(paylog: PayLog) {}
        }
        // The selected paylog id is passed in, and the adapter's selectedPosition and getPaidPrice
        // below depend on it.
        payLogAdapter.addPayLogs(order.payments, paylog?.id)
        val payMethodAdapter = object : PayMethodAdapter(context) {
            override fun onPayMethodClicked(payMethod: PayMethod) {}
        }
        // Lists the methods the branch allows for this order type.
        payMethodAdapter.addPayMethods(BranchModule.branch.getAvailablePayMethods(order.order_type))
        binding.payMethodList.adapter = payMethodAdapter
        binding.change.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // Amounts that fail to parse count as zero. Example: total 100, a 40 cash payment and a 60
        // ChicPay payment still PENDING give paid 40, balance 60, pending 60.
        val totalPrice = order.totalPrice
        // ChicPay payments only count as paid once their invoice is completed
        val paidPrice = order.payments.filter { it.pay_method.type != PayMethodType.ChicPay || it.invoice_status == PayLogInvoiceStatus.COMPLETED }
            .sumOf { it.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO }
        // diffPrice comes from the adapter's figure, not from paidPrice, and it alone picks the
        // done, unpaid or neither state below.
        val otherPaidPrice = payLogAdapter.getPaidPrice(paylog?.id)
        val remainingPrice = BigDecimal.valueOf(totalPrice).subtract(paidPrice)
        val diffPrice = totalPrice - otherPaidPrice
        val pendingPrice = order.payments.filter { it.pay_method.type == PayMethodType.ChicPay }
            .filter { it.invoice_status == PayLogInvoiceStatus.PENDING }
            .sumOf { it.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO }
        binding.payTotalPrice.text = context.getString(R.string.payment_total_price, PriceHelper.formatPrice(totalPrice, true))
        binding.payPaidPrice.text = context.getString(R.string.payment_paid_price, PriceHelper.formatPrice(paidPrice.toPlainString(), true, false))
        binding.payBalancePrice.text = context.getString(R.string.payment_balance_price, PriceHelper.formatPrice(remainingPrice.toPlainString(), true, false))
        // The pending line stays blank unless some pending ChicPay amount is above zero.
        if (pendingPrice.signum() > 0) {
            binding.payPendingPrice.text = context.getString(R.string.payment_pending_price, PriceHelper.formatPrice(pendingPrice.toPlainString(), true, false))
        } else {
            binding.payPendingPrice.text = ""
        }
        // With no paylog, diffPrice above zero shows unpaid. At zero, done shows only if no
        // ChicPay payment is still short of COMPLETED, otherwise unpaid. Below zero, both holders
        // are hidden.
        if (paylog == null) {
            if (PriceHelper.isGreaterThanZero(diffPrice)) {
                binding.paymentDoneHolder.gone()
                binding.paymentUnpaidHolder.visible()
            } else if (PriceHelper.isEqualToZero(diffPrice)) {
                // The one-based "#n" labels are built, but only whether the list is empty is used.
                val invoicePendingList = order.payments.withIndex().filter { it.value.pay_method.type == PayMethodType.ChicPay }
                    .filter { it.value.invoice_status != PayLogInvoiceStatus.COMPLETED }.map { "#${it.index + 1}" }
                if (invoicePendingList.isEmpty()) {
                    binding.paymentDoneHolder.visible()
                    binding.paymentUnpaidHolder.gone()
                } else {
                    binding.paymentDoneHolder.gone()
                    binding.paymentUnpaidHolder.visible()
                }
            } else {
                binding.paymentDoneHolder.gone()
                binding.paymentUnpaidHolder.gone()
            }
            binding.paymentHolder.gone()
        } else {
            // Locks the method list on the paylog's method and shows that transaction's amounts in
            // disabled fields.
            payMethodAdapter.enable = false
            payMethodAdapter.selectedPayMethodId = paylog.pay_method.id
            binding.paymentName.text = context.getString(R.string.transaction_number, payLogAdapter.selectedPosition)
            binding.amount.setText(PriceHelper.formatPrice(paylog.amount, true, false))
            binding.amount.isEnabled = false
            binding.cashAmount.setText(PriceHelper.formatPrice(paylog.received_amount, true, false))
            if (paylog.pay_method.type == PayMethodType.Cash) {
                // Change is read back from the two price fields after they are set. Example:
                // received 50 and amount 42.5 give change 7.5; received 40 gives a negative value
                // and the error branch. A parse failure yields zero, which is shown as zero
                // change.
                val changeAmount = runCatching { BigDecimal(binding.cashAmount.price).subtract(BigDecimal(binding.amount.price)) }.getOrDefault(BigDecimal.ZERO)
                if (changeAmount.signum() >= 0) {
                    binding.change.setText(PriceHelper.formatPrice(changeAmount.toPlainString(), true, false))
                    binding.cashAmount.setBackgroundResource(R.drawable.background_price)
                    binding.amount.setBackgroundResource(R.drawable.background_price)
                    binding.cashMinusLabel.visible()
                    binding.cashNotEnoughMessage.hide()
                } else {
                    binding.change.setText(context.getString(R.string.no_change))
                    binding.cashAmount.setBackgroundResource(R.drawable.background_price_error)
                    binding.amount.setBackgroundResource(R.drawable.background_price_error)
                    binding.cashMinusLabel.hide()
                    binding.cashNotEnoughMessage.visible()
                }
            } else {
                // Non-cash payments reset the backgrounds and labels, because a cash paylog shown
                // earlier may have left them in their error state.
                binding.cashAmount.setBackgroundResource(R.drawable.background_price)
                binding.amount.setBackgroundResource(R.drawable.background_price)
                binding.cashMinusLabel.gone()
                binding.cashNotEnoughMessage.gone()
            }
            // Only Cash and Offline show the cash group; the ChicPay group is hidden for every
            // type.
            when (paylog.pay_method.type) {
                PayMethodType.Cash -> {
                    binding.cashGroup.visible()
                    binding.chicpayGroup.gone()
                }
                PayMethodType.Offline -> {
                    binding.cashGroup.visible()
                    binding.chicpayGroup.gone()
                }
                PayMethodType.Online -> {
                    binding.cashGroup.gone()
                    binding.chicpayGroup.gone()
                }
                PayMethodType.ChicPay -> {
                    binding.cashGroup.gone()
                    binding.chicpayGroup.gone()
                }
                PayMethodType.Card -> {
                    binding.cashGroup.gone()
                    binding.chicpayGroup.gone()
                }
            }
            // The transaction view replaces both the done and unpaid holders.
            binding.paymentHolder.visible()
            binding.paymentDoneHolder.gone()
            binding.paymentUnpaidHolder.gone()
        }
        // Shown on every call, whichever branch ran.
        binding.payMainHolder.visible()
    }

    override fun onStart() {
        super.onStart()
        // Events are handled only while the presentation is started; events posted before onStart
        // or after onStop are not handled here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * MAIN thread mode lets posters on any thread trigger these view changes safely on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisplayCartEvent(event: DisplayCartEvent) {
        val order = event.order
        // A null or invalid order returns the display to the welcome panel.
        if (order != null && order.isValid()) {
            updateCart(order)
            binding.welcomeContainer.gone()
            binding.cartContainer.visible()
            binding.payContainer.gone()
        } else {
            binding.welcomeContainer.visible()
            binding.cartContainer.gone()
            binding.payContainer.gone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisplayPayEvent(event: DisplayPayEvent) {
        // No validity check here: any pay event replaces the current panel with the payment panel.
        updatePayment(event.order, event.paylog)
        binding.welcomeContainer.gone()
        binding.cartContainer.gone()
        binding.payContainer.visible()
    }
}
