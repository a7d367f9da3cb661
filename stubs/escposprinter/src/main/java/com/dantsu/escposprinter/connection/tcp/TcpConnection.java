// Stand-in for the ESC/POS library's network printer connection: a plain TCP socket (raw port, e.g. 9100).
package com.dantsu.escposprinter.connection.tcp;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpConnection extends DeviceConnection {
    private final String address;
    private final int port;
    private final int timeout;
    private Socket socket = null;

    /**
     * @param timeout connect timeout in milliseconds
     */
    public TcpConnection(String address, int port, int timeout) {
        super();
        this.address = address;
        this.port = port;
        this.timeout = timeout;
    }

    @Override
    public boolean isConnected() {
        return this.socket != null && this.socket.isConnected() && !this.socket.isClosed() && this.outputStream != null;
    }

    @Override
    public TcpConnection connect() throws EscPosConnectionException {
        if (this.isConnected()) {
            return this;
        }
        try {
            this.socket = new Socket();
            this.socket.connect(new InetSocketAddress(this.address, this.port), this.timeout);
            this.outputStream = this.socket.getOutputStream();
        } catch (IOException | IllegalArgumentException e) {
            this.disconnect();
            throw new EscPosConnectionException("Unable to connect to TCP device " + this.address + ":" + this.port + ".");
        }
        return this;
    }

    @Override
    public TcpConnection disconnect() {
        // The library also closes and clears outputStream here; this stub leaves it set, so
        // isConnected() turns false only through the cleared socket.
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                // already closed
            }
            this.socket = null;
        }
        return this;
    }
}
