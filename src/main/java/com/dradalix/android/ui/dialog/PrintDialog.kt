/*
 * Shows one saved version of an order's edit history as a preview and prints it as a receipt on
 * one or more saved printers. The order comes from setData or from the "order" entry in the saved
 * state or arguments. onViewCreated sets up the adapters and click listeners, then loadChanges
 * fills the change rows and clicks the final-order row, which runs loadHistory. loadHistory builds
 * a History from the chosen entry and the one before it, fills the preview and gives the receipt
 * data to the Print engine. print() then reuses that engine on an IO coroutine, once for each
 * selected printer.
 */
package com.dradalix.android.ui.dialog

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import com.dantsu.escposprinter.connection.usb.UsbConnections
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogPrintBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.PrinterType
import com.dradalix.android.model.local.Change
import com.dradalix.android.model.local.History
import com.dradalix.android.model.result.Order
import com.dradalix.android.ui.adapter.ChangeAdapter
import com.dradalix.android.ui.adapter.HistoryRowAdapter
import com.dradalix.android.ui.adapter.SelectPrinterAdapter
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.NavigationHelper.navigateSafe
import com.dradalix.android.utility.ResponseHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.dradalix.android.utility.printer.Print
import com.dradalix.android.utility.printer.PrintImageStrategy
import com.dradalix.android.utility.printer.PrintTextStrategy
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PrintDialog : Hilt_PrintDialog() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter below throws
     * if it is read outside that window.
     */
    private var _binding: DialogPrintBinding? = null
    private val binding get() = _binding!!
    private lateinit var printerAdapter: SelectPrinterAdapter
    private lateinit var changeAdapter: ChangeAdapter
    private lateinit var historyRowAdapter: HistoryRowAdapter
    /**
     * The only data source; once onViewCreated has checked it is not null, every later use unwraps
     * it with !!.
     */
    private var order: Order? = null
    @Inject
    lateinit var preferences: AppPreferences
    @Suppress("DEPRECATION")
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set when the dialog has sent the user to printer setup once; it is saved with the state so
     * that coming back with still no printers dismisses the dialog instead of opening setup again.
     */
    private var isInPrinterSetup = false
    /**
     * Created in onViewCreated only after the early dismiss check, so onDestroyView must test
     * isInitialized before using it.
     */
    private lateinit var receiptPrinter: Print

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An order already given through setData wins; otherwise saved state is read before
        // arguments.
        if(order == null) {
            (savedInstanceState ?: arguments)?.let { bundle ->
                BundleCompat.getParcelable(bundle, "order", Order::class.java)?.let {
                    order = it
                }
            }
        }
        // Without saved state, the current value is kept, which setData resets to false.
        isInPrinterSetup = savedInstanceState?.getBoolean("isInPrinterSetup") ?: isInPrinterSetup
        _binding = DialogPrintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The branch is read below to choose the print strategy, so an uninitialized BranchModule
        // ends the dialog just like a missing order.
        if(order == null || !BranchModule.isInitialized()) {
            dismiss()
            return
        }
        binding.apply {
            // Any failure here leaves bluetoothAdapter null, so a Bluetooth printer later gets a
            // null device.
            try {
                context?.getSystemService(Context.BLUETOOTH_SERVICE)?.let {
                    bluetoothAdapter = (it as BluetoothManager).adapter
                }
            } catch (e: Exception) {
            }
            // The strategy is picked once per view from the branch's isPrintImage flag: image
            // rendering or text rendering.
            receiptPrinter = Print(
                if(BranchModule.branch.isPrintImage) PrintImageStrategy(requireContext())
                else PrintTextStrategy(requireContext())
            )

            printerAdapter = SelectPrinterAdapter(requireContext())
            printerList.adapter = printerAdapter

            // Choosing an intermediate change removes the highlight from the fixed initial and
            // final rows, which sit outside this list.
            changeAdapter = object: ChangeAdapter(requireContext()) {
                override fun onClick(change: Change) {
                    initialChangeLayout.root.setBackgroundResource(R.color.white)
                    finalChangeLayout.root.setBackgroundResource(R.color.white)
                    loadHistory(change)
                }
            }
            changeList.adapter = changeAdapter

            historyRowAdapter = HistoryRowAdapter(requireContext())
            rowsList.setHasFixedSize(false)
            rowsList.adapter = historyRowAdapter

            // The initial row uses index 0, so loadHistory compares it against nothing.
            initialChangeLayout.root.setOnSingleClickListener {
                initialChangeLayout.root.setBackgroundResource(R.color.selected)
                finalChangeLayout.root.setBackgroundResource(R.color.white)
                changeAdapter.clearSelected()
                loadHistory(
                    Change(
                        getString(R.string.initial_order),
                        order!!.order_histories.first().created_at,
                        0,
                        false,
                    )
                )
            }

            // The final row uses the last index and is marked complete; with 4 history entries
            // this is index 3.
            finalChangeLayout.root.setOnSingleClickListener {
                initialChangeLayout.root.setBackgroundResource(R.color.white)
                finalChangeLayout.root.setBackgroundResource(R.color.selected)
                changeAdapter.clearSelected()
                loadHistory(
                    Change(
                        getString(R.string.final_order),
                        order!!.order_histories.last().created_at,
                        order!!.order_histories.size - 1,
                        true,
                    )
                )
            }

            printBtn.setOnSingleClickListener {
                print()
            }

            cancelBtn.setOnSingleClickListener {
                dismiss()
            }

            // An empty or null list sends the user to printer setup once; the next time the view
            // is created it dismisses instead.
            val printers = preferences.getPrinters()
            printerAdapter.addPrinters(printers)
            if(printers.isNullOrEmpty()) {
                if(isInPrinterSetup) {
                    dismiss()
                } else {
                    isInPrinterSetup = true
                    navigateSafe(findNavController(), R.id.action_global_nav_printer_setup)
                }
            } else {
                // The printer list is shown only when there is a choice, that is, with two or more
                // printers.
                if(printers.size > 1) {
                    printerList.visibility = View.VISIBLE
                } else {
                    printerList.visibility = View.GONE
                }
            }

            loadChanges()
        }
    }

    /**
     * Call before showing the dialog. Putting the order in arguments lets a recreated dialog with
     * no saved state still find it.
     */
    fun setData(order: Order) {
        this.isInPrinterSetup = false
        this.order = order
        arguments = Bundle().apply {
            putParcelable("order", order)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        order?.let {
            outState.putParcelable("order", it)
        }
        outState.putBoolean("isInPrinterSetup", isInPrinterSetup)
        super.onSaveInstanceState(outState)
    }

    /**
     * Entries from index 1 on are each inserted at the front, so 4 entries give Change #3, #2, #1,
     * newest first. An empty history makes first() throw, and the catch dismisses the dialog.
     */
    private fun loadChanges() = viewLifecycleOwner.lifecycleScope.launch {
        try {
            binding.apply {
                initialChangeLayout.changeName.text = getString(R.string.initial_order)
                initialChangeLayout.changeTime.text = DatetimeHelper.formatTime(order!!.order_histories.first().created_at)

                // Intermediate changes, newest first
                val changes = mutableListOf<Change>()
                order!!.order_histories.forEachIndexed { index, history ->
                    if(index > 0) {
                        changes.add(0, Change(
                            "Change #${index}",
                            history.created_at,
                            index,
                            false,
                        ))
                    }
                }
                changeAdapter.addChanges(changes)

                finalChangeLayout.changeName.text = getString(R.string.final_order)
                finalChangeLayout.changeTime.text = DatetimeHelper.formatTime(order!!.order_histories.last().created_at)
                // Selects the final version by default, which runs loadHistory for it.
                finalChangeLayout.root.performClick()
            }
        } catch (ex: Exception) {
            // Cancellation is thrown again so that the coroutine can be cancelled, instead of
            // dismissing the dialog.
            if(ex is CancellationException) throw ex
            dismiss()
        }
    }

    /**
     * Compares the entry at change.index with the entry just before it; for index 2 the new entry
     * is histories[2] and the old one is histories[1]. The loading view is shown while the preview
     * is filled.
     */
    fun loadHistory(change: Change) = viewLifecycleOwner.lifecycleScope.launch {
        try {
            binding.apply {
                historyHolder.visibility = View.GONE
                historyLoading.root.visibility = View.VISIBLE
                val newHistory = order!!.order_histories[change.index]
                val oldHistory = if(change.index == 0) null else order!!.order_histories[change.index - 1]
                val history = History.getHistory(
                    requireContext(),
                    newHistory,
                    oldHistory,
                    change.title,
                    change.isComplete,
                )
                title.text = history.title
                time.text = getString(
                    R.string.edited_by,
                    DatetimeHelper.formatWeekDay(history.created_at),
                    DatetimeHelper.formatTime(history.created_at),
                    history.creator_name,
                )
                comment.text = getString(R.string.message, order!!.description)
                // The message is hidden when the description is null or blank.
                comment.visibility = if(order!!.description.isNullOrBlank()) View.GONE else View.VISIBLE
                deliveryDate.text = order!!.getPrintableDeliveryDate(requireContext())
                // A delivery date is shown only for TakeOut and Delivery orders.
                deliveryDate.visibility =
                    if(order!!.order_type == OrderType.TakeOut || order!!.order_type == OrderType.Delivery)
                        View.VISIBLE
                    else View.GONE
                historyRowAdapter.setHistory(history)
                historyHolder.visibility = View.VISIBLE
                historyLoading.root.visibility = View.GONE
                // The receipt is set last, so print() sends whichever version was loaded most
                // recently.
                receiptPrinter.setReceipt(Print.ReceiptData(order!!, history))
            }
        } catch (ex: Exception) {
            if(ex is CancellationException) throw ex
            // Any failure while building or showing the history closes the dialog.
            dismiss()
        }
    }

    /**
     * Values from the UI are read on the main thread before the coroutine starts, because the
     * binding must not be touched from the IO dispatcher.
     */
    private fun print() {
        val selectedPrinters = printerAdapter.getSelectedPrinters()
        if(selectedPrinters.isEmpty()) {
            showMessage(getString(R.string.error_printer_not_selected))
            return
        }
        val context = requireContext()
        val openCashBox = binding.openCashBox.isChecked
        val printEngine = receiptPrinter
        showLoading(getString(R.string.printing_order))
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The selection is stored before any connection is attempted, so it is kept even
                // when printing fails.
                preferences.updateSelectedPrinters(selectedPrinters)
                for(selectedPrinter in selectedPrinters) {
                    // Builds the connection for the printer's type.
                    val connection = when(selectedPrinter.type) {
                        PrinterType.Bluetooth -> {
                            @Suppress("DEPRECATION") val device = bluetoothAdapter?.getRemoteDevice(selectedPrinter.address)
                            BluetoothConnection(device)
                        }
                        PrinterType.TCP -> {
                            TcpConnection(selectedPrinter.address, selectedPrinter.port, 10)
                        }
                        // Finds a USB connection whose device name, vendor id and product id all
                        // match the saved printer; if none matches, the result is null.
                        PrinterType.USB -> {
                            UsbConnections(context).list?.firstOrNull {
                                selectedPrinter.address.equals(it.device.deviceName) &&
                                        selectedPrinter.vendorId == it.device.vendorId &&
                                        selectedPrinter.productId == it.device.productId
                            }
                        }
                    }

                    // This exception is caught by the outer handler, so the printers after this
                    // one are not tried.
                    if(connection == null) {
                        throw Exception(
                            context.getString(R.string.error_connecting_to_printer, selectedPrinter.name)
                        )
                    }

                    // Errors from one printer are shown on the main thread, and the loop then goes
                    // on to the next printer.
                    try {
                        printEngine.printReceipt(connection, openCashBox)
                    } catch (ex: EscPosConnectionException) {
                        withContext(Dispatchers.Main) {
                            showMessage(
                                context.getString(R.string.error_connecting_to_printer, selectedPrinter.name)
                            )
                        }
                    } catch (ex: Exception) {
                        if(ex is CancellationException) throw ex
                        withContext(Dispatchers.Main) {
                            showMessage(ResponseHelper.toErrorMessage(ex))
                        }
                    }
                }
            } catch (ex: Exception) {
                if(ex is CancellationException) throw ex
                withContext(Dispatchers.Main) {
                    showMessage(ResponseHelper.toErrorMessage(ex))
                }
            } finally {
                // Runs on success, on error and on cancellation, so the loading indicator is
                // always removed.
                withContext(Dispatchers.Main) { hideLoading() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Sizes the window to 90% of the screen; a width of 1080 pixels gives 972.
            val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.90).toInt()
            setLayout(width, height)
        }
    }

    override fun onDestroyView() {
        // Stops any rendering still in progress before the view and binding go away.
        if(::receiptPrinter.isInitialized) {
            receiptPrinter.cancelRendering()
        }
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Returns a dialog with no arguments; setData must be called on it before it is shown,
         * otherwise onViewCreated dismisses it.
         */
        fun newInstance(): PrintDialog {
            return PrintDialog()
        }
    }
}
