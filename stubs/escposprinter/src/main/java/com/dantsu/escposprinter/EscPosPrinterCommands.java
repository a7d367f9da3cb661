// Stand-in for the ESC/POS library's command layer: ESC/POS byte constants and the connection it drives.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

/**
 * Unlike the library's class, nothing here prints text or images, feeds or cuts paper: besides the
 * byte constants and initGSv0Command it only opens and closes the connection.
 */
public class EscPosPrinterCommands {
    /** ESC @ */
    public static final byte[] RESET_PRINTER = new byte[]{0x1B, 0x40};
    /** ESC a n */
    public static final byte[] TEXT_ALIGN_LEFT = new byte[]{0x1B, 0x61, 0x00};
    public static final byte[] TEXT_ALIGN_CENTER = new byte[]{0x1B, 0x61, 0x01};
    public static final byte[] TEXT_ALIGN_RIGHT = new byte[]{0x1B, 0x61, 0x02};
    /** ESC E n */
    public static final byte[] TEXT_WEIGHT_NORMAL = new byte[]{0x1B, 0x45, 0x00};
    public static final byte[] TEXT_WEIGHT_BOLD = new byte[]{0x1B, 0x45, 0x01};
    /** GS ! n: width and height multipliers in the high and low nibbles. */
    public static final byte[] TEXT_SIZE_NORMAL = new byte[]{0x1D, 0x21, 0x00};
    public static final byte[] TEXT_SIZE_BIG = new byte[]{0x1D, 0x21, 0x11};

    // Read by name through reflection (PrinterHelper.sendBytes): keep the field name.
    private final DeviceConnection printerConnection;
    private final EscPosCharsetEncoding charsetEncoding;

    public EscPosPrinterCommands(DeviceConnection printerConnection, EscPosCharsetEncoding charsetEncoding) {
        this.printerConnection = printerConnection;
        this.charsetEncoding = charsetEncoding;
    }

    public EscPosPrinterCommands connect() throws EscPosConnectionException {
        this.printerConnection.connect();
        return this;
    }

    public EscPosPrinterCommands disconnect() {
        this.printerConnection.disconnect();
        return this;
    }

    /**
     * GS v 0 m xL xH yL yH: raster bit image header for bytesByLine bytes (8 dots each) by
     * bitmapHeight rows, followed by the zeroed raster data (1 bit = black dot, MSB first).
     */
    public static byte[] initGSv0Command(int bytesByLine, int bitmapHeight) {
        byte[] command = new byte[8 + bytesByLine * bitmapHeight];
        command[0] = 0x1D;
        command[1] = 0x76;
        command[2] = 0x30;
        command[3] = 0x00;
        command[4] = (byte) (bytesByLine & 0xFF);
        command[5] = (byte) ((bytesByLine >> 8) & 0xFF);
        command[6] = (byte) (bitmapHeight & 0xFF);
        command[7] = (byte) ((bitmapHeight >> 8) & 0xFF);
        return command;
    }
}
