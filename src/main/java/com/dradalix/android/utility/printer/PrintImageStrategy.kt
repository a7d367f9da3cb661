/*
 * Renders receipts and sales reports as black-on-white bitmaps 720 px wide, then turns them into
 * ESC/POS raster image bytes. The two public methods draw through getReceipt or getReport, which
 * lay out text with drawText and drawMoneyRow and advance a running yPos by each returned height.
 * They then pass the bitmap to getImageBytes and append a paper feed. All drawing shares one
 * mutable TextPaint whose size and typeface are set before each block. Receipts are drawn twice:
 * once to measure and once at exactly the measured height. Reports draw onto a fixed canvas and
 * are then cropped.
 */
package com.dradalix.android.utility.printer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import com.dantsu.escposprinter.EscPosPrinterCommands
import com.dantsu.escposprinter.textparser.PrinterTextParserImg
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
import com.dradalix.android.utility.LocaleHelper
import com.dradalix.android.utility.PriceHelper
import java.io.ByteArrayOutputStream
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Holds the Context only for string and font lookups. Each render path sets the paint's size and
 * typeface before its first text, so nothing from an earlier print job leaks into the layout.
 */
class PrintImageStrategy(private val context: Context) : IPrintStrategy {

    /**
     * strokeWidth 4 makes every separator drawn with canvas.drawLine 4 px thick. Text keeps the
     * default fill style, so the stroke width does not change glyphs.
     */
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 4f
    }

    /**
     * Fonts are resolved once when the strategy is built. The nullable type matches
     * ResourcesCompat.getFont, and a null typeface on the paint leaves text in the platform
     * default.
     */
    private val headerFont: Typeface? = ResourcesCompat.getFont(context, R.font.dejavu_bold)
    private val normalFont: Typeface? = ResourcesCompat.getFont(context, R.font.dejavu_bold)

    /**
     * Synchronized because rendering mutates the shared paint's textSize and typeface. Two
     * overlapping calls on one instance would otherwise change each other's sizes mid-layout.
     * getReportBytes locks the same instance monitor.
     */
    @Synchronized
    override fun getReceiptBytes(receipt: Print.ReceiptData): ByteArray {
        // Rendered outside the try, because a failing getReceipt has already recycled its own
        // bitmaps and leaves nothing here to release.
        val bitmap = getReceipt(receipt.order, receipt.history)
        return try {
            getImageBytes(bitmap) + PrinterHelper.getFeedPaper(20f)
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError while scaling, slicing or concatenating raster bytes is reported
            // as IllegalArgumentException. This is the same type getReceipt throws for oversized
            // receipts.
            throw IllegalArgumentException("Receipt is too large to encode safely", e)
        } finally {
            // The rendered bitmap is owned here. getImageBytes recycles only its own scaled copy
            // and slices, never the image it is given.
            bitmap.recycle()
        }
    }

    /**
     * Same flow as getReceiptBytes, except that an OutOfMemoryError from encoding propagates
     * unchanged. The report bitmap is still recycled in finally.
     */
    @Synchronized
    override fun getReportBytes(report: Print.ReportData): ByteArray {
        val bitmap = getReport(
            orderType = report.orderType,
            paymentType = report.paymentType,
            from = report.from,
            to = report.to,
            reportData = report.report
        )
        return try {
            getImageBytes(bitmap) + PrinterHelper.getFeedPaper(20f)
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * Draws on a fixed 720 × 2048 ARGB_8888 canvas (720 * 2048 * 4 = 5,898,240 bytes), then copies
     * only the rows used. From top to bottom it stacks the title, four meta lines, a rule, the
     * paid count and amount rows, and the current date and time.
     */
    private fun getReport(orderType: String, paymentType: String, from: String, to: String, reportData: Report): Bitmap {
        val width = 720
        val height = 2048

        val receipt = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(receipt)
        try {
            canvas.drawColor(Color.WHITE)

            var yPos = 0f

            // 1. Header
            paint.textSize = 68f
            paint.typeface = headerFont
            // drawText returns the wrapped text's pixel height, and the added constant is the gap
            // below it. Together they keep yPos at the top of the next free row.
            yPos += drawText(
                canvas,
                context.getString(R.string.report),
                0f,
                yPos,
                Layout.Alignment.ALIGN_CENTER,
                canvas.width,
                paint
            ) + 30
            paint.textSize = 32f
            paint.typeface = normalFont

            // 2. Meta Info
            yPos += drawText(
                canvas,
                context.getString(R.string.report_order_type, orderType),
                0f,
                yPos,
                Layout.Alignment.ALIGN_NORMAL,
                canvas.width,
                paint
            ) + 15
            yPos += drawText(
                canvas,
                context.getString(R.string.report_payment_type, paymentType),
                0f,
                yPos,
                Layout.Alignment.ALIGN_NORMAL,
                canvas.width,
                paint
            ) + 15
            yPos += drawText(
                canvas,
                context.getString(R.string.report_start_date, from),
                0f,
                yPos,
                Layout.Alignment.ALIGN_NORMAL,
                canvas.width,
                paint
            ) + 15
            yPos += drawText(
                canvas,
                context.getString(R.string.report_end_date, to),
                0f,
                yPos,
                Layout.Alignment.ALIGN_NORMAL,
                canvas.width,
                paint
            ) + 30
            // The rule sits at the current yPos with the paint's 4 px stroke, and 30 px are
            // skipped before the summary.
            canvas.drawLine(0f, yPos, canvas.width.toFloat(), yPos, paint)
            yPos += 30

            // 4. Summary Rows
            paint.textSize = 46f
            paint.typeface = headerFont

            // True when LocaleHelper reports ALIGN_NORMAL as its right alignment. drawMoneyRow
            // then puts the amount on the left and the label on the right.
            val rtl = LocaleHelper.getLayoutRightAlignment() == Layout.Alignment.ALIGN_NORMAL
            // An empty format argument makes the resource yield only the label text. The value is
            // drawn separately in its own column.
            val labelCount = context.getString(R.string.report_count, "")
            // U+2066 LEFT-TO-RIGHT ISOLATE and U+2069 POP DIRECTIONAL ISOLATE keep the grouped
            // number in left-to-right order inside right-to-left text. NumberFormat applies the
            // default locale's grouping, e.g. 12345 becomes 12,345 in English.
            yPos += drawMoneyRow(
                canvas = canvas,
                label = labelCount,
                amount = "\u2066" +
                        NumberFormat.getIntegerInstance(Locale.getDefault()).format(reportData.count_paid_orders) +
                        "\u2069",
                y = yPos,
                alignRight = rtl,
                sourcePaint = paint
            ) + 15

            val labelAmount = context.getString(R.string.report_amount, "")
            yPos += drawMoneyRow(
                canvas = canvas,
                label = labelAmount,
                amount = PriceHelper.formatPrice(reportData.total_paid_amount, true),
                y = yPos,
                alignRight = rtl,
                sourcePaint = paint
            ) + 30

            // 5. Footer
            paint.textSize = 24f
            paint.typeface = normalFont
            yPos += drawText(
                canvas,
                DatetimeHelper.formatDatetime(DatetimeHelper.getDatetime()),
                0f,
                yPos,
                Layout.Alignment.ALIGN_CENTER,
                canvas.width,
                paint
            )

            // Crops to the height used; toInt truncates, so yPos 612.7 gives a 612 px tall copy.
            // The source is mutable, so createBitmap returns a new bitmap that survives recycling
            // the source.
            return Bitmap.createBitmap(receipt, 0, 0, width, yPos.toInt())
        } finally {
            // Runs after the cropped copy exists, so it frees only the 2048 px canvas. The copy
            // goes back to getReportBytes, which recycles it.
            receipt.recycle()
        }
    }

    /**
     * Starts the measuring pass: a null renderHeight selects the 1 px bitmap. The print time is
     * formatted once here so both passes print the identical string.
     */
    private fun getReceipt(order: Order, history: History): Bitmap {
        return getReceipt(
            order = order,
            history = history,
            renderHeight = null,
            printedAt = DatetimeHelper.formatDatetime(DatetimeHelper.getDatetime())
        )
    }

    /**
     * With renderHeight null it draws onto a 720 × 1 bitmap, where drawing below the first row
     * lands outside the bitmap, so only yPos accumulates; it then calls itself with the measured
     * height. With renderHeight set it draws for real and returns that bitmap to the caller. Both
     * passes must issue the same drawText calls with the same inputs, or the measured height no
     * longer fits.
     */
    private fun getReceipt(
        order: Order,
        history: History,
        renderHeight: Int?,
        printedAt: String
    ): Bitmap {
        val width = 720
        val bitmap = try {
            // Height 1 is used because createBitmap rejects a zero height. An allocation failure
            // here is reported as IllegalArgumentException, the same type as the size-limit check.
            Bitmap.createBitmap(width, renderHeight ?: 1, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            throw IllegalArgumentException("Receipt is too large to render safely", e)
        }
        try {
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val canvasWidth = canvas.width.toFloat()
        var yPos = 0f
        var textHeight: Int
        var rowHeight = 0

        // Business Name
        paint.textSize = 68f
        paint.typeface = headerFont
        textHeight = drawText(
            canvas,
            BranchModule.branch.partner_name,
            0f,
            yPos,
            Layout.Alignment.ALIGN_CENTER,
            canvas.width,
            paint
        )
        yPos += textHeight + 20
        paint.textSize = 32f
        paint.typeface = normalFont

        // Address + Tel
        val addressAndTel = if (BranchModule.branch.address.isNullOrBlank()) {
            ""
        } else {
            // Address and telephone print only when an address exists. The newline after the
            // address puts the telephone on its own line, and a blank telephone is omitted.
            context.getString(R.string.receipt_address, "${BranchModule.branch.address}\n") +
                    if (BranchModule.branch.tel.isBlank()) {
                        ""
                    } else {
                        context.getString(R.string.receipt_tel, BranchModule.branch.tel)
                    }
        }
        // Empty addressAndTel makes drawText return 0 without drawing, but the 30 px gap below is
        // still added.
        textHeight = drawText(
            canvas,
            addressAndTel,
            0f,
            yPos,
            Layout.Alignment.ALIGN_NORMAL,
            canvas.width,
            paint
        )
        yPos += textHeight + 30

        // Order History Header
        if (history.isComplete.not()) {
            // Incomplete histories print their title above the order reference. Complete ones skip
            // it and get the totals block further down.
            textHeight = drawText(
                canvas,
                history.title,
                0f,
                yPos,
                LocaleHelper.getLayoutLeftAlignment(),
                canvas.width,
                paint
            )
            yPos += textHeight + 10
        }

        // For the Persian locale each ASCII digit is shifted by the distance from '0' to '۰'
        // (U+06F0), so "12" becomes "۱۲". Other characters pass through unchanged.
        val formattedOrderReference = if (Locale.getDefault().language == "fa") {
            order.daily_count.map { char ->
                if (char in '0'..'9') char + ('۰' - '0') else char
            }.joinToString("")
        } else {
            order.daily_count
        }

        // A blank reference prints an em dash instead of an empty placeholder. The text is inset
        // 20 px on both sides (x 20, width 680).
        textHeight = drawText(
            canvas = canvas,
            text = context.getString(
                R.string.receipt_order_reference,
                formattedOrderReference.ifBlank { "—" }
            ),
            x = 20f,
            y = yPos,
            alignment = Layout.Alignment.ALIGN_CENTER,
            width = canvas.width - 40,
            paint = paint
        )
        yPos += textHeight + 10

        paint.textSize = 22f
        // The id is isolated as left-to-right with U+2066/U+2069 so right-to-left locales do not
        // reorder it.
        textHeight = drawText(
            canvas = canvas,
            text = "\u2066${order.id}\u2069",
            x = 20f,
            y = yPos,
            alignment = Layout.Alignment.ALIGN_CENTER,
            width = canvas.width - 40,
            paint = paint
        )
        yPos += textHeight + 14

        paint.textSize = 30f
        // When formatDatetime returns a blank string, the ordered-at line and its 6 px gap are
        // both skipped.
        DatetimeHelper.formatDatetime(order.created_at).takeIf { it.isNotBlank() }?.let { createdAt ->
            textHeight = drawText(
                canvas = canvas,
                text = context.getString(R.string.receipt_ordered_at, createdAt),
                x = 0f,
                y = yPos,
                alignment = Layout.Alignment.ALIGN_CENTER,
                width = canvas.width,
                paint = paint
            )
            yPos += textHeight + 6
        }

        textHeight = drawText(
            canvas = canvas,
            text = context.getString(R.string.receipt_printed_at, printedAt),
            x = 0f,
            y = yPos,
            alignment = Layout.Alignment.ALIGN_CENTER,
            width = canvas.width,
            paint = paint
        )
        yPos += textHeight + 24

        paint.textSize = 24f
        textHeight = drawText(
            canvas = canvas,
            text = context.getString(
                R.string.receipt_amount_unit,
                BranchModule.branch.displayCurrencyName
            ),
            x = 20f,
            y = yPos,
            alignment = Layout.Alignment.ALIGN_CENTER,
            width = canvas.width - 40,
            paint = paint
        )
        yPos += textHeight + 18
        paint.textSize = 30f
        paint.typeface = normalFont

        // items header
        canvas.drawLine(0f, yPos, canvasWidth, yPos, paint)
        yPos += 5
        canvas.drawLine(0f, yPos, canvasWidth, yPos, paint)
        yPos += 10
        // Decides the column mirroring for both the item table and the totals rows.
        val rtl = LocaleHelper.getLayoutRightAlignment() == Layout.Alignment.ALIGN_NORMAL
        // Left-to-right columns are name 20–340, count 350–460 and unit price 470–700. Mirrored,
        // they are unit price 20–200, count 225–335 and name 380–700. The header and every item
        // row reuse these values, so any change must keep the columns from overlapping.
        val unitPriceX = if (rtl) 20f else 470f
        val unitPriceW = if (rtl) 180 else 230
        val countX = if (rtl) 225f else 350f
        val titleX = if (rtl) 380f else 20f
        // Unit price uses ALIGN_OPPOSITE so prices line up on the far edge of their 230 or 180 px
        // column.
        textHeight = drawText(
            canvas,
            context.getString(R.string.title_unit_price),
            unitPriceX,
            yPos,
            Layout.Alignment.ALIGN_OPPOSITE,
            unitPriceW,
            paint
        )
        // The row advances by the tallest column's height so wrapped names never overlap the
        // next row.
        rowHeight =
            max(
                textHeight,
                drawText(
                    canvas,
                    context.getString(R.string.label_count_print),
                    countX,
                    yPos,
                    Layout.Alignment.ALIGN_CENTER,
                    110,
                    paint
                )
            )
        rowHeight =
            max(
                rowHeight,
                drawText(
                    canvas,
                    context.getString(R.string.title_item_name),
                    titleX,
                    yPos,
                    Layout.Alignment.ALIGN_NORMAL,
                    320,
                    paint
                )
            )
        yPos += rowHeight + 10
        canvas.drawLine(0f, yPos, canvasWidth, yPos, paint)
        yPos += 10

        // history rows
        var isInternal = false
        // Rows are drawn in list order, each advancing yPos by its height plus a fixed gap. A row
        // matching none of the three branches draws nothing.
        for (row in history.rows) {
            when (row) {
                is Header -> {
                    // isInternal starts false, so the first Header gets no separator and every
                    // later Header is preceded by one.
                    if (isInternal) {
                        canvas.drawLine(0f, yPos, canvasWidth, yPos, paint)
                        yPos += 10
                    }
                    textHeight = drawText(
                        canvas,
                        row.title,
                        0f,
                        yPos,
                        Layout.Alignment.ALIGN_NORMAL,
                        canvas.width,
                        paint
                    )
                    yPos += textHeight + 20
                    isInternal = true
                }

                is HistoryRow -> {
                    // A one-line count beside a three-line name advances by the three-line height
                    // plus 20.
                    val r = row.orderRow
                    textHeight = drawText(
                        canvas,
                        NumberFormat.getIntegerInstance(Locale.getDefault()).format(r.count),
                        countX,
                        yPos,
                        Layout.Alignment.ALIGN_CENTER,
                        110,
                        paint
                    )
                    rowHeight =
                        max(
                            textHeight,
                            drawText(
                                canvas,
                                r.getPrintableName(context),
                                titleX,
                                yPos,
                                Layout.Alignment.ALIGN_NORMAL,
                                320,
                                paint
                            )
                        )
                    rowHeight =
                        max(
                            rowHeight,
                            drawText(
                                canvas,
                                PriceHelper.formatPrice(r.unitPrice, false),
                                unitPriceX,
                                yPos,
                                Layout.Alignment.ALIGN_OPPOSITE,
                                unitPriceW,
                                paint
                            )
                        )
                    yPos += rowHeight + 20
                }

                is HistoryDeal -> {
                    // A deal prints as one entry with count 1, using the first row's group and
                    // unit price, with every row's fullName listed on its own line. first() throws
                    // NoSuchElementException on an empty orderRows; the catch below recycles the
                    // bitmap and rethrows it.
                    val group = row.orderRows.first()
                    var groupStr = "${group.group}\n${context.getString(R.string.label_items)} ${
                        row.orderRows.joinToString("\n") {
                            it.fullName
                        }
                    }"
                    // Only the first row's comment is appended, formatted through
                    // R.string.message.
                    if (row.orderRows.first().comment.isNullOrBlank().not()) {
                        groupStr += "\n${context.getString(R.string.message, row.orderRows.first().comment)}"
                    }
                    textHeight = drawText(
                        canvas,
                        NumberFormat.getIntegerInstance(Locale.getDefault()).format(1L),
                        countX,
                        yPos,
                        Layout.Alignment.ALIGN_CENTER,
                        110,
                        paint
                    )
                    rowHeight =
                        max(
                            textHeight,
                            drawText(
                                canvas,
                                groupStr,
                                titleX,
                                yPos,
                                Layout.Alignment.ALIGN_NORMAL,
                                320,
                                paint
                            )
                        )
                    rowHeight =
                        max(
                            rowHeight,
                            drawText(
                                canvas,
                                PriceHelper.formatPrice(group.unitPrice, false),
                                unitPriceX,
                                yPos,
                                Layout.Alignment.ALIGN_OPPOSITE,
                                unitPriceW,
                                paint
                            )
                        )
                    yPos += rowHeight + 20
                }
            }
        }

        // Totals
        if (history.isComplete) {
            canvas.drawLine(0f, yPos, canvasWidth, yPos, paint)
            yPos += 30
            paint.textSize = 42f
            paint.typeface = headerFont
            // The delivery price row appears only for Delivery orders, while subtotal and total
            // always appear in a complete history.
            if (order.order_type == OrderType.Delivery) {
                textHeight = drawMoneyRow(
                    canvas = canvas,
                    label = context.getString(R.string.delivery_price, ""),
                    amount = PriceHelper.formatPrice(order.deliveryPrice, false),
                    y = yPos,
                    alignRight = rtl,
                    sourcePaint = paint
                )
                yPos += textHeight + 5
            }
            textHeight = drawMoneyRow(
                canvas = canvas,
                label = context.getString(R.string.subtotal_price, ""),
                amount = PriceHelper.formatPrice(order.subtotalPrice, false),
                y = yPos,
                alignRight = rtl,
                sourcePaint = paint
            )
            yPos += textHeight + 5
            // The discount and service rows depend on hasDiscount and hasServiceCharge. Each row
            // adds its height plus 5 px.
            if (order.hasDiscount()) {
                textHeight = drawMoneyRow(
                    canvas = canvas,
                    label = context.getString(R.string.discount_price, ""),
                    amount = PriceHelper.formatPrice(order.discountPrice, false),
                    y = yPos,
                    alignRight = rtl,
                    sourcePaint = paint
                )
                yPos += textHeight + 5
            }
            if (order.hasServiceCharge()) {
                textHeight = drawMoneyRow(
                    canvas = canvas,
                    label = context.getString(R.string.service_price, ""),
                    amount = PriceHelper.formatPrice(order.servicePrice, false),
                    y = yPos,
                    alignRight = rtl,
                    sourcePaint = paint
                )
                yPos += textHeight + 5
            }
            // The extra 15 px on top of the last row's 5 px gap separates the rule above the
            // total.
            yPos += 15
            canvas.drawLine(0f, yPos, canvasWidth, yPos, paint)
            yPos += 30
            paint.textSize = 46f
            paint.typeface = headerFont
            textHeight = drawMoneyRow(
                canvas = canvas,
                label = context.getString(R.string.total_price, ""),
                amount = PriceHelper.formatPrice(order.totalPrice, false),
                y = yPos,
                alignRight = rtl,
                sourcePaint = paint
            )
            yPos += textHeight + 15
        }

        // history footer
        canvas.drawLine(0f, yPos, canvasWidth, yPos, paint)
        // Two rules 8 px apart close the item section whether or not totals were printed.
        yPos += 8
        canvas.drawLine(0f, yPos, canvasWidth, yPos, paint)
        yPos += 30

        // Description
        paint.textSize = 32f
        paint.typeface = normalFont
        // The customer message is printed only for a non-blank description, indented 5 px.
        if (order.description.isNullOrBlank().not()) {
            textHeight = drawText(
                canvas,
                context.getString(R.string.message, order.description),
                5f,
                yPos,
                Layout.Alignment.ALIGN_NORMAL,
                canvas.width,
                paint
            )
            yPos += textHeight + 30
        }

        // Only payments with invoice_status COMPLETED or REFUND are listed. Each is formatted as
        // "amount (method)" and the entries are joined with " + ".
        val completePays = order.payments.filter {
            it.invoice_status == PayLogInvoiceStatus.COMPLETED || it.invoice_status == PayLogInvoiceStatus.REFUND
        }
        if (completePays.isNotEmpty()) {
            textHeight = drawText(
                canvas = canvas,
                context.getString(
                    R.string.paid_price,
                    completePays.joinToString(" + ") {
                        "${PriceHelper.formatPrice(it.amount, true)} (${it.pay_method.toDisplayName(context)})"
                    }
                ),
                x = 5f,
                y = yPos,
                alignment = Layout.Alignment.ALIGN_NORMAL,
                width = canvas.width,
                paint = paint
            )
            yPos += textHeight + 30
        }

        // Refund paids
        if (order.refunds.isNotEmpty()) {
            // refundTotal holds the formatted amounts joined with " + "; no arithmetic sum is
            // taken.
            val refundTotal = order.refunds.joinToString(" + ") {
                PriceHelper.formatPrice(it.amount, true)
            }
            textHeight = drawText(
                canvas = canvas,
                text = context.getString(R.string.refund_price, refundTotal),
                x = 5f,
                y = yPos,
                alignment = Layout.Alignment.ALIGN_NORMAL,
                width = canvas.width,
                paint = paint
            )
            yPos += textHeight + 30
        }

        paint.textSize = 32f
        paint.typeface = normalFont
        // Customer info
        when (order.order_type) {
            // Eat-in orders print no customer block; their table appears in the order type line
            // further down.
            OrderType.EatIn -> {}
            // Take-out always prints a customer line, falling back to the guest label when
            // customer_info is null. The mobile line is printed only when customer_info is
            // present.
            OrderType.TakeOut -> {
                textHeight = drawText(
                    canvas,
                    context.getString(R.string.label_customer) +
                            (order.customer_info?.fullName ?: context.getString(R.string.guest_customer)),
                    5f,
                    yPos,
                    Layout.Alignment.ALIGN_NORMAL,
                    canvas.width,
                    paint
                )
                // Lines in the customer block are stacked with no gap between them.
                yPos += textHeight
                order.customer_info?.let {
                    textHeight = drawText(
                        canvas,
                        context.getString(R.string.receipt_mobile, it.mobile),
                        5f,
                        yPos,
                        Layout.Alignment.ALIGN_NORMAL,
                        canvas.width,
                        paint
                    )
                    yPos += textHeight
                }
                textHeight = drawText(
                    canvas,
                    order.getPrintableDeliveryDate(context),
                    5f,
                    yPos,
                    Layout.Alignment.ALIGN_NORMAL,
                    canvas.width,
                    paint
                )
                yPos += textHeight
            }

            // Delivery prints name and mobile only with customer_info, and address and postcode
            // only when that info also has an address. The delivery date line is always printed.
            OrderType.Delivery -> {
                order.customer_info?.let {
                    textHeight = drawText(
                        canvas,
                        context.getString(R.string.label_customer) + it.fullName,
                        5f,
                        yPos,
                        Layout.Alignment.ALIGN_NORMAL,
                        canvas.width,
                        paint
                    )
                    yPos += textHeight
                    textHeight = drawText(
                        canvas,
                        context.getString(R.string.receipt_mobile, it.mobile),
                        5f,
                        yPos,
                        Layout.Alignment.ALIGN_NORMAL,
                        canvas.width,
                        paint
                    )
                    yPos += textHeight
                }
                order.customer_info?.address?.let {
                    textHeight = drawText(
                        canvas,
                        context.getString(R.string.receipt_address, it.fullAddress),
                        5f,
                        yPos,
                        Layout.Alignment.ALIGN_NORMAL,
                        canvas.width,
                        paint
                    )
                    yPos += textHeight
                    textHeight = drawText(
                        canvas,
                        context.getString(R.string.receipt_postcode, it.postal_code),
                        5f,
                        yPos,
                        Layout.Alignment.ALIGN_NORMAL,
                        canvas.width,
                        paint
                    )
                    yPos += textHeight
                }
                textHeight = drawText(
                    canvas,
                    order.getPrintableDeliveryDate(context),
                    5f,
                    yPos,
                    Layout.Alignment.ALIGN_NORMAL,
                    canvas.width,
                    paint
                )
                yPos += textHeight
            }
        }

        yPos += 40
        paint.textSize = 32f
        paint.typeface = normalFont
        // Eat-in appends ": " and the formatted table label to the order type title. Other types
        // print the title alone.
        val orderType = context.getString(order.order_type.toTitleId()) +
                if (order.order_type == OrderType.EatIn) {
                    ": " + context.getString(R.string.table, order.tableName)
                } else {
                    ""
                }
        textHeight = drawText(
            canvas,
            orderType,
            0f,
            yPos,
            Layout.Alignment.ALIGN_CENTER,
            canvas.width,
            paint
        )
        yPos += textHeight + 30

        // First pass measures the layout, second pass renders at the measured height
        val requiredHeight = yPos.toInt().coerceAtLeast(1)
        // In the second pass the bitmap was allocated at the measured height, so any overshoot
        // means the passes laid out differently. error throws IllegalStateException, and the
        // Throwable catch recycles the bitmap before rethrowing.
        if (renderHeight != null) {
            if (requiredHeight > renderHeight) {
                error("Receipt layout exceeded its measured height")
            }
            // Returned unrecycled; it passes through the measuring pass to getReceiptBytes, which
            // owns it.
            return bitmap
        }
        // The limit is checked before the full-height bitmap is allocated. At 11,000 px that
        // bitmap alone would need 720 * 11,000 * 4 = 31,680,000 bytes. Exceptions from the nested
        // pass reach the catch blocks below, which also recycle the 1 px bitmap.
        if (requiredHeight > MAX_RECEIPT_HEIGHT) {
            throw IllegalArgumentException("Receipt exceeds the ${MAX_RECEIPT_HEIGHT}px render limit")
        }
        // The second pass redraws at exactly the measured height. It gets the same printedAt,
        // so the printed time cannot change between passes and push the layout past that height.
        // The 1 px measuring bitmap is recycled only after the second pass returns.
        return getReceipt(
            order = order,
            history = history,
            renderHeight = requiredHeight,
            printedAt = printedAt
        ).also { bitmap.recycle() }
        } catch (e: OutOfMemoryError) {
            // An out-of-memory error in this pass becomes IllegalArgumentException after this
            // pass's bitmap is recycled.
            bitmap.recycle()
            throw IllegalArgumentException("Receipt is too large to render safely", e)
        } catch (error: Throwable) {
            // Any other failure recycles this pass's bitmap and propagates unchanged, including
            // the size checks above and exceptions rethrown from the nested pass.
            bitmap.recycle()
            throw error
        }
    }

    /**
     * Draws a label and an amount side by side at y and returns the taller of the two heights. The
     * label uses sourcePaint, while the amount uses a private copy that may shrink, so the
     * caller's paint size is unchanged.
     */
    private fun drawMoneyRow(
        canvas: Canvas,
        label: String,
        amount: String,
        y: Float,
        alignRight: Boolean,
        sourcePaint: TextPaint
    ): Int {
        // Left-to-right, the label spans 20–290 and the amount 310–700, right-aligned. alignRight
        // swaps them: the amount spans 20–410 and the label 430–700.
        val amountX = if (alignRight) 20f else 310f
        val labelX = if (alignRight) 430f else 20f

        val amountPaint = TextPaint(sourcePaint).apply {
            val amountWidth = measureText(amount)
            val maxWidth = 390f
            if (amountWidth > maxWidth) {
                // Shrinks the text proportionally to fit one 390 px line: textSize 46 and a
                // measured width of 520 give 46 * 390 / 520 = 34.5. A result below 24 is held at
                // 24, and StaticLayout then wraps the amount.
                textSize = (textSize * maxWidth / amountWidth).coerceAtLeast(24f)
            }
        }

        return maxOf(
                drawText(
                    canvas = canvas,
                    text = label,
                    x = labelX,
                    y = y,
                    alignment = Layout.Alignment.ALIGN_NORMAL,
                    width = 270,
                    paint = sourcePaint
                ),
                drawText(
                    canvas = canvas,
                    text = amount,
                    x = amountX,
                    y = y,
                    alignment = if (alignRight) {
                        Layout.Alignment.ALIGN_NORMAL
                    } else {
                        Layout.Alignment.ALIGN_OPPOSITE
                    },
                    width = 390,
                    paint = amountPaint
                )
            )
    }

    /**
     * Lays out text with StaticLayout in a box starting at (x, y) and returns the box height in
     * pixels, which every caller adds to its yPos. The clip keeps drawing inside the box, and
     * restore undoes the translate and clip.
     */
    private fun drawText(
        canvas: Canvas,
        text: String?,
        x: Float,
        y: Float,
        alignment: Layout.Alignment,
        width: Int,
        paint: TextPaint
    ): Int {
        // Returns 0 before save, so no save is left without its restore, and callers can pass
        // optional or empty strings directly.
        if (text.isNullOrEmpty()) return 0
        canvas.save()
        // Cuts the width to what remains right of x so text wraps before the canvas edge. For
        // example, x 470 with width 300 on a 720 px canvas gives min(300, 250) = 250, and an x
        // past the edge still yields 1.
        val safeWidth = min(width, (canvas.width - x).toInt())
            .coerceAtLeast(1)
        // The line spacing multiplier is 1 and the extra spacing 0. includePad true adds font
        // padding to the layout height, and so to the returned height.
        val staticLayout = StaticLayout(
            text,
            paint,
            safeWidth,
            alignment,
            1f,
            0f,
            true
        )
        // Translating first lets the layout draw at its own origin; the clip then matches its
        // exact box.
        canvas.translate(x, y)
        canvas.clipRect(0, 0, safeWidth, staticLayout.height)
        staticLayout.draw(canvas)
        canvas.restore()
        return staticLayout.height
    }

    companion object {
        /**
         * Converts a bitmap into GS v 0 raster commands, one per slice of up to 256 rows, each
         * centred on the printer width. The caller keeps ownership of image.
         */
        fun getImageBytes(image: Bitmap): ByteArray {
            // Width is kept byte aligned and within the printer width; the
            // raster is encoded in slices of at most 256 rows.
            val maxWidth = (PrinterHelper.printerSize.printerWidthPx / 8 * 8).coerceAtLeast(8)
            // Wider images are scaled down with the aspect ratio kept: 720 × 1000 on a 576 px
            // printer becomes 576 × round(1000 * 576 / 720) = 576 × 800. Narrower images keep
            // their width.
            val raster =
                if (image.width > maxWidth) {
                    val height =
                        (image.height.toDouble() * maxWidth / image.width)
                            .roundToInt()
                            .coerceAtLeast(1)
                    Bitmap.createScaledBitmap(image, maxWidth, height, true)
                } else {
                    image
                }
            try {
                val width = raster.width
                val height = raster.height
                val output = ByteArrayOutputStream()
                val maxSliceHeight = 256
                var top = 0
                // Slices are taken top to bottom, so 800 rows give slices of 256, 256, 256 and 32
                // rows.
                while (top < height) {
                    val sliceHeight = minOf(maxSliceHeight, height - top)
                    val slice =
                        Bitmap.createBitmap(
                            raster,
                            0,
                            top,
                            width,
                            sliceHeight
                        )
                    try {
                        // The library builds a hexadecimal command string that is parsed back into
                        // bytes. Row data begins after the 8-byte header, and each row holds
                        // columns bytes of 8 pixels.
                        val command = PrinterTextParserImg.hexadecimalStringToBytes(
                            PrinterTextParserImg.bitmapToHexadecimalString(PrinterHelper.printerSize, slice)
                        )

                        // Col/Row counts are 16-bit little-endian from byte 4.
                        val columns = (command[4].toInt() and 0xFF) + ((command[5].toInt() and 0xFF) * 256)
                        val rows = (command[6].toInt() and 0xFF) + ((command[7].toInt() and 0xFF) * 256)
                        // Free paper width measured in 8-pixel bytes: printerWidthPx 576 with 60
                        // columns (480 px) leaves (576 − 480) / 8 = 12.
                        val freeColumns = (PrinterHelper.printerSize.printerWidthPx - (columns * 8)) / 8f
                        // Half the free bytes become a left margin, so 12 gives 6. An image
                        // already filling the width gets offset 0 and its command is written
                        // untouched.
                        val offset = (floor(freeColumns) / 2f).roundToInt()
                        if (offset > 0) {
                            // Only left padding is added: each new row is columns + offset wide.
                            // The bytes before each copied row stay as initGSv0Command produced
                            // them.
                            val newColumns = columns + offset
                            val newCommand = EscPosPrinterCommands.initGSv0Command(newColumns, rows)
                            // Source rows start at 8 + row * columns and targets at 8 + row *
                            // newColumns + offset. Row 2 with 60 and 66 columns copies from byte
                            // 128 to byte 146.
                            for (row in 0 until rows) {
                                System.arraycopy(
                                    command,
                                    8 + row * columns,
                                    newCommand,
                                    8 + row * newColumns + offset,
                                    columns
                                )
                            }
                            output.write(newCommand)
                        } else {
                            output.write(command)
                        }
                    } finally {
                        // createBitmap may return raster itself when the slice covers the whole
                        // bitmap, so the identity check keeps raster alive for later slices.
                        if (slice !== raster) slice.recycle()
                    }
                    top += sliceHeight
                }
                return output.toByteArray()
            } finally {
                // Recycles only a scaled copy; the caller's image is left for the caller to
                // recycle.
                if (raster !== image) raster.recycle()
            }
        }

        /**
         * Upper bound in pixels on a measured receipt height. getReceipt rejects taller layouts
         * before allocating the full-size bitmap.
         */
        private const val MAX_RECEIPT_HEIGHT = 11_000
    }
}
