// Stand-in for the ESC/POS library's connection failure (com.dantsu.escposprinter.exceptions).
package com.dantsu.escposprinter.exceptions;

public class EscPosConnectionException extends Exception {
    public EscPosConnectionException(String message) {
        super(message);
    }
}
