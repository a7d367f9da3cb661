/*
 * Turns receipts and sales reports into a single byte array for a text printer by joining
 * PrinterHelper style commands with encoded text segments. The companion encoders choose, for each
 * character, the first entry in `charsets` that can encode it, and prefix each run of characters
 * with that charset's command bytes so that mixed scripts print on one line. getRowBytes wraps
 * item names into a title column and puts the price on the first line, and getFillerBytes pads
 * between a label and its value. getReceiptBytes and getReportBytes unpack the print data and pass
 * it to getReceipt and getReport. Those two append sections from top to bottom, so the order of
 * the appends is the order of the output.
 */
package com.dradalix.android.utility.printer

import android.content.Context
import com.dradalix.android.R
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.PayLogInvoiceStatus
import com.dradalix.android.model.local.Header
import com.dradalix.android.model.local.History
import com.dradalix.android.model.local.HistoryDeal
import com.dradalix.android.model.local.HistoryRow
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.Report
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.OrderContextLabel
import com.dradalix.android.utility.PriceHelper

/**
 * Holds only a Context, which is used to resolve string resources and display names. All layout
 * state lives in locals, so a call never depends on an earlier one.
 */
class PrintTextStrategy(private val context: Context) : IPrintStrategy {

    companion object {
        /**
         * List order is priority: a character that both charsets can encode goes to
         * GeneralCharset, so ChineseCharset is used only for characters the first cannot encode.
         */
        private val charsets = listOf(GeneralCharset(), ChineseCharset())

        /**
         * For text expected to fit the general charset: one command prefix and the whole string
         * encoded at once, with no switching per character.
         */
        fun getSimpleTextBytes(text: String) = GeneralCharset().let { it.commandByte + text.toByteArray(it.charset) }

        /**
         * Splits text into runs of consecutive characters that share the chosen charset and emits
         * each run as that charset's command bytes followed by the run encoded in it. Example:
         * "Ab中" yields the initial general command, then the general command plus "Ab" when the
         * switch is seen, then the Chinese command plus "中" in the final flush. Empty text still
         * yields the leading general command.
         */
        fun getComplexTextBytes(
            text: String
        ): ByteArray {

            var bytes = charsets.first().commandByte

            val builder = StringBuilder()
            var currentCharset = charsets.first()

            // A character that no charset can encode matches nothing in the inner loop and is left
            // out of the output.
            for (char in text) {

                for (charset in charsets) {
                    if (charset.canEncode(char)
                    ) {
                        if (currentCharset == charset) {
                            builder.append(char)
                        } else {
                            // 한자랑 alphabet이랑 섞여있네... bytes codeset을 바꿔야 하는구나!
                            // 이전 것 bytes에 넣고 builder 초기화
                            if (builder.isNotEmpty()) {
                                // The run is empty here only when the very first character needs a
                                // non-general charset; otherwise the finished run is written in
                                // its own charset before switching.
                                bytes += currentCharset.commandByte + currentCharset.charset.let {
                                    builder.toString().toByteArray(it)
                                }
                            }
                            builder.clear()
                            builder.append(char.toString())
                            currentCharset = charset
                        }
                        // The break stops a character from being appended once for each charset
                        // that can encode it.
                        break
                    }
                }
            }

            // The last run is never flushed inside the loop, so it is written here.
            if (builder.isNotEmpty()) {
                bytes += currentCharset.commandByte + currentCharset.charset.let {
                    builder.toString().toByteArray(it)
                }
            }

            return bytes
        }

        /**
         * Lays out one item line: the count in a 4-column field, the title wrapped within
         * titleLength columns, and the price right after the padded first title line. Continuation
         * lines are indented 4 spaces so they start under the title. Example at 32 columns with
         * price "12.50": countStr is "2   ", priceStr is " 12.50" (6), so titleLength is 32 - 4 -
         * 6 = 22.
         */
        fun getRowBytes(
            count: Int,
            title: String,
            price: String
        ): ByteArray {

            // padEnd never truncates, so a count of five or more digits widens the field and
            // shrinks titleLength to match.
            val countStr = count.toString().padEnd(4, ' ')
            val priceStr = " $price"
            // coerceAtLeast(1) keeps the title column positive when a long price leaves no room.
            val titleLength =
                (PrinterHelper.printerSize.printerNbrCharactersPerLine - countStr.length - priceStr.length)
                    .coerceAtLeast(1)
            val builder = StringBuilder()
            // Columns used on the current title line, counted as each charset's `length` per
            // character, so wide characters take more columns. It is not reset on a charset
            // switch, because switches happen mid-line.
            var length = 0

            var currentCharset = charsets.first()

            var bytes = currentCharset.commandByte + countStr.toByteArray(currentCharset.charset)

            // Set once the price has been appended, so the price appears only on the first title
            // line, whatever causes the first break.
            var wasPrinted = false

            // pads the first title line up to the price column and appends the price
            fun fillLine() {

                // Pads by the columns left on the current line. With length 10 and titleLength 22
                // this adds 12 spaces, so count, title and price together fill the 32 columns.
                builder.append(
                    "".padEnd(
                        (titleLength - length).coerceAtLeast(0),
                        ' '
                    )
                )
                builder.append(priceStr)

                wasPrinted = true
            }

            for (char in title) {

                // An explicit newline ends the line and is not counted as a column.
                if (char == '\n') {

                    if (!wasPrinted) fillLine()

                    builder.append("\n")
                    length = 0
                } else {

                    for (charset in charsets) {
                        if (charset.canEncode(char)
                        ) {
                            // 한자랑 alphabet이랑 섞여있네... bytes codeset을 바꿔야 하는구나!
                            // 이전 것 bytes에 넣고 builder 초기화
                            if (currentCharset != charset) {

                                if (builder.isNotEmpty()) {

                                    bytes += currentCharset.commandByte + currentCharset.charset.let {

                                        // Line breaks become a newline plus 4 spaces when a
                                        // segment is flushed, matching the width of the count
                                        // field.
                                        builder.toString().replace("\n", "\n    ").toByteArray(it)
                                    }
                                }
                                builder.clear()
                                currentCharset = charset
                            }

                            // Wraps before the character that would overflow; on the first wrap,
                            // this is where the price is placed.
                            if (length + charset.length > titleLength) {

                                if (!wasPrinted) fillLine()

                                builder.append("\n")
                                length = 0
                            }

                            builder.append(char)
                            length += charset.length

                            break
                        }
                    }
                }
            }

            // Titles that never wrapped or broke get their padding and price here; an empty title
            // pads all titleLength columns.
            if (!wasPrinted) fillLine()

            if (builder.isNotEmpty()) {
                // The same indenting replace as in the loop, applied to the final segment.
                bytes += currentCharset.commandByte + currentCharset.charset.let {

                    builder.toString().replace("\n", "\n    ").toByteArray(it)
                }
            }

            return bytes
        }

        /**
         * Fills the space between a label of `start` columns and a value of `end` columns with
         * `fill`. With no arguments it produces a full-width rule. Example: 32 columns, start 12,
         * end 3 gives 17 spaces. Big text halves the column count. A negative result is clamped to
         * zero.
         */
        fun getFillerBytes(
            fill: Char = ' ',
            start: Int = 0,
            end: Int = 0,
            size: PrinterHelper.TextSize = PrinterHelper.TextSize.Normal
        ): ByteArray {

            // Integer division: 33 columns in Big size give 16 usable columns.
            val printerCharactersPerLine = when (size) {
                PrinterHelper.TextSize.Normal -> {
                    PrinterHelper.printerSize.printerNbrCharactersPerLine
                }
                PrinterHelper.TextSize.Big -> {
                    PrinterHelper.printerSize.printerNbrCharactersPerLine / 2
                }
            }

            return getSimpleTextBytes("".padEnd((printerCharactersPerLine - start - end).coerceAtLeast(0), fill))
        }
    }

    /**
     * Unpacks ReceiptData and passes it to getReceipt.
     */
    override fun getReceiptBytes(
        receipt: Print.ReceiptData
    ): ByteArray {

        return getReceipt(
            order = receipt.order,
            history = receipt.history
        )
    }

    /**
     * Unpacks ReportData and passes it to getReport.
     */
    override fun getReportBytes(
        report: Print.ReportData
    ): ByteArray {

        return getReport(
            orderType = report.orderType,
            paymentType = report.paymentType,
            from = report.from,
            to = report.to,
            report = report.report
        )
    }

    /**
     * Builds the sales report: a big bold title, then the filter values (order type, payment type,
     * date range) one per line. A dashed rule follows, then the paid order count and paid amount
     * in bold with their values pushed to the right edge, and finally the print time, centered.
     */
    private fun getReport(
        orderType: String,
        paymentType: String,
        from: String,
        to: String,
        report: Report
    ): ByteArray {

        var bytes = ByteArray(0)

        // Each block sends its style before its text; the plain lines that follow use
        // getTextStyle's default arguments.
        bytes += PrinterHelper.getTextStyle(
            align = PrinterHelper.TextAlignment.Center,
            weight = PrinterHelper.TextWeight.Bold,
            size = PrinterHelper.TextSize.Big
        )
        bytes += getSimpleTextBytes(context.getString(R.string.label_report)) + PrinterHelper.getNewLine(2)

        bytes += PrinterHelper.getTextStyle()
        bytes += getSimpleTextBytes(
            context.getString(
                R.string.report_order_type,
                orderType
            )
        ) + PrinterHelper.getNewLine()
        bytes += getSimpleTextBytes(
            context.getString(
                R.string.report_payment_type,
                paymentType
            )
        ) + PrinterHelper.getNewLine()
        bytes += getSimpleTextBytes(
            context.getString(
                R.string.report_start_date,
                from
            )
        ) + PrinterHelper.getNewLine()
        bytes += getSimpleTextBytes(
            context.getString(
                R.string.report_end_date,
                to
            )
        ) + PrinterHelper.getNewLine()

        bytes += PrinterHelper.getTextStyle(PrinterHelper.TextAlignment.Center)
        bytes += getFillerBytes(fill = '-') + PrinterHelper.getNewLine()

        // 주문수
        val paidOrderCountStr = report.count_paid_orders.toString()

        bytes += PrinterHelper.getTextStyle(
            align = PrinterHelper.TextAlignment.Left,
            weight = PrinterHelper.TextWeight.Bold
        )
        // The label is formatted with an empty argument, and its width is taken as a fixed 12
        // columns (13 for the amount label) rather than measured. If the label text changes, start
        // must change too, or the value moves off the right edge.
        bytes += getSimpleTextBytes(context.getString(R.string.report_count, "")) +
                getFillerBytes(start = 12, end = paidOrderCountStr.length) +
                getSimpleTextBytes(paidOrderCountStr) + PrinterHelper.getNewLine()

        // 주문 금액
        val paidAmountStr = PriceHelper.formatPrice(
            report.total_paid_amount,
            true
        )
        bytes += getSimpleTextBytes(context.getString(R.string.report_amount, "")) +
                getFillerBytes(start = 13, end = paidAmountStr.length) +
                getSimpleTextBytes(paidAmountStr) + PrinterHelper.getNewLine()

        bytes += PrinterHelper.getNewLine()

        bytes += PrinterHelper.getTextStyle(PrinterHelper.TextAlignment.Center)
        // Prints the current time from DatetimeHelper, not a field of the report.
        bytes += getSimpleTextBytes(DatetimeHelper.formatDatetime(DatetimeHelper.getDatetime())) +
                PrinterHelper.getNewLine(1)

        return bytes
    }

    /**
     * Builds the customer receipt in this order: branch name, address and phone, order reference,
     * item table, totals (complete histories only), payment and refund lines, a customer block
     * chosen by order type, order type with table, then order time and print time. Branch,
     * customer and item names are encoded with getComplexTextBytes so that characters outside the
     * general charset still print.
     */
    private fun getReceipt(
        order: Order,
        history: History
    ): ByteArray {

        var bytes = ByteArray(0)

        bytes += PrinterHelper.getTextStyle(
            align = PrinterHelper.TextAlignment.Center,
            weight = PrinterHelper.TextWeight.Bold,
            size = PrinterHelper.TextSize.Big
        )

        bytes += getComplexTextBytes(BranchModule.branch.partner_name) + PrinterHelper.getNewLine(2)

        // The phone is printed only when the address is also present, so a blank address drops
        // both. The "\n" puts the phone on its own line within one text block.
        val address =
            if (!BranchModule.branch.address.isNullOrBlank()) {

                context.getString(R.string.receipt_address, BranchModule.branch.address + "\n") +
                        if (!BranchModule.branch.tel.isBlank()) {

                            context.getString(R.string.receipt_tel, BranchModule.branch.tel)
                        } else ""

            } else ""

        bytes += PrinterHelper.getTextStyle()
        bytes += getComplexTextBytes(address) + PrinterHelper.getNewLine(2)

        // A complete history prints only the right-aligned order reference; otherwise the history
        // title is printed above the reference, left-aligned.
        if (history.isComplete) {

            // style align = right

            bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Right)

            bytes += getComplexTextBytes(
                context.getString(
                    R.string.receipt_order_reference,
                    OrderContextLabel.order(
                        order.daily_count,
                        order.id.toString(),
                        null,
                        true
                    )
                )
            ) + PrinterHelper.getNewLine()

        } else {

            // style align = left

            bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Left)

            bytes += getComplexTextBytes(history.title) + PrinterHelper.getNewLine()

            bytes += getComplexTextBytes(
                context.getString(
                    R.string.receipt_order_reference,
                    OrderContextLabel.order(
                        order.daily_count,
                        order.id.toString(),
                        null,
                        true
                    )
                )
            ) + PrinterHelper.getNewLine()
        }

        bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Center)
        bytes += getFillerBytes(fill = '=') + PrinterHelper.getNewLine()

        // style align = left
        bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Left)

        // Column header: the combined label is taken as 13 columns and the unit price label as 10.
        // The unit price label sits at the right edge only while these widths match the resource
        // text.
        bytes += getSimpleTextBytes(context.getString(R.string.label_count_print) + " " + context.getString(R.string.title_item_name)) +
                getFillerBytes(start = 13, end = 10) +
                getSimpleTextBytes(context.getString(R.string.title_unit_price)) + PrinterHelper.getNewLine()

        // row
        bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Center) // for text div
        bytes += getFillerBytes(fill = '-') + PrinterHelper.getNewLine()

        // Stays false until the first Header has printed, so a dashed divider goes between item
        // groups but not directly under the header rule.
        var displayDiv = false

        history.rows.forEachIndexed { index, row ->

            when (row) {

                is Header -> {

                    if (displayDiv) {

                        bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Center)
                        bytes += getFillerBytes(fill = '-') + PrinterHelper.getNewLine()
                    }

                    bytes += PrinterHelper.getTextStyle(
                        align = PrinterHelper.TextAlignment.Left,
                        weight = PrinterHelper.TextWeight.Bold
                    )
                    bytes += getComplexTextBytes(row.title) + PrinterHelper.getNewLine()

                    displayDiv = true
                }

                is HistoryRow -> {
                    val historyRow = row.orderRow

                    bytes += PrinterHelper.getTextStyle()

                    bytes += getRowBytes(
                        historyRow.count,
                        historyRow.getPrintableName(context),
                        PriceHelper.formatPrice(historyRow.unitPrice, false)
                    ) + PrinterHelper.getNewLine()
                }

                is HistoryDeal -> {
                    // first() throws on an empty orderRows list, so a HistoryDeal must hold at
                    // least one row. The group, comment and price all come from that first row.
                    val firstOrderRow = row.orderRows.first()

                    bytes += PrinterHelper.getTextStyle()

                    // The deal title holds the group, then the items label followed by each row's
                    // fullName one per line, then the first row's comment if it has one.
                    // getRowBytes turns each of these newlines into an indented continuation line.
                    val itemName = buildString {
                        append(firstOrderRow.group).append("\n")
                        append(context.getString(R.string.label_items)).append(" ")
                        append(row.orderRows.joinToString("\n") { it.fullName })
                        if (!firstOrderRow.comment.isNullOrBlank()) {
                            append("\n")
                            append(
                                context.getString(
                                    R.string.message,
                                    firstOrderRow.comment
                                )
                            )
                        }
                    }
                    // A deal always prints with count 1 and the first row's unit price, not a sum
                    // over its rows.
                    bytes += getRowBytes(
                        count = 1,
                        title = itemName,
                        price = PriceHelper.formatPrice(firstOrderRow.unitPrice, false)
                    ) + PrinterHelper.getNewLine()
                }
            }

            // A blank line goes between rows but not after the last, so the next rule sits
            // directly under the final item.
            if (index != history.rows.size - 1) {

                bytes += PrinterHelper.getNewLine()
            }
        }

        // The price breakdown is printed only for complete histories; incomplete ones go straight
        // to the closing rule.
        if (history.isComplete) {

            bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Center)
            bytes += getFillerBytes(fill = '-') + PrinterHelper.getNewLine()

            bytes += PrinterHelper.getTextStyle(
                align = PrinterHelper.TextAlignment.Left,
                weight = PrinterHelper.TextWeight.Bold
            )

            // 배달비
            if (order.order_type == OrderType.Delivery) {

                val deliveryPriceStr = PriceHelper.formatPrice(order.deliveryPrice, true)

                // As in the report, each start is a fixed label width, and end adds 1 so one
                // column stays free at the right edge. Example at 32 columns: a subtotal of
                // "12.50" (5) gives 32 - 9 - 6 = 17 spaces.
                bytes += getSimpleTextBytes(context.getString(R.string.delivery_price, "")) +
                        getFillerBytes(start = 16, end = deliveryPriceStr.length + 1) +
                        getSimpleTextBytes(deliveryPriceStr) + PrinterHelper.getNewLine()
            }

            // 소계
            val subtotalPriceStr = PriceHelper.formatPrice(order.subtotalPrice, true)

            bytes += getSimpleTextBytes(context.getString(R.string.subtotal_price, "")) +
                    getFillerBytes(start = 9, end = subtotalPriceStr.length + 1) +
                    getSimpleTextBytes(subtotalPriceStr) + PrinterHelper.getNewLine()

            // 할인
            if (order.hasDiscount()) {

                val discountPriceStr = PriceHelper.formatPrice(order.discountPrice, true)

                bytes += getSimpleTextBytes(context.getString(R.string.discount_price, "")) +
                        getFillerBytes(start = 9, end = discountPriceStr.length + 1) +
                        getSimpleTextBytes(discountPriceStr) + PrinterHelper.getNewLine()

            }

            // 서비스
            if (order.hasServiceCharge()) {

                val servicePriceStr = PriceHelper.formatPrice(order.servicePrice, true)

                bytes += getSimpleTextBytes(context.getString(R.string.service_price, "")) +
                        getFillerBytes(start = 15, end = servicePriceStr.length + 1) +
                        getSimpleTextBytes(servicePriceStr) + PrinterHelper.getNewLine()
            }

            bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Center)
            bytes += getFillerBytes(fill = '-') + PrinterHelper.getNewLine()

            bytes += PrinterHelper.getTextStyle(
                align = PrinterHelper.TextAlignment.Left,
                weight = PrinterHelper.TextWeight.Bold,
                size = PrinterHelper.TextSize.Big
            )

            // 총계
            val totalPriceStr = PriceHelper.formatPrice(order.totalPrice, true)

            // The total prints in Big size, so its filler is computed against half the columns. At
            // 32 columns with a total of "12.50", that gives 16 - 6 - 6 = 4 spaces.
            bytes += getSimpleTextBytes(context.getString(R.string.total_price, "")) +
                    getFillerBytes(
                        start = 6,
                        end = totalPriceStr.length + 1,
                        size = PrinterHelper.TextSize.Big
                    ) +
                    getSimpleTextBytes(totalPriceStr) + PrinterHelper.getNewLine()
        }

        bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Center)
        bytes += getFillerBytes(fill = '=') + PrinterHelper.getNewLine()

        // 주문 정보

        if (!order.description.isNullOrBlank()) {

            bytes += PrinterHelper.getTextStyle()

            bytes += getComplexTextBytes(
                context.getString(
                    R.string.message,
                    order.description
                )
            ) + PrinterHelper.getNewLine()
        }

        // Only COMPLETED and REFUND payments are listed, each with its amount and pay method
        // display name, joined with " + ". When none remain, takeIf yields null and the paid line
        // is skipped.
        val paidPriceStr = order.payments
            .filter {
                it.invoice_status == PayLogInvoiceStatus.COMPLETED ||
                        it.invoice_status == PayLogInvoiceStatus.REFUND
            }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(" + ") {
                PriceHelper.formatPrice(it.amount, true) + " (${it.pay_method.toDisplayName(context)})"
            }

        if (paidPriceStr != null) {

            bytes += PrinterHelper.getTextStyle()

            bytes += getSimpleTextBytes(
                context.getString(
                    R.string.paid_price,
                    paidPriceStr
                )
            ) + PrinterHelper.getNewLine()
        }

        // Refund amounts alone, joined with " + "; the line is printed only when refunds exist.
        if (order.refunds.isNotEmpty()) {

            bytes += PrinterHelper.getTextStyle()

            val refundPriceStr = order.refunds
                .joinToString(" + ") {
                    PriceHelper.formatPrice(it.amount, true)
                }

            bytes += getSimpleTextBytes(
                context.getString(
                    R.string.refund_price,
                    refundPriceStr
                )
            ) + PrinterHelper.getNewLine()
        }

        // customer
        when (order.order_type) {
            // Eat-in orders print no customer block; their table appears in the order type line
            // below.
            OrderType.EatIn -> {

                // skip
            }
            // Take-out always prints a customer line, using the guest label when there is no
            // customer info; the mobile line needs customer info.
            OrderType.TakeOut -> {

                bytes += PrinterHelper.getTextStyle()

                bytes += getComplexTextBytes(
                    context.getString(R.string.label_customer) +
                            (order.customer_info?.fullName ?: context.getString(R.string.guest_customer))
                ) + PrinterHelper.getNewLine()

                order.customer_info?.let { customer_info ->

                    bytes += getComplexTextBytes(
                        context.getString(R.string.receipt_mobile, customer_info.mobile)
                    ) + PrinterHelper.getNewLine()
                }

                bytes += getSimpleTextBytes(order.getPrintableDeliveryDate(context)) + PrinterHelper.getNewLine()
            }
            // Name and mobile print only with customer info, and address and postcode only when
            // that info has an address; the delivery date prints in every case.
            OrderType.Delivery -> {
                bytes += PrinterHelper.getTextStyle()

                order.customer_info?.let { customer_info ->

                    bytes += getComplexTextBytes(
                        context.getString(R.string.label_customer) +
                                customer_info.fullName
                    ) + PrinterHelper.getNewLine()

                    bytes += getComplexTextBytes(
                        context.getString(R.string.receipt_mobile, customer_info.mobile)
                    ) + PrinterHelper.getNewLine()
                }

                order.customer_info?.address?.let { address ->

                    bytes += getComplexTextBytes(
                        context.getString(
                            R.string.receipt_address,
                            address.fullAddress
                        )
                    ) + PrinterHelper.getNewLine()

                    bytes += getComplexTextBytes(
                        context.getString(R.string.receipt_postcode, address.postal_code)
                    ) + PrinterHelper.getNewLine()
                }

                bytes += getSimpleTextBytes(order.getPrintableDeliveryDate(context)) + PrinterHelper.getNewLine()
            }
        }

        bytes += PrinterHelper.getNewLine()

        // Only eat-in orders add the table name after the order type title.
        val orderTypeAndTable = context.getString(order.order_type.toTitleId()) +
                if (order.order_type == OrderType.EatIn) ": ${context.getString(R.string.table, order.tableName)}" else ""

        bytes += PrinterHelper.getTextStyle(
            align = PrinterHelper.TextAlignment.Center,
            weight = PrinterHelper.TextWeight.Bold
        )

        bytes += getSimpleTextBytes(orderTypeAndTable) + PrinterHelper.getNewLine(2)

        // ifBlank { null } skips the ordered-at line when created_at formats to a blank string.
        DatetimeHelper.formatDatetime(order.created_at).ifBlank { null }?.let {

            bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Center)

            bytes += getComplexTextBytes(
                context.getString(R.string.receipt_ordered_at, it)
            ) + PrinterHelper.getNewLine()
        }

        // The receipt ends with the current time, not a time stored on the order.
        bytes += PrinterHelper.getTextStyle(align = PrinterHelper.TextAlignment.Center)
        bytes += getComplexTextBytes(
            context.getString(
                R.string.receipt_printed_at,
                DatetimeHelper.formatDatetime(DatetimeHelper.getDatetime())
            )
        ) + PrinterHelper.getNewLine(1)

        return bytes
    }
}
