// Stand-in for the ESC/POS library's Bluetooth printer connection: an RFCOMM (serial port profile) socket.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.util.UUID;

public class BluetoothConnection extends DeviceConnection {
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private BluetoothSocket socket = null;

    /**
     * @param device a paired device; null makes connect() fail
     */
    public BluetoothConnection(BluetoothDevice device) {
        super();
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    @Override
    public boolean isConnected() {
        return this.socket != null && this.socket.isConnected() && this.outputStream != null;
    }

    @Override
    public BluetoothConnection connect() throws EscPosConnectionException {
        if (this.isConnected()) {
            return this;
        }
        if (this.device == null) {
            throw new EscPosConnectionException("Bluetooth device is not connected.");
        }
        try {
            // This stub always uses the serial port profile UUID, while the library prefers a UUID
            // the device reports and cancels discovery before connecting.
            this.socket = this.device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            this.socket.connect();
            this.outputStream = this.socket.getOutputStream();
        } catch (IOException | SecurityException e) {
            this.disconnect();
            throw new EscPosConnectionException("Unable to connect to bluetooth device.");
        }
        return this;
    }

    @Override
    public BluetoothConnection disconnect() {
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
