/*
 * Shows a dialog with an order's support reference and lets the user copy that reference to the
 * clipboard. The title comes from OrderContextLabel, and the message is a localized explanation
 * followed by the reference. The positive button passes the same reference string to copy, so the
 * copied text matches the displayed text.
 */
package com.dradalix.android.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.dradalix.android.R
import com.dradalix.android.model.result.Order
import com.dradalix.android.utility.OrderContextLabel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object OrderReferenceDialog {

    fun show(context: Context, order: Order) {
        // The order id rendered as text is both displayed in the message and copied, so the two
        // can never differ.
        val reference = order.id.toString()
        MaterialAlertDialogBuilder(context)
            .setTitle(OrderContextLabel.order(order.daily_count, reference, order.table_number))
            .setMessage(
                context.getString(R.string.order_reference_explanation) +
                        "\n\n${context.getString(R.string.order_support_reference)}\n" +
                        "\u2066$reference\u2069"
            )
            .setPositiveButton(R.string.copy_order_reference) { _, _ -> copy(context, reference) }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    fun copy(context: Context, reference: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            context.getString(R.string.order_support_reference),
            reference
        )
        clipboard.setPrimaryClip(clip)
        // Android 13 and later show their own clipboard confirmation, so the toast appears only on
        // older versions to avoid a double notice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Toast.makeText(context, R.string.order_reference_copied, Toast.LENGTH_SHORT).show()
        }
    }
}
