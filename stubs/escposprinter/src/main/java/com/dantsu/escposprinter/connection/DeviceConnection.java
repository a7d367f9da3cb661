// Stand-in for the ESC/POS library's connection base: every connection extends it directly.
package com.dantsu.escposprinter.connection;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.OutputStream;

public abstract class DeviceConnection {
    // Read by name through reflection on the concrete connection's direct superclass
    // (PrinterHelper.sendBytes): keep the field name and keep it declared here. It keeps the
    // last stream after disconnect(), so a late write finds isConnected() false instead of null.
    protected OutputStream outputStream;

    protected DeviceConnection() {
        this.outputStream = null;
    }

    public abstract DeviceConnection connect() throws EscPosConnectionException;

    public abstract DeviceConnection disconnect();

    /**
     * Abstract here; the library's base class also buffers write() calls and sends them in send(),
     * which this stub has neither of.
     */
    public abstract boolean isConnected();
}
