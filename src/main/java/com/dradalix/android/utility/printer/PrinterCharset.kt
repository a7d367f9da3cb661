/*
 * Pairs a Java charset with a printer code page and the command bytes selecting it.
 */
package com.dradalix.android.utility.printer

import java.nio.charset.Charset

abstract class PrinterCharset(val charset: Charset, val codePage: Int, val length: Int = 1) {
    abstract val commandByte: ByteArray
    open fun canEncode(char: Char) = charset.newEncoder().canEncode(char)
}
