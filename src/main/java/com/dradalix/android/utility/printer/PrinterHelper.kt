/*
 * Builds ESC/POS byte sequences for a receipt printer, and creates the EscPosPrinter they are sent
 * through. Callers join the returned arrays of styles, text, line feeds, paper feeds and cuts in
 * print order. They then pass the result to sendBytes, which writes it directly to the printer's
 * output stream. printerSize is read by both getPrinter and getFeedPaper.
 */
package com.dradalix.android.utility.printer

import com.dantsu.escposprinter.EscPosCharsetEncoding
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.EscPosPrinterCommands
import com.dantsu.escposprinter.connection.DeviceConnection
import com.dradalix.android.utility.ClassHelper
import java.io.OutputStream

object PrinterHelper {
    /**
     * Sets 201 dpi, a 72 mm printable width and 48 characters per line; changing it affects both
     * new printers and feed lengths.
     */
    val printerSize = PrinterSize(
        printerDpi = 201,
        printerWidthMM = 72f,
        printerNbrCharactersPerLine = 48
    )

    /**
     * Each call builds a new printer on the given connection from printerSize, with GB18030 text
     * encoding and code page 31 as given.
     */
    fun getPrinter(connection: DeviceConnection): EscPosPrinter {
        return EscPosPrinter(
            connection,
            printerSize.printerDpi,
            printerSize.printerWidthMM,
            printerSize.printerNbrCharactersPerLine,
            EscPosCharsetEncoding("GB18030", 31)
        )
    }

    val reset: ByteArray get() = EscPosPrinterCommands.RESET_PRINTER

    fun getNewLine(count: Int = 1): ByteArray {
        // A count of zero or less returns an empty array; getNewLine(2) returns two 0x0A bytes.
        var bytes = ByteArray(0)
        for (index in 0 until count) {
            bytes += 0x0A.toByte()
        }
        return bytes
    }

    fun getTextStyle(
        align: TextAlignment = TextAlignment.Left,
        weight: TextWeight = TextWeight.Normal,
        size: TextSize = TextSize.Normal
    ): ByteArray {
        var bytes = ByteArray(0)

        // Alignment, weight and size are all emitted in that order, so calling with default
        // arguments clears any earlier bold or big style.
        bytes += when (align) {
            TextAlignment.Left -> EscPosPrinterCommands.TEXT_ALIGN_LEFT
            TextAlignment.Center -> EscPosPrinterCommands.TEXT_ALIGN_CENTER
            TextAlignment.Right -> EscPosPrinterCommands.TEXT_ALIGN_RIGHT
        }

        bytes += when (weight) {
            TextWeight.Normal -> EscPosPrinterCommands.TEXT_WEIGHT_NORMAL
            TextWeight.Bold -> EscPosPrinterCommands.TEXT_WEIGHT_BOLD
        }

        bytes += when (size) {
            TextSize.Normal -> EscPosPrinterCommands.TEXT_SIZE_NORMAL
            TextSize.Big -> EscPosPrinterCommands.TEXT_SIZE_BIG
        }

        return bytes
    }

    fun getOpenCashBox(): ByteArray {
        return byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x1B.toByte(), 0x70.toByte(), 0x00.toByte(), 0x20.toByte(), 0x00.toByte())
    }

    fun getFeedPaper(mmFeed: Float): ByteArray {
        // The feed length is converted to printer pixels and sent as one byte, so only its low
        // eight bits reach the printer.
        return byteArrayOf(0x1B.toByte(), 0x4A.toByte(), printerSize.mmToPx(mmFeed).toByte())
    }

    val cutPaper: ByteArray get() {
        return byteArrayOf(0x1D.toByte(), 0x56.toByte(), 0x01.toByte())
    }

    val dradaLixFooter: ByteArray get() {
        var bytes = ByteArray(0)
        bytes += getNewLine(2)
        // The footer leaves centered alignment active for any bytes that follow it.
        bytes += getTextStyle(TextAlignment.Center)
        bytes += PrintTextStrategy.getSimpleTextBytes("AriaMenu")
        bytes += getNewLine(2)
        return bytes
    }

    enum class TextAlignment { Left, Center, Right }

    enum class TextWeight { Normal, Bold }

    enum class TextSize { Normal, Big }

    // Writes raw bytes straight to the connection's stream, reaching the library's private fields by reflection.
    fun sendBytes(printer: EscPosPrinter, bytes: ByteArray): EscPosPrinter {
        val commands = ClassHelper.accessField(printer, "printer") as EscPosPrinterCommands
        val connection = ClassHelper.accessField(commands, "printerConnection") as DeviceConnection
        val outputStream = ClassHelper.accessSuperField(connection, "outputStream") as OutputStream
        // The reflection lookups run first; if the connection is closed, nothing is written and
        // the same printer is returned for chaining.
        if (!connection.isConnected) return printer
        outputStream.write(bytes)
        outputStream.flush()
        return printer
    }
}
