package com.dradalix.android.ui

import android.bluetooth.BluetoothAdapter
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.DeviceConnection
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import com.dantsu.escposprinter.connection.usb.UsbConnections
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import com.dradalix.android.model.enums.PrinterType
import com.dradalix.android.model.local.Printer
import com.dradalix.android.utility.printer.PrinterHelper

/** Tries to open the cash box on each of the given printers */
fun MainActivity.openCashBoxOnPrinters(
    printers: List<Printer>,
    bluetoothAdapter: BluetoothAdapter?
) {
    // The outer catch swallows any Exception that escapes the per-printer handling, so none
    // reaches the caller.
    try {
        printers.forEach { printer ->
            var connection: DeviceConnection? = null
            when (printer.type) {
                PrinterType.Bluetooth -> {
                    connection =
                        BluetoothConnection(bluetoothAdapter?.getRemoteDevice(printer.address))
                }
                PrinterType.TCP -> {
                    connection =
                        TcpConnection(printer.address, printer.port, 10)
                }
                PrinterType.USB -> {
                    val usb = UsbConnections(this).list
                    // A USB printer matches only when device name, vendor id and product id all
                    // agree; no match leaves connection null.
                    connection = usb?.firstOrNull { usbDevice ->
                        printer.address == usbDevice.device.deviceName &&
                            printer.vendorId == usbDevice.device.vendorId &&
                            printer.productId == usbDevice.device.productId
                    }
                }
            }

            // A printer without a connection is skipped, so later printers are still tried.
            if (connection == null) return@forEach

            var dataPrinter: EscPosPrinter? = null
            try {
                // Send errors are caught per printer, so one failing printer does not stop the
                // rest.
                dataPrinter = PrinterHelper.getPrinter(connection)
                PrinterHelper.sendBytes(dataPrinter, PrinterHelper.getOpenCashBox())
            } catch (e: EscPosConnectionException) {
                // Skip this printer and go on with the next one
            } catch (e: Exception) {
                // Skip this printer and go on with the next one
            } finally {
                // Disconnects even after a failed send; stays null when getPrinter threw.
                dataPrinter?.disconnectPrinter()
            }
        }
    } catch (e: Exception) {
        // We did what we could
    }
}
