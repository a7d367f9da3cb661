/*
 * Passes dpi, width in millimetres and characters per line unchanged to EscPosPrinterSize, adding
 * no members.
 */
package com.dradalix.android.utility.printer

import com.dantsu.escposprinter.EscPosPrinterSize

class PrinterSize(
    printerDpi: Int,
    printerWidthMM: Float,
    printerNbrCharactersPerLine: Int
) : EscPosPrinterSize(printerDpi, printerWidthMM, printerNbrCharactersPerLine)
