// Stand-in for the ESC/POS library's printer geometry (dpi, paper width, characters per line).
package com.dantsu.escposprinter;

public abstract class EscPosPrinterSize {
    public static final float INCH_TO_MM = 25.4f;

    protected final int printerDpi;
    protected final float printerWidthMM;
    protected final int printerNbrCharactersPerLine;
    /**
     * The library also derives a per-character width (printable width divided by characters per
     * line) with its getter; this stub has neither.
     */
    protected final int printerWidthPx;

    protected EscPosPrinterSize(int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
        // Rounded up by its remainder of 8 (72 mm at 201 dpi: 570 px -> 572 px).
        int widthPx = this.mmToPx(printerWidthMM);
        this.printerWidthPx = widthPx + widthPx % 8;
    }

    public int getPrinterDpi() {
        return this.printerDpi;
    }

    public float getPrinterWidthMM() {
        return this.printerWidthMM;
    }

    public int getPrinterNbrCharactersPerLine() {
        return this.printerNbrCharactersPerLine;
    }

    public int getPrinterWidthPx() {
        return this.printerWidthPx;
    }

    /** Millimetres to printer dots, rounded (30 mm at 201 dpi = 237 dots). */
    public int mmToPx(float mmSize) {
        return Math.round(mmSize * ((float) this.printerDpi) / EscPosPrinterSize.INCH_TO_MM);
    }
}
