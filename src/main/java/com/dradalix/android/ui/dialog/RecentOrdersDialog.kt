/*
 * Lists the orders held by the parent fragment's HomeViewModel in a wrapping row layout and lets
 * the user pick one to edit. The view binding exists only between onCreateView and onDestroyView.
 * The adapter is rebuilt each time the view is created. Picking an order shows an error when a
 * cart of that order type has already started; otherwise the order goes to the view model and the
 * dialog closes.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dradalix.android.databinding.DialogRecentOrdersBinding
import com.dradalix.android.R
import com.dradalix.android.model.result.Order
import com.dradalix.android.ui.adapter.BusyTableAdapter
import com.dradalix.android.ui.viewmodel.HomeViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecentOrdersDialog : Hilt_RecentOrdersDialog() {
    companion object {
        fun newInstance() = RecentOrdersDialog()
    }

    private var _binding: DialogRecentOrdersBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var busyTableAdapter: BusyTableAdapter
    // Shares the HomeViewModel scoped to the parent fragment
    internal val viewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRecentOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        busyTableAdapter = object : BusyTableAdapter(context) {
            override fun onOrderSelect(order: Order) {
                // The check uses the order's type, so editing is refused while a cart of that type
                // is in progress.
                if (viewModel.isCartStarted(order.order_type)) {
                    showMessage(getString(R.string.error_edit_cart_started))
                } else {
                    viewModel.editOrder(order)
                    // The dialog closes only on this path; after the error message it stays open.
                    dismiss()
                }
            }
        }
        binding.busyTableList.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.busyTableList.adapter = busyTableAdapter
        // Tied to viewLifecycleOwner, so the observer stops with the view and a re-created view
        // does not add a second one.
        viewModel.orders.observe(viewLifecycleOwner) { orders -> busyTableAdapter.addOrders(orders) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }
}
