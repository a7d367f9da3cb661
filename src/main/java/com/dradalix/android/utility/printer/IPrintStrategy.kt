/*
 * Turns receipt and report data into printer-ready byte arrays for Print.
 */
package com.dradalix.android.utility.printer

interface IPrintStrategy {
    fun getReceiptBytes(receipt: Print.ReceiptData): ByteArray
    fun getReportBytes(report: Print.ReportData): ByteArray
}
