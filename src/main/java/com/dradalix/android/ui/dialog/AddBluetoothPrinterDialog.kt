/*
 * Lets the user choose a Bluetooth printer, either one already paired or one found by discovery
 * and then paired. onViewCreated builds two PrinterAdapter lists and registers receivers for found
 * devices, the end of discovery and bond-state changes. It also fills the paired list from
 * BluetoothConnections. The search button runs doDiscovery, which first asks the user to enable
 * Bluetooth through an activity-result launcher if it is off. Tapping a paired printer hands it to
 * printerListener and closes the dialog. Tapping a discovered one requests a bond and stores it in
 * pairingPrinter, so the bond receiver can move it to the paired list on BOND_BONDED.
 */
package com.dradalix.android.ui.dialog

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnections
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogAddBluetoothPrinterBinding
import com.dradalix.android.model.local.Printer
import com.dradalix.android.ui.adapter.PrinterAdapter
import com.dradalix.android.ui.base.BaseDialog
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddBluetoothPrinterDialog : Hilt_AddBluetoothPrinterDialog() {

    /**
     * Set only by newInstance. When it is missing, as after recreation, onViewCreated dismisses
     * the dialog.
     */
    lateinit var printerListener: BluetoothPrinterListener

    private var _binding: DialogAddBluetoothPrinterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding: DialogAddBluetoothPrinterBinding
        get() = _binding!!

    private lateinit var otherPrinterAdapter: PrinterAdapter
    private lateinit var pairedPrinterAdapter: PrinterAdapter

    /**
     * Stays null when the Bluetooth service can't be obtained, so every use goes through a null
     * check.
     */
    internal var bluetoothAdapter: BluetoothAdapter? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    private var bondStateReceiver: BroadcastReceiver? = null

    /**
     * Holds the printer whose bond request was accepted. The bond receiver ignores all events
     * until it is set and then ignores any other device.
     */
    internal lateinit var pairingPrinter: Printer

    companion object {
        fun newInstance(listener: BluetoothPrinterListener): AddBluetoothPrinterDialog {
            val frag = AddBluetoothPrinterDialog()
            frag.printerListener = listener
            return frag
        }
    }

    /**
     * The launcher must be registered before the fragment starts, so it is created as a field. On
     * RESULT_OK it runs discovery again, now with Bluetooth on.
     */
    private val bluetoothLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    doDiscovery()
                } else {
                    showMessage(getString(R.string.error_bluetooth_not_start))
                }
            }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddBluetoothPrinterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // If context is null or the service is not a BluetoothManager, the cast throws. The
            // catch then shows an error and leaves bluetoothAdapter null.
            val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            bluetoothAdapter = bluetoothManager.adapter
        } catch (ignore: Exception) {
            showMessage(getString(R.string.error_no_bluetooth_adapter))
        }

        // Paired printers need no bonding, so a tap reports the printer straight away and closes.
        pairedPrinterAdapter = object : PrinterAdapter(requireContext(), false) {
            override fun onPrinterClicked(printer: Printer) {
                printerListener.onAddPrinter(printer)
                dismiss()
            }
        }
        binding.pairedPrinterList.adapter = pairedPrinterAdapter

        otherPrinterAdapter = object : PrinterAdapter(requireContext(), false) {
            override fun onPrinterClicked(printer: Printer) {
                // Discovery is stopped before bonding begins.
                bluetoothAdapter?.cancelDiscovery()

                val device = bluetoothAdapter?.getRemoteDevice(printer.address)
                // An already bonded device skips createBond and takes the success path.
                var paired = device?.bondState == BluetoothDevice.BOND_BONDED
                if (!paired) {
                    // createBond is invoked reflectively; failures count as not paired
                    try {
                        val createBond = Class.forName("android.bluetooth.BluetoothDevice").getMethod("createBond")
                        // createBond returns true once bonding has started, not when it finishes.
                        // The loading state therefore waits for the bond-state broadcast.
                        paired = createBond.invoke(device) as Boolean
                    } catch (ignore: Exception) {
                    }
                }
                if (paired) {
                    pairingPrinter = printer
                    showLoading(getString(R.string.pairing))
                } else {
                    showMessage(getString(R.string.error_unable_to_bond_to_device))
                }
            }
        }
        binding.otherPrinterList.adapter = otherPrinterAdapter

        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (BluetoothDevice.ACTION_FOUND == action) {
                    val device =
                            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                    // Bonded devices are skipped because they belong in the paired list. Devices
                    // without a name are skipped as well.
                    if (device.bondState != BluetoothDevice.BOND_BONDED && device.name != null) {
                        val deviceName = device.name
                        val deviceHardwareAddress = device.address // MAC address
                        otherPrinterAdapter.addPrinter(
                                Printer.getBluetoothPrinter(
                                        deviceName,
                                        deviceHardwareAddress
                                )
                        )
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                    // Restores the search button once a scan ends, undoing what doDiscovery hid.
                    binding.searchingHolder.visibility = View.GONE
                    binding.searchPrintersBtn.visibility = View.VISIBLE
                }
            }
        }
        // The same receiver is registered twice, once per filter. The single unregisterReceiver
        // call in onDestroy removes both registrations.
        activity?.registerReceiver(
                broadcastReceiver,
                IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        )
        activity?.registerReceiver(
                broadcastReceiver,
                IntentFilter(BluetoothDevice.ACTION_FOUND)
        )

        val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        bondStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Example: with pairingPrinter at address A, a broadcast for device B, or any
                // broadcast before a tap, returns here with no effect.
                if (!::pairingPrinter.isInitialized || device?.address != pairingPrinter.address) return
                // A missing bond-state extra defaults to BOND_NONE, which is treated as a failed
                // pairing.
                when (intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.BOND_NONE
                )) {
                    BluetoothDevice.BOND_BONDED -> {
                        // Moves the printer from the discovered list to the paired list.
                        pairedPrinterAdapter.addPrinter(pairingPrinter)
                        otherPrinterAdapter.removePrinter(pairingPrinter)
                        showMessageDialog(
                                getString(R.string.paired_printer),
                                getString(R.string.paired_printer_completely, pairingPrinter.name)
                        )
                        hideLoading()
                    }
                    BluetoothDevice.BOND_NONE -> {
                        hideLoading()
                        showMessage(getString(R.string.error_unable_to_bond_to_device))
                    }
                    BluetoothDevice.BOND_BONDING -> {
                        showLoading(getString(R.string.pairing))
                    }
                }
            }
        }
        activity?.registerReceiver(bondStateReceiver, filter)

        // Single-click handling keeps rapid taps from starting several scans at once.
        binding.searchPrintersBtn.setOnSingleClickListener { doDiscovery() }

        // Fills the paired list before any scan so it can be used right away.
        refreshPairedPrinters()

        // A recreated dialog has no listener; it closes instead of failing when a printer is added.
        if (!::printerListener.isInitialized) dismiss()
    }

    private fun doDiscovery() {
        if (bluetoothAdapter == null) {
            showMessage(getString(R.string.error_no_bluetooth_adapter))
            return
        }

        // When Bluetooth is off, no scan starts here. The enable request's result callback calls
        // doDiscovery again.
        if (bluetoothAdapter!!.isEnabled) {
            refreshPairedPrinters()
            binding.searchingHolder.visibility = View.VISIBLE
            binding.searchPrintersBtn.visibility = View.GONE

            // If already in discovery mode, stop
            if (bluetoothAdapter!!.isDiscovering) {
                bluetoothAdapter!!.cancelDiscovery()
            }
            // Clearing the list stops devices from an earlier scan from staying in it.
            // ACTION_FOUND then refills it.
            otherPrinterAdapter.clear()
            bluetoothAdapter!!.startDiscovery()
        } else {
            bluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    private fun refreshPairedPrinters() {
        // The list may be null or empty, and in that case the paired list is left as it is.
        val bluetoothConnections = BluetoothConnections().list
        if (bluetoothConnections != null && bluetoothConnections.isNotEmpty()) {
            val printers = bluetoothConnections.map {
                Printer.getBluetoothPrinter(
                        it.device.name,
                        it.device.address
                )
            }
            pairedPrinterAdapter.addPrinters(printers)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't kept in memory. Receivers stay registered
        // until onDestroy.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any scan still running so it doesn't go on after the dialog is gone.
        bluetoothAdapter?.cancelDiscovery()
        activity?.unregisterReceiver(broadcastReceiver)
        // bondStateReceiver is null-checked before it is unregistered.
        bondStateReceiver?.let { activity?.unregisterReceiver(it) }
    }

    /**
     * Gets the printer the user chose from the paired list, including one that was just paired in
     * this dialog.
     */
    interface BluetoothPrinterListener {
        fun onAddPrinter(printer: Printer)
    }
}
