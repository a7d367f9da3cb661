/*
 * Shows a paid-orders report for a chosen order type, payment method and date range, and prints it
 * to the printers the user selects. onViewCreated wires the date pickers, the two selectors and
 * the buttons. The report button calls viewModel.getReport, and the observer on viewModel.report
 * stores the result in reportResult. updateReport then fills the summary views and hands the same
 * data to print through setReport, so the print button later sends exactly what is shown. The
 * from/to calendars and the orderType/payMethod selections are shared fields; the selections get
 * their first values only when the branch arrives through BranchModule.branchObserver.
 */
package com.dradalix.android.ui.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dradalix.android.R
import com.dradalix.android.databinding.FragmentZreadingBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.PrinterType
import com.dradalix.android.model.local.NameValue
import com.dradalix.android.model.result.Report
import com.dradalix.android.ui.adapter.SelectPrinterAdapter
import com.dradalix.android.ui.dialog.JalaliDatePickerDialog
import com.dradalix.android.ui.viewmodel.ZReadingViewModel
import com.dradalix.android.utility.DatetimeHelper.toDatetime
import com.dradalix.android.utility.EnumHelper.toInt
import com.dradalix.android.utility.LiveDataHelper.observeOnce
import com.dradalix.android.utility.PriceHelper.formatPrice
import com.dradalix.android.utility.ResponseHelper.toErrorMessage
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.dradalix.android.utility.printer.Print
import com.dradalix.android.utility.printer.PrintImageStrategy
import com.dradalix.android.utility.printer.PrintTextStrategy
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import com.dantsu.escposprinter.connection.usb.UsbConnections
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ZReadingFragment : Hilt_ZReadingFragment() {

    private var _binding: FragmentZreadingBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val viewModel: ZReadingViewModel by viewModels()

    private lateinit var printerAdapter: SelectPrinterAdapter
    /**
     * Holds the selected order type; the leading "All" entry carries a null value, other entries
     * carry the order type's int code as a string.
     */
    private lateinit var orderType: NameValue
    private lateinit var payMethod: NameValue
    private lateinit var print: Print
    private lateinit var from: Calendar
    private lateinit var to: Calendar
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Last successful report; null hides the report panel and makes print() do nothing.
     */
    private var reportResult : Report? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentZreadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Bluetooth device
        try {
            // If the context is null or the service lookup fails, the exception is swallowed and
            // bluetoothAdapter stays null.
            val bluetoothManager =
                context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            bluetoothAdapter = bluetoothManager.adapter
        } catch (_: Exception) {
        }

        // The print strategy is fixed once per view, from the branch's isPrintImage flag: image
        // output or text output.
        print = if (BranchModule.branch.isPrintImage)
            Print(PrintImageStrategy(requireContext()))
        else
            Print(PrintTextStrategy(requireContext()))

        printerAdapter = SelectPrinterAdapter(requireContext())
        binding.printerList.adapter = printerAdapter

        // Default range is the last 24 hours; at 10:00 today, from becomes 10:00 yesterday and to
        // becomes now.
        from = Calendar.getInstance()
        from.add(Calendar.DATE, -1)
        to = Calendar.getInstance()

        // Restores the range saved in onSaveInstanceState under the same keys, replacing the
        // defaults just set.
        savedInstanceState?.let {
            if (it.containsKey("calendarFrom")) from.timeInMillis = it.getLong("calendarFrom")
            if (it.containsKey("calendarTo")) to.timeInMillis = it.getLong("calendarTo")
        }

        updateDate()

        binding.orderTypes.setOnItemSelectedListener { view, position, id, item ->
            orderType = item as NameValue
        }
        binding.paymentMethods.setOnItemSelectedListener { view, position, id, item ->
            payMethod = item as NameValue
        }

        // The supplier hands the dialog the current from value; the callback replaces from and
        // refreshes the date labels. The to picker below does the same under its own key.
        val setFromTime = JalaliDatePickerDialog.bind(this, "report-from", { from }, true) { calendar : Calendar ->
            from = calendar
            updateDate()
        }
        binding.fromDate.setOnSingleClickListener {
            setFromTime()
        }
        val setToTime = JalaliDatePickerDialog.bind(this, "report-to", { to }, true) { calendar : Calendar ->
            to = calendar
            updateDate()
        }
        binding.toDate.setOnSingleClickListener {
            setToTime()
        }

        binding.reportBtn.setOnSingleClickListener {
            // The "All" entry yields null here; a value that is not an integer also becomes null
            // through toIntOrNull. The payment method is sent as its raw string.
            val orderType = this.orderType.value?.toIntOrNull()
            val payMethod = this.payMethod.value
            viewModel.getReport(orderType, payMethod, from.toDatetime("yyyy-MM-dd'T'HH:mm:ss"), to.toDatetime("yyyy-MM-dd'T'HH:mm:ss"))
        }

        binding.printBtn.setOnSingleClickListener {
            print()
        }

        // Both Loading and Error clear reportResult and hide the panel, so a stale report is never
        // left visible or printable; only Success sets it.
        viewModel.report.observe(viewLifecycleOwner){ resource ->
            when(resource) {
                is UIState.Error -> {
                    hideLoading()
                    reportResult = null
                    updateReport()
                    showMessage(resource.message)
                }
                is UIState.Loading -> {
                    reportResult = null
                    updateReport()
                    showLoading(getString(resource.messageId))
                }
                is UIState.Success -> {
                    hideLoading()
                    reportResult = resource.data
                    updateReport()
                }
            }
        }

        // Each list starts with an "All" entry whose value is null, followed by one entry per
        // branch order type or payment method. That first entry becomes the initial selection.
        BranchModule.branchObserver.observeOnce(viewLifecycleOwner) { branch ->
            branch?.also { branch ->

                val orderTypes = mutableListOf<NameValue>(NameValue(getString(R.string.all), null))
                orderTypes.addAll(branch.orderTypes.map {
                    NameValue(getString(it.toTitleId()), it.toInt().toString())
                })
                orderType = orderTypes[0]
                binding.orderTypes.setItems(orderTypes)

                val payMethods = mutableListOf<NameValue>(NameValue(getString(R.string.all), null))
                payMethods.addAll(branch.pay_methods.map {
                    NameValue(it.toName(), it.id.toString())
                })
                payMethod = payMethods[0]
                binding.paymentMethods.setItems(payMethods)
            }
        }

        // The printer list is only shown when more than one printer is stored; with zero or one it
        // stays hidden.
        val printers = preferences.getPrinters()
        printerAdapter.addPrinters(printers)

        if (printers != null && printers.size > 1)
            binding.printerList.visibility = View.VISIBLE
        else
            binding.printerList.visibility = View.GONE
    }

    private fun updateDate() {
        binding.fromDate.text = from.toDatetime()
        binding.toDate.text = to.toDatetime()
    }

    /**
     * Summary labels take the current selections and date range from the fields, alongside the
     * count and total from the report.
     */
    private fun updateReport() {
        reportResult?.also {
            binding.selectedOrderType.text = getString(R.string.report_order_type, orderType.name)
            binding.selectedPaymentType.text = getString(R.string.report_payment_type, payMethod.name)
            binding.selectedFromDate.text = getString(R.string.report_start_date, from.toDatetime())
            binding.selectedToDate.text = getString(R.string.report_end_date, to.toDatetime())
            binding.totalCount.text = getString(R.string.report_count, it.count_paid_orders.toString())
            binding.totalAmount.text = getString(R.string.report_amount, formatPrice(it.total_paid_amount, true))

            binding.reportHolder.visibility = View.VISIBLE
            // Prepares the print data as soon as a report is shown, so print() only needs a
            // connection per printer.
            print.setReport(Print.ReportData(
                orderType.name,
                payMethod.name,
                from.toDatetime(),
                to.toDatetime(),
                it,
            ))
        } ?: run {
            binding.reportHolder.visibility = View.GONE
        }
    }

    //region print

    private fun print() {
        // Does nothing when no report has been loaded.
        reportResult?.also {

            val printers = printerAdapter.selectedPrinters
            // Stops with a message before showing the loader when no printer is selected.
            if (printers.isEmpty()) {
                showMessage(getString(R.string.error_printer_not_selected))
                return
            }

            showLoading(getString(R.string.printing_order))
            // Printing runs on the IO dispatcher, and each printer gets its own try/catch. A
            // failure on one printer shows a message and the loop moves on to the next.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    for (printer in printers) {

                        try {
                            val printerConnection = when (printer.type) {
                                PrinterType.Bluetooth -> {
                                    // Resolves the device from the stored address through the
                                    // adapter found in onViewCreated.
                                    val device = bluetoothAdapter?.getRemoteDevice(printer.address)
                                    BluetoothConnection(device)
                                }

                                PrinterType.USB -> {
                                    // Picks the attached USB device whose name, vendorId and
                                    // productId all match the saved printer; no match gives null.
                                    UsbConnections(context).list?.find {
                                        it.device.deviceName == printer.address
                                                && it.device.vendorId == printer.vendorId
                                                && it.device.productId == printer.productId
                                    }
                                }

                                PrinterType.TCP -> {
                                    TcpConnection(printer.address, printer.port, 10)
                                }
                            } ?:  throw Exception(getString(R.string.error_connecting_to_printer, printer.name))

                            print.printReport(printerConnection)

                        } catch (ex: EscPosConnectionException) {
                            // Connection failures get a message naming the printer; any other
                            // error shows the exception's mapped message.
                            showMessage(getString(R.string.error_connecting_to_printer, printer.name))
                        } catch (ex: Exception) {
                            showMessage(toErrorMessage(ex))
                        }
                    }
                } catch (ex: Exception) {
                    showMessage(toErrorMessage(ex))
                } finally {
                    // Hides the loader once all printers have been tried, whether or not any of
                    // them failed.
                    hideLoading()
                }
            }
        }
    }

    //endregion

    override fun onSaveInstanceState(outState: Bundle) {
        // The calendars are only assigned in onViewCreated, so the range is saved only once it
        // exists; onViewCreated reads it back.
        if (this::from.isInitialized)
            outState.putLong("calendarFrom", from.timeInMillis)
        if (this::to.isInitialized)
            outState.putLong("calendarTo", to.timeInMillis)

        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
}
