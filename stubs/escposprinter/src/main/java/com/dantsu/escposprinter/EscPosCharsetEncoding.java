// Stand-in for the ESC/POS library's charset choice (Java charset name + ESC t code page number).
package com.dantsu.escposprinter;

public class EscPosCharsetEncoding {
    // Only passed to the printer: the app writes its own ESC t commands (utility/printer/*Charset.kt).
    private final String charsetName;
    private final int escPosCharsetId;

    /**
     * The library's class also turns the id into an ESC t command and exposes both values through
     * getters; this stub only stores them.
     */
    public EscPosCharsetEncoding(String charsetName, int escPosCharsetId) {
        this.charsetName = charsetName;
        this.escPosCharsetId = escPosCharsetId;
    }
}
