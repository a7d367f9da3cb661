/*
 * Shows one day of orders for a chosen status. The date picker and the status spinner push their
 * values into OrdersHistoryViewModel. The view model publishes the order list, the paging state
 * and an overall state. The two list observers store their value in a field and call updateList,
 * which rebuilds every row from both fields. Row taps and long presses go back through openDetails
 * and openPayment. Cart status comes from a sticky EventBus event, received only between onStart
 * and onStop.
 */
package com.dradalix.android.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.R
import com.dradalix.android.bus.CartStatusEvent
import com.dradalix.android.databinding.FragmentOrdersHistoryBinding
import com.dradalix.android.databinding.RowOrderBinding
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.local.NameValue
import com.dradalix.android.model.local.OrderHistoryPagingState
import com.dradalix.android.model.local.OrderList
import com.dradalix.android.model.list.ListElement
import com.dradalix.android.model.list.ListFooter
import com.dradalix.android.model.list.ListHeader
import com.dradalix.android.model.list.ListItem
import com.dradalix.android.model.result.Order
import com.dradalix.android.ui.base.BaseElementAdapter
import com.dradalix.android.ui.dialog.JalaliDatePickerDialog
import com.dradalix.android.ui.dialog.OrderDetailsDialog
import com.dradalix.android.ui.viewmodel.OrdersHistoryViewModel
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.DatetimeHelper.toDate
import com.dradalix.android.utility.DatetimeHelper.toDatetime
import com.dradalix.android.utility.LocaleHelper
import com.dradalix.android.utility.NavigationHelper
import com.dradalix.android.utility.OrderContextLabel
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Orders of one day, filtered by status and loaded page by page (OrdersHistoryViewModel), grouped
 * by order type under a header each. A tap opens OrderDetailsDialog as a child, so it shares the
 * view model; a long press on an order still open for payment goes to the pay screen.
 */
@AndroidEntryPoint
class OrdersHistoryFragment : Hilt_OrdersHistoryFragment() {

    /**
     * Cleared in onDestroyView so the fragment holds no views between its views' lifetimes.
     */
    private var _binding: FragmentOrdersHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: OrdersHistoryViewModel by viewModels()
    /**
     * Built in onViewCreated before any observer is attached, so updateList never sees it
     * uninitialised.
     */
    private lateinit var orderAdapter: OrderListAdapter

    /**
     * The day shown; today until the user picks another.
     */
    private var date: Calendar = Calendar.getInstance()
    /**
     * Null until the view model first emits a list; updateList then shows no rows.
     */
    private var orderList: UIState<OrderList>? = null
    /**
     * Defaults until pagingState first emits, so a Success list before that gets no footer.
     */
    private var paging = OrderHistoryPagingState()

    /**
     * Last cart state posted by HomeFragment; the details dialog refuses to edit an order while a
     * cart of its type is started.
     */
    private var cartStatus: CartStatusEvent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOrdersHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            // Only a saved bundle that carries the key changes the day; a fresh screen keeps
            // today.
            if (it.containsKey(KEY_DATE)) date.timeInMillis = it.getLong(KEY_DATE)
        }

        // A new adapter for every view, since the RecyclerView it serves is recreated with the
        // binding.
        orderAdapter = OrderListAdapter(requireContext())
        // A failed page shows as a footer; tapping it retries that page.
        orderAdapter.setFooterClickListener { viewModel.loadMoreOrders() }
        binding.eatinList.layoutManager = LinearLayoutManager(requireContext())
        binding.eatinList.adapter = orderAdapter

        // The first entry (all orders) is what the spinner shows before any choice, matching the
        // view model's initial null status.
        binding.statuses.setItems(OrderStatus.getStatusKeyValues(requireContext()))
        // The spinner holds NameValue items; their value is what the view model filters on.
        binding.statuses.setOnItemSelectedListener { _, _, _, item ->
            viewModel.setStatus((item as NameValue).value)
        }

        // bind returns the function the date holder's click calls; the supplier gives the day
        // currently shown, and a picked Calendar replaces date and reloads.
        val chooseDate = JalaliDatePickerDialog.bind(this, "orders-history-date", { date }) { calendar: Calendar ->
            date = calendar
            updateDate()
        }
        binding.dateHolder.setOnSingleClickListener { chooseDate() }
        binding.ordersHistoryPageBtn.setOnSingleClickListener { viewModel.loadMoreOrders() }

        // The list depends on both this and the paging state, so each observer stores its value
        // and rebuilds the whole list.
        viewModel.orderList.observe(viewLifecycleOwner) { state ->
            orderList = state
            updateList()
        }
        viewModel.pagingState.observe(viewLifecycleOwner) { state ->
            paging = state
            // The button only asks for a next page; loading and failures show in the list footer.
            binding.ordersHistoryPageBtn.visibility =
                if (state.hasMore && !state.loading && state.error == null) View.VISIBLE else View.GONE
            updateList()
        }
        // Covers the blocking progress and error messages, separate from the list's own footer
        // states.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UIState.Loading -> showLoading(getString(state.messageId))
                is UIState.Success -> hideLoading()
                is UIState.Error -> {
                    hideLoading()
                    showMessage(state.message)
                }
            }
        }

        // Runs after the observers are attached, and also sends a restored day to the view model
        // after recreation.
        updateDate()
    }

    override fun onStart() {
        super.onStart()
        // Sticky delivery hands over the last CartStatusEvent right at registration, even one
        // posted while this screen was stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistered before super.onStop, so no event arrives while the fragment stops.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCartStatusEvent(event: CartStatusEvent) {
        cartStatus = event
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onViewCreated under the same key.
        outState.putLong(KEY_DATE, date.timeInMillis)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After super.onDestroyView, so binding stays usable for the base class's teardown.
        _binding = null
    }

    /**
     * Shows the day and asks for its whole range; the view model loads page 1 when the day
     * changes.
     */
    private fun updateDate() {
        binding.date.text = date.toDate()
        // Both bounds share the day string; the range runs from the first second to the last
        // second of that day.
        val day = date.toDatetime(DatetimeHelper.DRADALIX_DATE_PATTERN)
        viewModel.setDate("${day}T00:00:00", "${day}T23:59:59")
    }

    /**
     * Rebuilds the list from the last order list and paging state: a header and the orders of
     * each non-empty order type, then a footer while a page loads or after a page failed.
     */
    private fun updateList() {
        val elements = mutableListOf<ListElement>()
        // A first page that is loading or failed shows only a footer; null adds nothing, so the
        // adapter gets an empty list.
        when (val state = orderList) {
            is UIState.Loading -> elements.add(ListFooter(UIState.Loading()))
            is UIState.Error -> elements.add(ListFooter(UIState.Error(state.message)))
            is UIState.Success -> {
                // Read by position, so the names of OrderList's fields do not matter here.
                val (eatIn, takeOut, delivery) = state.data
                // The order is fixed; for example, 2 eat-in, 0 take-out and 1 delivery orders give
                // a header, 2 rows, a header and 1 row, with no take-out header.
                listOf(R.string.eat_in to eatIn, R.string.take_out to takeOut, R.string.delivery to delivery)
                    .filter { it.second.isNotEmpty() }
                    .forEach { (title, orders) ->
                        elements.add(ListHeader(getString(title)))
                        orders.forEach { elements.add(ListItem(it)) }
                    }
                // A paging error wins over loading when both are set, so the footer offers a
                // retry.
                val error = paging.error
                if (error != null) {
                    elements.add(ListFooter(UIState.Error(error)))
                } else if (paging.loading) {
                    elements.add(ListFooter(UIState.Loading()))
                }
            }
            null -> {}
        }
        // The whole element list is replaced on every call.
        orderAdapter.set(elements)
    }

    private fun openDetails(order: Order) {
        // One details dialog at a time; a second tap while it is open does nothing.
        if (childFragmentManager.findFragmentByTag(DETAILS_TAG) != null) return
        val dialog = OrderDetailsDialog.newInstance(object : OrderDetailsDialog.OrderDetailsListener {
            override fun onUpdated(order: Order) {
                // Edits made in the dialog go back through the view model so the list shows them.
                viewModel.updateLocalOrder(order)
            }
        })
        dialog.setOrder(order)
        // Before any cart event arrives, the dialog gets no status.
        cartStatus?.let { dialog.setStatus(it) }
        dialog.show(childFragmentManager, DETAILS_TAG)
    }

    /**
     * Runs in the view's lifecycle scope, so leaving the screen before the store finishes cancels
     * the navigation too.
     */
    private fun openPayment(order: Order) = viewLifecycleOwner.lifecycleScope.launch {
        // The pay screen reads the order from the app's database, which may not hold this one yet.
        viewModel.storeOrder(order)
        NavigationHelper.navigateSafe(
            findNavController(),
            OrdersHistoryFragmentDirections.actionNavOrdersHistoryToNavPay(order.id)
        )
    }

    /**
     * Headers, footers and the empty row come from BaseElementAdapter; this adds the order rows
     * (ListItem<Order>, type ItemType).
     */
    private inner class OrderListAdapter(context: Context) : BaseElementAdapter(context) {

        /**
         * Headers, footers and the empty row are built by BaseElementAdapter; this builds the
         * order rows.
         */
        override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RowOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OrderViewHolder(binding)
        }

        override fun onBind(holder: RecyclerView.ViewHolder, position: Int) {
            // Positions holding a header or footer give null and are left as they are.
            val order = orderAt(position) ?: return
            if (holder !is OrderViewHolder) return
            holder.binding.tableNumber.text =
                order.table_number?.let { OrderContextLabel.table(it, null) } ?: context.getString(order.order_type.toTitleId())
            holder.binding.dailyCount.text = OrderContextLabel.order(order.daily_count, order.id.toString(), null)
            holder.binding.source.text = order.source
            holder.binding.time.text = DatetimeHelper.formatTime(order.created_at)
            holder.binding.totalPrice.text = PriceHelper.formatPrice(order.totalPrice, true)
            // Amounts are strings; one that does not parse counts as zero, so "5000" and "abc" sum
            // to 5000.0.
            val refunded = order.refunds.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
            holder.binding.refundPrice.text = context.getString(R.string.refund_price, PriceHelper.formatPrice(refunded, true))
            // The line shows only when the order has at least one refund.
            holder.binding.refundPrice.visibility = if (order.refunds.isEmpty()) View.GONE else View.VISIBLE
            // The badge marks orders whose is_seen is 0.
            holder.binding.badge.visibility = if (order.is_seen == 0) View.VISIBLE else View.GONE
            holder.binding.rows.setData(order.orderRows.map {
                context.getString(R.string.name_count, it.fullName, it.count.toString())
            })
        }

        @Suppress("UNCHECKED_CAST")
        fun orderAt(position: Int): Order? = (elements.getOrNull(position) as? ListItem<Order>)?.data

        inner class OrderViewHolder(internal val binding: RowOrderBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                LocaleHelper.setLocaleGravity(binding.rows)
                binding.root.setOnSingleClickListener {
                    // The position is read at click time, so moved rows resolve correctly;
                    // NO_POSITION (-1) finds no element and nothing opens.
                    orderAt(bindingAdapterPosition)?.let { openDetails(it) }
                }
                binding.root.setOnLongClickListener {
                    val order = orderAt(bindingAdapterPosition)
                    // Payable means status created and at least one row; only then is the long
                    // press consumed by returning true.
                    val payable = order != null && order.status == OrderStatus.created && order.orderRows.isNotEmpty()
                    if (payable) openPayment(order!!)
                    payable
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key for the shown day in onSaveInstanceState.
         */
        private const val KEY_DATE = "date"
        /**
         * Tag of the child details dialog, checked in openDetails to keep a single instance.
         */
        private const val DETAILS_TAG = "OrderDetailsDialog"
    }
}
