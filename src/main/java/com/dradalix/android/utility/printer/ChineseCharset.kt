package com.dradalix.android.utility.printer

import java.nio.charset.Charset

/**
 * Passes length 2 where GeneralCharset keeps the default of 1.
 */
class ChineseCharset : PrinterCharset(Charset.forName("GBK"),49, 2) {
    override val commandByte: ByteArray get() {
        return byteArrayOf(
            0x1B,0x74, codePage.toByte(),0x1C,0x26 // ESC t selects the code page, FS & enters Chinese character mode
        )
    }
}
