// Stand-in for the ESC/POS library's USB device list: the devices the host's UsbManager reports.
package com.dantsu.escposprinter.connection.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Collection;

public class UsbConnections {
    private final UsbManager usbManager;

    public UsbConnections(Context context) {
        // A null context gives a null manager and so a null list here, where the library's
        // constructor calls getSystemService on the context directly.
        this.usbManager = context != null ? (UsbManager) context.getSystemService(Context.USB_SERVICE) : null;
    }

    /**
     * @return one connection per attached device, or null when there is no USB service
     */
    public UsbConnection[] getList() {
        if (this.usbManager == null) {
            return null;
        }
        Collection<UsbDevice> devices = this.usbManager.getDeviceList().values();
        UsbConnection[] list = new UsbConnection[devices.size()];
        int i = 0;
        for (UsbDevice device : devices) {
            list[i++] = new UsbConnection(this.usbManager, device);
        }
        return list;
    }
}
