// Stand-in for the ESC/POS library's Bluetooth device list: the host adapter's paired devices.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

public class BluetoothConnections {

    /**
     * @return one connection per paired device, or null when there is no adapter, it is off, or
     * the app may not read it
     */
    @SuppressWarnings("deprecation")
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        Set<BluetoothDevice> devices;
        try {
            devices = adapter.getBondedDevices();
        } catch (SecurityException e) {
            return null;
        }
        if (devices == null) {
            return null;
        }
        BluetoothConnection[] list = new BluetoothConnection[devices.size()];
        int i = 0;
        for (BluetoothDevice device : devices) {
            list[i++] = new BluetoothConnection(device);
        }
        return list;
    }
}
