package com.dradalix.android.utility.printer

import java.nio.charset.Charset

/**
 * Code page 31 is paired with CP858 and the default length.
 */
class GeneralCharset : PrinterCharset(
    Charset.forName("CP858"),
    31
) {
    override val commandByte: ByteArray get() {
        return byteArrayOf(
            0x1B,0x74, codePage.toByte(),0x1C,0x2E // ESC t selects the code page, FS . leaves Chinese character mode
        )
    }
}
