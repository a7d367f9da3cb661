/*
 * List adapter for payments already recorded on the pay screen. Tapping an entry opens a read-only
 * dialog showing the method, the amount, and for cash payments the amount received and the change
 * due.
 */
package com.dradalix.android.ui.fragment

import android.content.Context
import com.dradalix.android.R
import com.dradalix.android.model.enums.PayMethodType
import com.dradalix.android.model.result.PayLog
import com.dradalix.android.ui.adapter.PayLogAdapter
import com.dradalix.android.utility.PriceHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.math.BigDecimal

class PayFragmentPayLogAdapter(private val fragment:PayFragment, context: Context):
    PayLogAdapter(context) {
    override fun onSelect(paylog: PayLog) {

        // The selection is set from the fragment's current pay log id, not from the tapped entry.
        fragment.paylogAdapter.setSelectedPayLog(fragment.currentPayLog?.id)
        val message = buildString {
            append("روش پرداخت: ${paylog.pay_method.toDisplayName(fragment.requireContext())}")
            appendLine()
            append("مبلغ ثبت‌شده: ${PriceHelper.formatPrice(paylog.amount, true, false)}")
            appendLine()

            if (paylog.pay_method.type == PayMethodType.Cash) {
                // A formatting failure becomes an empty string, which ifBlank then replaces with
                // the not-recorded label.
                val receivedText = runCatching {
                    PriceHelper.formatPrice(paylog.received_amount, true, false)
                }.getOrDefault("")

                append(
                    "دریافتی از مشتری: ${
                        receivedText.ifBlank { "ثبت نشده" }
                    }"
                )
                appendLine()

                // Change is received minus amount. For example, received "500000" and amount
                // "420000" gives 80000. If either string does not parse as a BigDecimal, the
                // result is null and the change line is left out.
                val changeValue = runCatching {
                    BigDecimal(paylog.received_amount) - BigDecimal(paylog.amount)
                }.getOrNull()

                // A negative difference (received 400000 for 420000) is also left out, so only
                // non-negative change is shown.
                if (changeValue != null && changeValue >= BigDecimal.ZERO) {
                    append(
                        "باقی‌پول مشتری: ${
                            PriceHelper.formatPrice(changeValue.toPlainString(), true, false)
                        }"
                    )
                    appendLine()
                }
            }

            append("این پرداخت ثبت‌شده فقط قابل مشاهده است.")
        }
        // The dialog has only a close button with no listener, so it cannot change the recorded
        // payment.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle("جزئیات پرداخت ثبت‌شده")
            .setMessage(message)
            .setPositiveButton(R.string.close,null)
            .show()
    }
}
