// Stand-in for the ESC/POS library's printer: connects in its constructor, as the app expects.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

/**
 * Unlike the library's class, there is no printFormattedText or other printing method; this stub
 * only connects and disconnects.
 */
public class EscPosPrinter extends EscPosPrinterSize {
    // Read by name through reflection (PrinterHelper.sendBytes): keep the field name.
    private final EscPosPrinterCommands printer;

    public EscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine, EscPosCharsetEncoding charsetEncoding) throws EscPosConnectionException {
        super(printerDpi, printerWidthMM, printerNbrCharactersPerLine);
        if (printerConnection == null) {
            throw new EscPosConnectionException("No printer connection.");
        }
        this.printer = new EscPosPrinterCommands(printerConnection, charsetEncoding).connect();
    }

    public EscPosPrinter disconnectPrinter() {
        this.printer.disconnect();
        return this;
    }
}
