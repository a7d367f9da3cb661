// Stand-in for the ESC/POS library's USB printer connection: bulk OUT transfers through the host's UsbManager.
package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.io.OutputStream;

public class UsbConnection extends DeviceConnection {
    private final UsbManager usbManager;
    private final UsbDevice device;
    private UsbOutputStream usbStream = null;

    public UsbConnection(UsbManager usbManager, UsbDevice device) {
        super();
        this.usbManager = usbManager;
        this.device = device;
    }

    public UsbDevice getDevice() {
        return this.device;
    }

    @Override
    public boolean isConnected() {
        return this.usbStream != null && this.outputStream != null;
    }

    @Override
    public UsbConnection connect() throws EscPosConnectionException {
        if (this.isConnected()) {
            return this;
        }
        try {
            this.usbStream = UsbOutputStream.open(this.usbManager, this.device);
            this.outputStream = this.usbStream;
        } catch (IOException | SecurityException e) {
            this.usbStream = null;
            throw new EscPosConnectionException("Unable to connect to USB device.");
        }
        return this;
    }

    @Override
    public UsbConnection disconnect() {
        // The library also clears outputStream on disconnect; here it keeps the closed stream, and
        // isConnected() turns false only through the null usbStream.
        if (this.usbStream != null) {
            this.usbStream.close();
            this.usbStream = null;
        }
        return this;
    }

    /** Writes to the first bulk OUT endpoint of the device. */
    private static final class UsbOutputStream extends OutputStream {
        private static final int TRANSFER_SIZE = 16384;
        private static final int TRANSFER_TIMEOUT = 10000;

        private final UsbDeviceConnection connection;
        private final UsbInterface usbInterface;
        private final UsbEndpoint endpoint;

        private UsbOutputStream(UsbDeviceConnection connection, UsbInterface usbInterface, UsbEndpoint endpoint) {
            this.connection = connection;
            this.usbInterface = usbInterface;
            this.endpoint = endpoint;
        }

        static UsbOutputStream open(UsbManager usbManager, UsbDevice device) throws IOException {
            if (usbManager == null || device == null) {
                throw new IOException("No USB device.");
            }
            // This stub takes the first interface that has a bulk OUT endpoint, while the library
            // looks first for an interface of the USB printer class.
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                        UsbDeviceConnection connection = usbManager.openDevice(device);
                        if (connection == null) {
                            throw new IOException("Unable to open USB device.");
                        }
                        if (!connection.claimInterface(usbInterface, true)) {
                            connection.close();
                            throw new IOException("Unable to claim USB interface.");
                        }
                        return new UsbOutputStream(connection, usbInterface, endpoint);
                    }
                }
            }
            throw new IOException("No bulk OUT endpoint.");
        }

        @Override
        public void write(int b) throws IOException {
            this.write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] bytes, int offset, int length) throws IOException {
            while (length > 0) {
                int count = Math.min(length, TRANSFER_SIZE);
                int sent = this.connection.bulkTransfer(this.endpoint, bytes, offset, count, TRANSFER_TIMEOUT);
                if (sent <= 0) {
                    throw new IOException("USB transfer failed.");
                }
                offset += sent;
                length -= sent;
            }
        }

        @Override
        public void close() {
            this.connection.releaseInterface(this.usbInterface);
            this.connection.close();
        }
    }
}
