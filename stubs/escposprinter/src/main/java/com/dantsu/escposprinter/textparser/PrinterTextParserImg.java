// Stand-in for the ESC/POS library's image conversions: Bitmap -> GS v 0 raster command (as hex) -> bytes.
package com.dantsu.escposprinter.textparser;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.EscPosPrinterSize;

public class PrinterTextParserImg {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Encodes the bitmap as one GS v 0 raster command, in upper-case hexadecimal. A bitmap wider
     * than the printer is scaled down to its width first. A pixel prints black when it is mostly
     * opaque and darker than mid grey.
     */
    public static String bitmapToHexadecimalString(EscPosPrinterSize printerSize, Bitmap bitmap) {
        Bitmap source = bitmap;
        int maxWidth = printerSize.getPrinterWidthPx();
        if (source.getWidth() > maxWidth) {
            int height = Math.max(1, Math.round((float) source.getHeight() * maxWidth / source.getWidth()));
            source = Bitmap.createScaledBitmap(source, maxWidth, height, true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int bytesByLine = (width + 7) / 8;
        byte[] command = EscPosPrinterCommands.initGSv0Command(bytesByLine, height);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            source.getPixels(pixels, 0, width, 0, y, width, 1);
            int lineStart = 8 + y * bytesByLine;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[x];
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) >= 128 && luminance < 128) {
                    command[lineStart + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        if (source != bitmap) {
            source.recycle();
        }
        return PrinterTextParserImg.bytesToHexadecimalString(command);
    }

    private static String bytesToHexadecimalString(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            hex[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
            hex[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(hex);
    }

    public static byte[] hexadecimalStringToBytes(String hexString) throws NumberFormatException {
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
