/*
 * Collects a name, an IPv4 address and a port from a form. If they pass validation, it builds a
 * TCP printer, passes it to the listener supplied through newInstance and dismisses. Invalid input
 * shows an error and keeps the dialog open for correction.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogAddTcpPrinterBinding
import com.dradalix.android.model.local.Printer
import com.dradalix.android.utility.KeyboardHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddWifiPrinterDialog : Hilt_AddWifiPrinterDialog() {

    private var _binding: DialogAddTcpPrinterBinding? = null
    /**
     * Valid only while the view exists, because onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    private lateinit var printerListener: WifiPrinterListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddTcpPrinterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated dialog has no listener; it closes instead of failing on the add button.
        if (!::printerListener.isInitialized) {
            dismiss()
            return
        }

        binding.addPrinterBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(context, binding.root)
            val name = binding.printerName.text.toString()
            val address = binding.printerAddress.text.toString()
            // Non-numeric text gives null, so a port typed as "91a0" is reported as an empty field
            // rather than as a separate error.
            val port = binding.printerPort.text.toString().toIntOrNull()

            // Blank or unparsable fields are checked first, so the address pattern only runs on
            // text that is present.
            if (name.isBlank() || address.isBlank() || port == null) {
                showMessage(getString(R.string.error_empty_fields))
            } else if (!Patterns.IP_ADDRESS.matcher(address).matches()) {
                showMessage(getString(R.string.error_invalid_wifi_printer_address))
            } else {
                val printer = Printer.getTcpPrinter(name, address, port)
                // The listener runs before dismiss, so the caller receives the printer while the
                // dialog is still attached.
                printerListener.onAddPrinter(printer)
                dismiss()
            }
        }
    }

    interface WifiPrinterListener {
        fun onAddPrinter(printer: Printer)
    }

    companion object {
        fun newInstance(listener: WifiPrinterListener): AddWifiPrinterDialog {
            return AddWifiPrinterDialog().apply {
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
