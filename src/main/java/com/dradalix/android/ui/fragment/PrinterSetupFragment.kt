/*
 * Lets the user register printers over Bluetooth, TCP or USB, list the saved ones, and leave the
 * screen only once at least one printer is stored. Three add-printer dialogs are created once as
 * fields, and each reports its chosen Printer through a listener that saves it to preferences and
 * reloads the list inside a resume-gated coroutine. The Bluetooth path runs through a chain of
 * checks: an adapter must exist, Bluetooth must be enabled through a system request, and the
 * runtime permissions must be granted, whose result callback can also open the dialog. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dradalix.android.ui.fragment

import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dradalix.android.R
import com.dradalix.android.databinding.FragmentPrinterSetupBinding
import com.dradalix.android.model.local.Printer
import com.dradalix.android.ui.adapter.PrinterAdapter
import com.dradalix.android.ui.base.BaseFragment
import com.dradalix.android.ui.dialog.AddBluetoothPrinterDialog
import com.dradalix.android.ui.dialog.AddUsbPrinterDialog
import com.dradalix.android.ui.dialog.AddWifiPrinterDialog
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrinterSetupFragment : Hilt_PrinterSetupFragment() {

    private var _binding: FragmentPrinterSetupBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the view is accessed before onCreateView or
     * after onDestroyView.
     */
    private val binding: FragmentPrinterSetupBinding get() = checkNotNull(_binding)

    /**
     * Stays null when the system service lookup fails, and the Bluetooth button checks for that
     * before anything else.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    private lateinit var printerAdapter: PrinterAdapter

    /**
     * Built when the fragment is constructed, so the same dialog instance is reused on every
     * click, and the isAdded checks below keep it from being shown twice.
     */
    private val addBluetoothPrinterDialog = AddBluetoothPrinterDialog.newInstance(object : AddBluetoothPrinterDialog.BluetoothPrinterListener {
        override fun onAddPrinter(printer: Printer) {
            // The block suspends until the fragment is at least resumed. refreshSavedPrinters
            // depends on printerAdapter, which is only assigned in onViewCreated.
            lifecycleScope.launchWhenResumed {
                showLoading()
                preferences.addPrinter(printer)
                refreshSavedPrinters()
                hideLoading()
            }
        }
    })

    private val addWifiPrinterDialog = AddWifiPrinterDialog.newInstance(object : AddWifiPrinterDialog.WifiPrinterListener {
        override fun onAddPrinter(printer: Printer) {
            lifecycleScope.launchWhenResumed {
                showLoading()
                preferences.addPrinter(printer)
                refreshSavedPrinters()
                hideLoading()
            }
        }
    })

    private val addUsbPrinterDialog = AddUsbPrinterDialog.newInstance(object : AddUsbPrinterDialog.UsbPrinterListener {
        override fun onAddPrinter(printer: Printer) {
            lifecycleScope.launchWhenResumed {
                showLoading()
                preferences.addPrinter(printer)
                refreshSavedPrinters()
                hideLoading()
            }
        }
    })

    /**
     * Launchers must be registered before the fragment is created, so they are registered as
     * fields. Success only reloads the list, so the user taps the Bluetooth button again to reach
     * the permission check and dialog.
     */
    private val bluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            refreshSavedPrinters()
        } else {
            showMessage(getString(R.string.error_bluetooth_not_start))
        }
    }

    /**
     * all returns true for an empty result map too, so an empty map also leads to the dialog being
     * shown.
     */
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.all { it.value }) {
            if (!addBluetoothPrinterDialog.isAdded) {
                addBluetoothPrinterDialog.show(childFragmentManager, "AddBluetoothPrinterDialog")
            }
        } else {
            showMessage(getString(R.string.bluetooth_permissions_denied))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPrinterSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // A null context makes the cast throw, and the catch turns that into a message while
            // bluetoothAdapter stays null. The manager's adapter itself may also be null on
            // hardware without Bluetooth.
            bluetoothAdapter = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        } catch (exception: Exception) {
            showMessage(getString(R.string.error_no_bluetooth_adapter))
        }

        printerAdapter = object : PrinterAdapter(requireContext(), true) {
            override fun onPrinterDeleted(printer: Printer) {
                // Removes the printer from preferences under the loading indicator, gated on the
                // resumed state like the add listeners.
                lifecycleScope.launchWhenResumed {
                    showLoading()
                    preferences.removePrinter(printer)
                    hideLoading()
                }
            }
        }

        // Lays out printer items left to right and wraps them onto new rows, starting at the left
        // edge.
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }.also {
            binding.printerList.layoutManager = it
        }
        binding.printerList.adapter = printerAdapter

        // Each tap passes through one step at a time: a missing adapter shows an error, a disabled
        // adapter asks to enable it, and otherwise the permissions are checked. The dialog opens
        // here only if they are already granted, and otherwise from permissionsLauncher.
        binding.addBluetoothPrinterBtn.setOnSingleClickListener {
            if (bluetoothAdapter == null) {
                showMessage(getString(R.string.error_no_bluetooth_adapter))
            } else if (!bluetoothAdapter!!.isEnabled) {
                enableBluetooth()
            } else if (handlePermissions()) {
                if (!addBluetoothPrinterDialog.isAdded) {
                    addBluetoothPrinterDialog.show(childFragmentManager, "AddBluetoothPrinterDialog")
                }
            }
        }

        binding.addTcpPrinterBtn.setOnSingleClickListener {
            if (!addWifiPrinterDialog.isAdded) {
                addWifiPrinterDialog.show(childFragmentManager, "AddWifiPrinterDialog")
            }
        }

        binding.addUsbPrinterBtn.setOnSingleClickListener {
            if (!addUsbPrinterDialog.isAdded) {
                addUsbPrinterDialog.show(childFragmentManager, "AddUsbPrinterDialog")
            }
        }

        // A null or empty stored list blocks leaving the screen and shows an error.
        binding.doneBtn.setOnSingleClickListener {
            if (!preferences.getPrinters().isNullOrEmpty()) {
                findNavController().navigateUp()
            } else {
                showMessage(getString(R.string.error_printer_not_selected))
            }
        }

        // Initial load, which must come after printerAdapter is assigned above.
        refreshSavedPrinters()
    }


    /**
     * Passes the currently stored printers to the adapter. Calling this before onViewCreated
     * throws UninitializedPropertyAccessException because printerAdapter is lateinit.
     */
    internal fun refreshSavedPrinters() {
        printerAdapter.addPrinters(preferences.getPrinters())
    }

    private fun enableBluetooth() {
        // Asks the system to show its prompt for turning Bluetooth on, and bluetoothLauncher
        // handles the answer.
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        bluetoothLauncher.launch(intent)
    }

    /**
     * Returns true only when every needed permission is already granted. Otherwise it starts a
     * request and returns false, so the caller does nothing more and the result callback decides.
     */
    private fun handlePermissions(): Boolean {
        val permissionArray = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        // Below API 31, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are not runtime permissions, so only
        // location is checked. The slice 0..0 yields an array holding just ACCESS_FINE_LOCATION.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true
            } else {
                permissionsLauncher.launch(permissionArray.sliceArray(0..0))
            }
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            } else {
                // Requests all three permissions, including any that are already granted.
                permissionsLauncher.launch(permissionArray)
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not keep the destroyed view alive, and any
        // later binding access fails fast.
        _binding = null
    }

}
