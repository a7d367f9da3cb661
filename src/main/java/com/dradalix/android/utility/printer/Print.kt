/*
 * Renders receipts and reports to ESC/POS bytes on background coroutines through the injected
 * strategy, then sends them to a printer. setReceipt and setReport store the data, take a ticket
 * from the matching RenderedDocumentState, cancel any earlier render job and launch a new one that
 * publishes bytes under that ticket. printReceipt and printReport must follow a matching set call.
 * They wait for the pending disconnect and render job, wrap the bytes with reset, footer, feed and
 * cut commands, send them, and schedule a delayed disconnect. cancelRendering takes new tickets
 * and cancels both render jobs.
 */
package com.dradalix.android.utility.printer

import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.DeviceConnection
import com.dradalix.android.model.local.History
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.Report
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class Print(private val strategy: IPrintStrategy) {
    /**
     * Set by setReceipt and setReport; the print methods only check it for null.
     */
    private var receiptData: ReceiptData? = null
    private var reportData: ReportData? = null

    data class ReceiptData(
        val order: Order,
        val history: History
    )
    data class ReportData(
        val orderType: String,
        val paymentType: String,
        val from: String,
        val to: String,
        val report: Report
    )

    /**
     * The last bytes taken for printing; both sizes feed the disconnect delay.
     */
    private var receiptBytes: ByteArray = byteArrayOf()
    private val receiptState = RenderedDocumentState()
    private var reportBytes: ByteArray = byteArrayOf()
    private val reportState = RenderedDocumentState()

    private var setReceiptJob: Job? = null
    private var setReportJob: Job? = null
    /**
     * The delayed disconnect from the last print; the next print call joins it first.
     */
    private var disconnectJob: Job? = null

    /**
     * Takes new tickets on both states before cancelling the jobs; the stored data stays, so a
     * later print call still passes its null check.
     */
    fun cancelRendering() {
        receiptState.begin()
        reportState.begin()
        setReceiptJob?.cancel()
        setReportJob?.cancel()
    }

    fun setReceipt(receipt: ReceiptData) {
        receiptData = receipt
        // The ticket is taken before the old job is cancelled and is handed to the new job, which
        // publishes only with it.
        val ticket = receiptState.begin()
        setReceiptJob?.cancel()
        setReceiptJob = setReceiptBytes(receipt, ticket)
    }

    private fun setReceiptBytes(receipt: ReceiptData, ticket: Long): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            try {
                val bytes = strategy.getReceiptBytes(receipt)
                // A render cancelled while the strategy ran stops here instead of publishing.
                ensureActive()
                receiptState.publish(ticket, bytes)
            } catch (cause: CancellationException) {
                throw cause
            } catch (_: Exception) {
                // A failing strategy publishes an empty array, so a print call still sends reset,
                // footer, feed and cut with no body.
                receiptState.publish(ticket, byteArrayOf())
            }
        }
    }

    fun setReport(report: ReportData) {
        reportData = report
        val ticket = reportState.begin()
        setReportJob?.cancel()
        setReportJob = setReportBytes(report, ticket)
    }

    private fun setReportBytes(report: ReportData, ticket: Long): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            try {
                val bytes = strategy.getReportBytes(report)
                ensureActive()
                reportState.publish(ticket, bytes)
            } catch (cause: CancellationException) {
                throw cause
            } catch (_: Exception) {
                reportState.publish(ticket, byteArrayOf())
            }
        }
    }

    suspend fun printReceipt(connection: DeviceConnection, openCashBox: Boolean = false) {
        // Waits for the previous printer's delayed disconnect before a new printer is obtained
        // from the connection.
        disconnectJob?.join()
        // The ticket is read before joining the render job and then passed to ready.
        val ticket = receiptState.current()
        if (receiptData == null) {
            throw IllegalStateException("No receipt has been selected.")
        }
        setReceiptJob?.join()
        // Stops here if the caller was cancelled while waiting on the render job.
        currentCoroutineContext().ensureActive()
        // Stored so disconnect can size its delay.
        receiptBytes = receiptState.ready(ticket)
        val printer = PrinterHelper.getPrinter(connection)
        var bytes =
            PrinterHelper.reset +
            receiptBytes +
            PrinterHelper.dradaLixFooter +
            PrinterHelper.getFeedPaper(30f) +
            PrinterHelper.cutPaper
        // The cash drawer command is sent after the cut.
        if (openCashBox)
            bytes += PrinterHelper.getOpenCashBox()
        PrinterHelper.sendBytes(printer, bytes)
        disconnectJob = disconnect(printer)
    }

    suspend fun printReport(connection: DeviceConnection) {
        disconnectJob?.join()
        val ticket = reportState.current()
        if (reportData == null) {
            throw IllegalStateException("No report has been selected.")
        }
        setReportJob?.join()
        currentCoroutineContext().ensureActive()
        reportBytes = reportState.ready(ticket)
        val printer = PrinterHelper.getPrinter(connection)
        val bytes =
            PrinterHelper.reset +
            reportBytes +
            PrinterHelper.dradaLixFooter +
            PrinterHelper.getFeedPaper(30f) +
            PrinterHelper.cutPaper
        PrinterHelper.sendBytes(printer, bytes)
        disconnectJob = disconnect(printer)
    }

    private fun disconnect(printer: EscPosPrinter): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Waits 500 ms plus one ms per 16 stored bytes of both documents; for example, a
            // 3200-byte receipt and a 1600-byte report give 500 + 300 = 800 ms.
            delay(500 + (receiptBytes.size + reportBytes.size) / 16L)
            printer.disconnectPrinter()
        }
    }

}
