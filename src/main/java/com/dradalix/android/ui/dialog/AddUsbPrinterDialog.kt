/*
 * Lists attached USB devices as printers and, once the user taps one and Android grants USB
 * permission for it, hands that printer to the caller. A tap stores the printer in selectedPrinter
 * and calls requestPermission. That method finds the matching UsbDevice and asks UsbManager to
 * answer through a broadcast PendingIntent. The receiver registered in onViewCreated takes the
 * answer and, on a grant with the device present, calls the listener and dismisses. The receiver
 * lives from onViewCreated until onDestroy, and the listener can only come from newInstance.
 */
package com.dradalix.android.ui.dialog

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dantsu.escposprinter.connection.usb.UsbConnections
import com.dradalix.android.databinding.DialogAddUsbPrinterBinding
import com.dradalix.android.model.local.Printer
import com.dradalix.android.ui.adapter.PrinterAdapter
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddUsbPrinterDialog : Hilt_AddUsbPrinterDialog() {

    private var _binding: DialogAddUsbPrinterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Set by the adapter's click callback before requestPermission runs, and read again by the
     * permission receiver, so both depend on that order.
     */
    lateinit var selectedPrinter: Printer

    private lateinit var printerAdapter: PrinterAdapter
    private lateinit var printerListener: UsbPrinterListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddUsbPrinterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        printerAdapter = object : PrinterAdapter(requireContext(), false) {
            override fun onPrinterClicked(printer: Printer) {
                selectedPrinter = printer
                requestPermission()
            }
        }
        // Rows wrap and stay left-aligned, so printer entries flow across and then down.
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            binding.usbPrinterList.layoutManager = this
        }
        binding.usbPrinterList.adapter = printerAdapter

        // Receives the result of the USB permission request for the selected printer
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("com.dradalix.USB_PERMISSION" == intent.action) {
                    // Locks on the receiver object itself, so overlapping results delivered to
                    // this receiver are handled one at a time.
                    synchronized(this) {
                        val usbManager = activity?.getSystemService(Context.USB_SERVICE) as UsbManager?
                        val usbDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
                        } else {
                            intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                        }
                        val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                        // A denial, a missing UsbManager or an absent device extra leaves the
                        // dialog open, so another printer can be tried.
                        if (granted && usbManager != null && usbDevice != null) {
                            printerListener.onAddPrinter(selectedPrinter)
                            dismiss()
                        }
                    }
                }
            }
        }

        // From API 33 a receiver registered at runtime must state whether it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(broadcastReceiver, IntentFilter("com.dradalix.USB_PERMISSION"), Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(broadcastReceiver, IntentFilter("com.dradalix.USB_PERMISSION"))
        }

        binding.searchPrintersBtn.setOnSingleClickListener {
            refreshPrinters()
        }

        // Fills the list once when the dialog opens; the search button repeats the scan.
        refreshPrinters()

        // A recreated dialog has no listener; it closes instead of failing when a printer is added.
        if (!::printerListener.isInitialized) dismiss()
    }

    private fun refreshPrinters() {
        val list = UsbConnections(context).list
        // Each connection becomes a USB printer, and a device with no product name is labelled by
        // its position, so the third entry becomes "Device #2". A null list passes null on to the
        // adapter.
        val usbPrinters = list?.mapIndexed { index, usbConnection ->
            Printer.getUsbPrinter(
                usbConnection.device.productName ?: "Device #$index",
                usbConnection.device.deviceName,
                usbConnection.device.vendorId,
                usbConnection.device.productId
            )
        }
        printerAdapter.addPrinters(usbPrinters)
    }

    fun requestPermission() {
        val manager = activity?.getSystemService(Context.USB_SERVICE) as UsbManager?
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val permissionIntent = PendingIntent.getBroadcast(
            context, 0, Intent("com.dradalix.USB_PERMISSION").apply {
                // Setting the package makes the broadcast explicit, so it is delivered only to
                // this app's receivers.
                `package` = context?.packageName
            }, pendingFlags
        )
        // Matches on the same deviceName, vendorId and productId that refreshPrinters stored. If
        // the device was unplugged since the scan, nothing matches and no request is made.
        val usbDevice = manager?.let {
            it.deviceList?.values?.find { device ->
                selectedPrinter.address == device.deviceName && selectedPrinter.vendorId == device.vendorId && selectedPrinter.productId == device.productId
            }
        }
        if (usbDevice != null) manager?.requestPermission(usbDevice, permissionIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated and happens in onDestroy rather than
        // onDestroyView.
        activity?.unregisterReceiver(broadcastReceiver)
    }

    interface UsbPrinterListener {
        fun onAddPrinter(printer: Printer)
    }

    companion object {
        fun newInstance(listener: UsbPrinterListener): AddUsbPrinterDialog {
            return AddUsbPrinterDialog().apply {
                // The listener is set only here; a dialog built another way closes on creation.
                printerListener = listener
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
