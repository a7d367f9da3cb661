/*
 * Drives the main ordering screen, which has a menu pane (categories, deals, items, search results
 * and breadcrumbs), a cart pane showing the current order's rows and header, and a recent-orders
 * pane holding the totals and action buttons. Screen state lives in HomeViewModel. The fragment
 * observes its LiveData and sends taps either back into the view model or into dialog instances it
 * keeps for its whole lifetime. On a phone layout, found by the presence of the mobile_tabs toggle
 * group, only the menu pane or the cart and totals panes are visible at a time; compactPanel
 * records which one and survives recreation through the saved state bundle. Requests from other
 * screens arrive as sticky EventBus events while the fragment is between onStart and onStop, and
 * onPause publishes which cart types are started.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.dradalix.android.R
import com.dradalix.android.bus.CartStatusEvent
import com.dradalix.android.bus.ClearOrderEvent
import com.dradalix.android.bus.DisplayCartEvent
import com.dradalix.android.bus.EditOrderEvent
import com.dradalix.android.bus.PrintOrderEvent
import com.dradalix.android.databinding.FragmentHomeBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.local.BreadcrumbItem
import com.dradalix.android.model.local.ItemPath
import com.dradalix.android.model.result.Category
import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.model.result.Table
import com.dradalix.android.ui.MainActivity
import com.dradalix.android.ui.adapter.BreadcrumbAdapter
import com.dradalix.android.ui.adapter.CategoryAdapter
import com.dradalix.android.ui.adapter.DealAdapter
import com.dradalix.android.ui.adapter.FilteredItemAdapter
import com.dradalix.android.ui.adapter.ItemAdapter
import com.dradalix.android.ui.adapter.OrderRowAdapter
import com.dradalix.android.ui.dialog.AddDealRowDialog
import com.dradalix.android.ui.dialog.AddDiscountDialog
import com.dradalix.android.ui.dialog.AddOrderRowDialog
import com.dradalix.android.ui.dialog.ChooseTableDialog
import com.dradalix.android.ui.dialog.ConfirmDialog
import com.dradalix.android.ui.dialog.OrderActionDialog
import com.dradalix.android.ui.dialog.OrderActionDialog.OrderAction
import com.dradalix.android.ui.dialog.OrderReferenceDialog
import com.dradalix.android.ui.dialog.PrintDialog
import com.dradalix.android.ui.dialog.RecentOrdersDialog
import com.dradalix.android.ui.dialog.RefundDialog
import com.dradalix.android.ui.viewmodel.HomeViewModel
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.NavigationHelper
import com.dradalix.android.utility.NumberHelper
import com.dradalix.android.utility.OrderContextLabel
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.gone
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.dradalix.android.utility.ViewHelper.visible
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Backing field for binding. It is set in onCreateView and cleared in onDestroyView, so views
     * are not kept after the view is destroyed.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Holds the phone tab currently shown, either R.id.mobile_menu_tab or R.id.mobile_cart_tab,
     * with the cart tab as the default. It is restored in onCreate, saved in onSaveInstanceState,
     * and used only when the layout has mobile_tabs.
     */
    private var compactPanel: Int = R.id.mobile_cart_tab
    /**
     * Created in onViewCreated. showCompactPanel also updates its enabled state, because switching
     * panels changes whether system back should step through the menu.
     */
    private var menuBackCallback: OnBackPressedCallback? = null
    /**
     * Started state of the last cart seen by updateCart on the phone layout. It stays null until
     * the first cart arrives, so the first update can never count as a false-to-true change that
     * forces the menu tab.
     */
    private var previousOrderStarted: Boolean? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. The observers below are tied to
     * viewLifecycleOwner, so they only fire while it is set.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation but not the fragment
     * itself.
     */
    internal val viewModel: HomeViewModel by viewModels()

    /**
     * Each dialog is created once per fragment instance and reused, and most show calls check
     * isAdded first so one instance is not added twice. This one and addDealDialog are internal so
     * other code in the module, such as the OrderRowClickAdapter built below with this fragment,
     * can reach them.
     */
    internal val addItemDialog: AddOrderRowDialog = AddOrderRowDialog.newInstance()
    internal val addDealDialog: AddDealRowDialog = AddDealRowDialog.newInstance()
    private val addDiscountDialog: AddDiscountDialog = AddDiscountDialog.newInstance()
    private val recentOrdersDialog: RecentOrdersDialog = RecentOrdersDialog.newInstance()

    private val printDialog: PrintDialog = PrintDialog.newInstance()
    /**
     * Picking a table replaces the cart with the order the dialog returns. The Table argument
     * itself is not used here.
     */
    private val chooseTableDialog: ChooseTableDialog = ChooseTableDialog.newInstance(object : ChooseTableDialog.ChooseTableListener {
        override fun onTableSelected(table: Table, order: Order) {
            viewModel.setOrderData(order)
        }
    })
    /**
     * After a refund, the cart is cleared only when the refunded order is the one currently open.
     * The "OrderRefunded" fragment result listener in onViewCreated applies the same check.
     */
    private val refundDialog: RefundDialog = RefundDialog.newInstance(object : RefundDialog.RefundListener {
        override fun onRefund(order: Order) {
            if (viewModel.getCart().id == order.id) viewModel.clearOrder()
        }
    })
    /**
     * Forwards every chosen action to orderActionClicked, so that method is the one place that
     * decides what each action does.
     */
    private val orderActionDialog: OrderActionDialog = OrderActionDialog.newInstance(object : OrderActionDialog.OrderActionListener {
        override fun onActionClicked(order: Order, action: OrderAction) {
            orderActionClicked(order, action)
        }
    })

    /**
     * The adapters capture callbacks and requireContext(), so they are lateinit and rebuilt on
     * each onViewCreated.
     */
    private lateinit var breadcrumbAdapter: BreadcrumbAdapter
    private lateinit var dealAdapter: DealAdapter
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var itemAdapter: ItemAdapter
    private lateinit var filteredItemAdapter: FilteredItemAdapter
    private lateinit var orderRowAdapter: OrderRowAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the cart tab on first creation, or when the key is missing from the
        // bundle.
        compactPanel = savedInstanceState?.getInt(KEY_COMPACT_PANEL, R.id.mobile_cart_tab) ?: R.id.mobile_cart_tab
        // Needed for onCreateOptionsMenu to be called and add the refresh action.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mobile_tabs exists only in the phone layout. On other layouts this whole block is
        // skipped and all panes stay visible, and showCompactPanel returns early for the same
        // reason.
        binding.root.findViewById<MaterialButtonToggleGroup>(R.id.mobile_tabs)?.also { tabs ->
            tabs.check(compactPanel)
            // Reacts only to the button that becomes checked; uncheck events from the toggle group
            // are ignored.
            tabs.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) showCompactPanel(checkedId)
            }
            // check() above ran before the listener was added, so the restored panel has to be
            // applied here directly.
            showCompactPanel(compactPanel)

            // The menu cover is shown while no order is started (see updateCart). Tapping it on a
            // phone switches to the cart tab, where an order can be started.
            binding.menuLayout.coverLayout.setOnSingleClickListener {
                showCompactPanel(R.id.mobile_cart_tab)
            }
        }

        // Tied to viewLifecycleOwner, so the listener is removed with the view. It reads an Order
        // parcelable under "order"; a missing one is ignored, and the cart is cleared only on a
        // matching id.
        childFragmentManager.setFragmentResultListener(
            "OrderRefunded",
            viewLifecycleOwner
        ) { _, bundle ->
            val refundedOrder = BundleCompat.getParcelable(bundle, "order", Order::class.java)
            refundedOrder?.also {
                if (viewModel.getCart().id == it.id) {
                    viewModel.clearOrder()
                }
            }
        }

        binding.versionBadge.text = AppHelper.versionBadge
        // The badge is shown for debug and stage builds and hidden for every other build.
        if (AppHelper.isDebug) {
            binding.versionBadge.visible()
        } else if (AppHelper.isStage) {
            binding.versionBadge.visible()
        } else {
            binding.versionBadge.gone()
        }
        // Tapping a breadcrumb jumps straight to that category id rather than stepping back one
        // level at a time.
        breadcrumbAdapter = object : BreadcrumbAdapter(requireContext()) {
            override fun onBreadcrumbClick(item: BreadcrumbItem) {
                viewModel.setCategoryId(item.id)
            }
        }
        // The on-screen back button and the system back callback both call navigateMenuBack, so
        // they step through the menu the same way.
        binding.menuLayout.menuBack.setOnSingleClickListener { viewModel.navigateMenuBack() }
        // Starts disabled, and only updateMenuBack or showCompactPanel enable it. While disabled,
        // system back passes on to the next callback or to the activity.
        menuBackCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                viewModel.navigateMenuBack()
            }
        }.also { callback ->
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
            // Back steps through the menu only while the menu is on screen and has somewhere to go back to.
            fun updateMenuBack() {
                // A non-null category id means the menu is below the top level. Query mode also
                // counts, so back can leave a search.
                val canGoBack = viewModel.categoryId.value != null || viewModel.isQueryMode()
                // For example, inside a subcategory on a phone with the cart tab shown, the
                // on-screen button is visible but system back is not intercepted. With the menu
                // tab shown, both work. On wide layouts only canGoBack matters.
                callback.isEnabled = canGoBack && (
                    binding.root.findViewById<View>(R.id.mobile_tabs) == null ||
                        compactPanel == R.id.mobile_menu_tab
                )
                // The on-screen button follows canGoBack alone, whichever panel is showing.
                binding.menuLayout.menuBack.visibility = if (canGoBack) View.VISIBLE else View.GONE
            }
            // Re-evaluated whenever either input changes. showCompactPanel applies the same rule
            // when the panel changes.
            viewModel.categoryId.observe(viewLifecycleOwner) { updateMenuBack() }
            viewModel.query.observe(viewLifecycleOwner) { updateMenuBack() }
        }

        binding.menuLayout.menuBreadcrumb.apply {
            adapter = breadcrumbAdapter
        }

        // Every deal tap passes a fresh random UUID to the shared deal dialog, so each add gets
        // its own identifier.
        dealAdapter = object : DealAdapter(requireContext()) {
            override fun onDealClick(deal: Deal, orderType: OrderType) {
                addDealDialog.setData(deal.id, UUID.randomUUID(), false)
                addDealDialog.show(childFragmentManager, "AddDealRowDialog")
            }
        }

        // Only sets the category id on the view model. The back button and callback follow through
        // the categoryId observer above.
        categoryAdapter = object : CategoryAdapter(requireContext()) {
            override fun onCategoryClick(category: Category) {
                viewModel.setCategoryId(category.id)
            }
        }

        // A flexbox row layout lets the tiles wrap to the width of the screen, starting from the
        // start edge.
        val categoryLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.menuLayout.categoryList.apply {
            layoutManager = categoryLayoutManager
            // One grid shows categories first, then deals, by joining the two adapters.
            adapter = ConcatAdapter(categoryAdapter, dealAdapter)
        }

        itemAdapter = object : ItemAdapter(requireContext()) {
            override fun onOrderItemClick(item: ItemPath, orderType: OrderType) {
                // The shared addItemDialog builds its draft from the row selected in the view model.
                viewModel.setSelectedOrderRow(item.item)
                // Marks the dialog as adding a new row rather than editing one already in the
                // cart.
                addItemDialog.setIsEditing(false)
                addItemDialog.show(childFragmentManager, "AddOrderRowDialog")
            }
        }

        // A separate layout manager instance is needed because a RecyclerView layout manager can
        // belong to only one list.
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.menuLayout.itemList.apply {
            this.layoutManager = layoutManager
            // The same dealAdapter instance also sits in categoryList's ConcatAdapter, so here the
            // deals appear after the items.
            adapter = ConcatAdapter(itemAdapter, dealAdapter)
        }

        filteredItemAdapter = object : FilteredItemAdapter(requireContext()) {
            override fun onOrderItemClick(item: ItemPath, orderType: OrderType) {
                // A search result carries a deal or an item, each with its own dialog.
                val deal = item.deal
                if (deal != null) {
                    addDealDialog.setData(deal.id, UUID.randomUUID(), false)
                    addDealDialog.show(childFragmentManager, "AddDealRowDialog")
                } else {
                    viewModel.setSelectedOrderRow(item.item)
                    addItemDialog.setIsEditing(false)
                    addItemDialog.show(childFragmentManager, "AddOrderRowDialog")
                }
            }
        }
        binding.menuLayout.filteredList.apply {
            adapter = filteredItemAdapter
        }

        // A tap on a row or a deal opens its dialog (OrderRowClickAdapter); a long press deletes
        // the row immediately, without confirmation.
        orderRowAdapter = object : OrderRowClickAdapter(this@HomeFragment, requireContext()) {
            // Calls with isEdit true do nothing here. Only the non-edit path, the long press,
            // removes the row.
            override fun onOrderRowClick(orderRow: OrderRow, isEdit: Boolean) {
                if (!isEdit) viewModel.deleteOrderRow(orderRow)
            }
        }
        binding.cartLayout.orderRowList.apply {
            adapter = orderRowAdapter
        }

        // The cart layout's own price fields and continue button are always hidden. Prices and the
        // continue button live in recentOrdersLayout, which updateCart fills.
        binding.cartLayout.subtotalSeparator.visibility = View.GONE
        binding.cartLayout.subtotalPrice.visibility = View.GONE
        binding.cartLayout.discountPrice.visibility = View.GONE
        binding.cartLayout.servicePrice.visibility = View.GONE
        binding.cartLayout.deliveryPrice.visibility = View.GONE
        binding.cartLayout.totalSeparator.visibility = View.GONE
        binding.cartLayout.totalPrice.visibility = View.GONE
        binding.cartLayout.continueBtn.visibility = View.GONE
        // Every keystroke updates the query, so filtering is live. Submitting also clears focus
        // from the search view.
        binding.menuLayout.menuSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.setQuery(query.orEmpty())
                binding.menuLayout.menuSearch.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.setQuery(newText.orEmpty())
                return true
            }
        })
        // Resets the search. The query observer below then blanks the SearchView text.
        binding.menuLayout.emptySearchBtn.setOnSingleClickListener {
            viewModel.setQuery("")
            binding.menuLayout.menuSearch.clearFocus()
        }

        // Eat-in is the only start button that can appear. The branch observer hides takeout and
        // delivery, and shows this button according to isEatInActive.
        binding.cartLayout.newEatinOrder.text = getString(R.string.start_eatin_order)
        // Starting an eat-in order goes through choosing a table. The dialog receives the current
        // cart and returns the resulting order through setOrderData.
        binding.cartLayout.newEatinOrder.setOnSingleClickListener {
            if (!chooseTableDialog.isAdded) {
                chooseTableDialog.order = viewModel.getCart()
                chooseTableDialog.show(childFragmentManager, "ChooseTableDialog")
            }
        }

        // Stores the comment on the cart under the cart's current order type each time the text
        // changes.
        binding.cartLayout.comment.doAfterTextChanged { text ->
            viewModel.setMessage(text?.toString().orEmpty(), viewModel.getCart().order_type)
        }

        // updateCart enables this button only while no order is started.
        binding.recentOrdersLayout.recentOrdersBtn.setOnSingleClickListener {
            if (!recentOrdersDialog.isAdded) {
                recentOrdersDialog.show(childFragmentManager, "RecentOrdersDialog")
            }
        }
        // Opens the action menu for the current cart. updateCart enables this button only while an
        // order is started.
        binding.recentOrdersLayout.continueBtn.setOnSingleClickListener {
            if (!orderActionDialog.isAdded) {
                orderActionDialog.setOrder(viewModel.getCart())
                orderActionDialog.show(childFragmentManager, "OrderActionDialog")
            }
        }
        binding.recentOrdersLayout.ordersHistoryBtn.setOnSingleClickListener {
            // Navigation goes through NavigationHelper.navigateSafe with the generated direction,
            // the same as the snackbar action below.
            NavigationHelper.navigateSafe(findNavController(), HomeFragmentDirections.actionNavHomeToNavOrdersHistory())
        }

        ((activity as? MainActivity)?.syncWorker)?.refreshResult?.observe(viewLifecycleOwner) { event ->
            event.consume()?.also { message -> showMessage(message) }
        }

        // The archived order arrives as an event that is consumed once; a null result skips the
        // snackbar. The message labels the order by daily count, id and table, and its action
        // opens order history.
        viewModel.archivedOrder.observe(viewLifecycleOwner) { event ->
            event.consume()?.also { order ->
                Snackbar.make(
                    binding.root,
                    "${
                        OrderContextLabel.order(
                            order.daily_count,
                            order.id.toString(),
                            order.table_number,
                            true,
                        )
                    } به تاریخچه منتقل شد.",
                    Snackbar.LENGTH_LONG,
                ).setAction(R.string.title_orders_history) {
                    NavigationHelper.navigateSafe(findNavController(), HomeFragmentDirections.actionNavHomeToNavOrdersHistory())
                }.show()
            }
        }

        // Loading shows text from a string resource id. Success and error both hide the loading
        // state and show their message.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UIState.Loading -> showLoading(getString(state.messageId))
                is UIState.Success -> {
                    hideLoading()
                    showMessage(state.data)
                }
                is UIState.Error -> {
                    hideLoading()
                    showMessage(state.message)
                }
            }
        }

        // A null list hides the category grid, while an empty non-null list leaves it visible.
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            if (categories != null) {
                categoryAdapter.addCategories(categories)
                binding.menuLayout.categoryList.visible()
            } else {
                binding.menuLayout.categoryList.gone()
            }
        }

        // Null and empty lists both reset the adapter to no deals. The order type is read from the
        // cart at the time of the update.
        viewModel.deals.observe(viewLifecycleOwner) { deals ->
            val orderType = viewModel.getCart().order_type
            if (deals != null && deals.isNotEmpty()) {
                dealAdapter.addItems(deals, orderType)
            } else {
                dealAdapter.addItems(emptyList(), orderType)
            }
        }

        // For example, a query with results shows filteredList; a query with no results shows the
        // empty-search layout; no query shows itemList; a null list hides all three.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                val orderType = viewModel.getCart().order_type
                if (viewModel.isQueryMode()) {
                    if (items.isEmpty()) {
                        binding.menuLayout.itemList.gone()
                        binding.menuLayout.filteredList.gone()
                        binding.menuLayout.emptySearchLayout.visible()
                    } else {
                        filteredItemAdapter.addItems(items, orderType, viewModel.query.value.orEmpty())
                        binding.menuLayout.itemList.gone()
                        binding.menuLayout.filteredList.visible()
                        binding.menuLayout.emptySearchLayout.gone()
                    }
                } else {
                    itemAdapter.addItems(items, orderType)
                    binding.menuLayout.itemList.visible()
                    binding.menuLayout.filteredList.gone()
                    binding.menuLayout.emptySearchLayout.gone()
                }
            } else {
                binding.menuLayout.itemList.gone()
                binding.menuLayout.filteredList.gone()
                binding.menuLayout.emptySearchLayout.gone()
            }
        }

        viewModel.ingredientCategories.observe(viewLifecycleOwner) { ingredients ->

        }

        viewModel.deals.observe(viewLifecycleOwner) { deals ->

        }

        // Every cart change redraws the cart UI and is broadcast as DisplayCartEvent to other
        // subscribers. A null value throws here.
        viewModel.cartObserver.observe(viewLifecycleOwner) { order ->
            updateCart(order!!)
            EventBus.getDefault().post(DisplayCartEvent(order))
        }

        // Only a blank query is written back into the SearchView. Non-blank values come from the
        // view itself, and writing them back would rewrite text while it is being typed.
        viewModel.query.observe(viewLifecycleOwner) { query ->
            if (query.isNullOrBlank()) {
                binding.menuLayout.menuSearch.setQuery("", false)
            }
        }

        // A null breadcrumb list throws here.
        viewModel.breadcrumbs.observe(viewLifecycleOwner) { breadcrumbs ->
            breadcrumbAdapter.addItems(breadcrumbs!!)
        }

        // A null branch is ignored. Otherwise the branch sets the action bar title and the eat-in
        // button, reaches the view model, and then runs the eat-in availability check.
        BranchModule.branchObserver.observe(viewLifecycleOwner) { branch ->
            branch ?: return@observe
            (activity as? AppCompatActivity)?.supportActionBar?.title = branch.full_name
            binding.cartLayout.newEatinOrder.visibility = if (branch.isEatInActive) View.VISIBLE else View.GONE

            binding.cartLayout.newTakeoutOrder.visibility = View.GONE
            binding.cartLayout.newDeliveryOrder.visibility = View.GONE

            viewModel.updateBranch(branch)
            checkOrderTypeAvailability()
        }
    }

    /**
     * Only called because setHasOptionsMenu(true) was set in onCreate.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Starts a sync when the host is MainActivity, but the message appears either way.
        // Returning true consumes the click.
        return if (item.itemId == R.id.action_refresh_orders) {
            (activity as? MainActivity)?.syncWorker?.refreshAllNow()
            showMessage(getString(R.string.refreshing_orders))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun checkOrderTypeAvailability() {
        // When eat-in is off for the branch, shows a dialog whose two callbacks both run this
        // check again. The dialog therefore keeps coming back for as long as BranchModule.branch
        // still has eat-in disabled.
        if (!BranchModule.branch.isEatInActive) {
            val title = getString(R.string.not_available)
            val message = getString(R.string.eat_in_not_available_so_waiter_is_disable)
            showMessageDialog(title, message, { checkOrderTypeAvailability() }, { checkOrderTypeAvailability() })
        }
    }

    /**
     * Rebuilds the cart header, rows, comment, totals, action buttons and menu lock from one
     * order, on each cartObserver value.
     */
    private fun updateCart(order: Order) {
        if (binding.root.findViewById<View>(R.id.mobile_tabs) != null) {
            // The tab label shows the total item count. For example, rows with counts 2 and 3 give
            // 5, formatted by formatPersianNumber.
            val count = order.orderRows.sumOf { it.count }
            binding.root.findViewById<MaterialButton>(R.id.mobile_cart_tab).text =
                getString(R.string.mobile_order_tab, NumberHelper.formatPersianNumber(count))
            // For example, if the previous cart was not started and this one is, the view switches
            // to the menu to add items. An unstarted cart always forces the cart tab. On the first
            // call the previous value is null, so a started cart stays on the current tab.
            if (previousOrderStarted == false && order.isStarted()) {
                showCompactPanel(R.id.mobile_menu_tab)
            }
            if (!order.isStarted()) {
                showCompactPanel(R.id.mobile_cart_tab)
            }
            previousOrderStarted = order.isStarted()
        }

        // A started order removes both covers, shows its rows and comment, and makes the header
        // open the order reference dialog.
        if (order.isStarted()) {
            binding.menuLayout.coverLayout.visibility = View.GONE
            binding.cartLayout.coverLayout.visibility = View.GONE
            binding.cartLayout.orderRowListLayout.visibility = View.VISIBLE
            binding.cartLayout.comment.visibility = View.VISIBLE
            when (order.order_type) {
                OrderType.EatIn -> {
                    val orderTypeTitle = getString(order.order_type.toTitleId())
                    // Uses the table number when there is one, and otherwise the table name
                    // string.
                    val endPart = order.table_number?.let { tableNumber ->
                        OrderContextLabel.table(tableNumber, null)
                    } ?: getString(R.string.table, order.tableName)
                    binding.cartLayout.cartType.text = getString(R.string.basket_order_type_data, orderTypeTitle, endPart)
                    binding.cartLayout.deliveryDate.visibility = View.GONE
                }
                OrderType.TakeOut, OrderType.Delivery -> {
                    // Without customer info the label shows the guest text. Only takeout and
                    // delivery show the delivery date line.
                    if (order.customer_info == null) {
                        binding.cartLayout.cartType.text = getString(
                            R.string.basket_order_type_data,
                            getString(order.order_type.toTitleId()),
                            getString(R.string.guest_customer)
                        )
                    } else {
                        binding.cartLayout.cartType.text = getString(
                            R.string.basket_order_type_data,
                            getString(order.order_type.toTitleId()),
                            order.customer_info.toString()
                        )
                    }
                    binding.cartLayout.deliveryDate.visibility = View.VISIBLE
                }
            }
            // Adds a second line with the order's daily count and id. Null is passed for the table
            // because eat-in already shows it on the first line.
            binding.cartLayout.cartType.append(
                "\n${
                    OrderContextLabel.order(
                        order.daily_count,
                        order.id.toString(),
                        null,
                    )
                }"
            )
            // Appends the hint to the header text so that screen readers announce the tap action
            // too.
            binding.cartLayout.cartType.contentDescription =
                "${binding.cartLayout.cartType.text}. ${getString(R.string.order_reference_hint)}"
            binding.cartLayout.cartType.isClickable = true
            binding.cartLayout.cartType.isFocusable = true
            binding.cartLayout.cartType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_order_reference_info, 0)
            binding.cartLayout.cartType.setOnSingleClickListener {
                // Reads the cart again at tap time instead of using the order captured when the
                // listener was set.
                OrderReferenceDialog.show(requireContext(), viewModel.getCart())
            }
        } else {
            // An unstarted cart gets a plain, non-clickable header with no icon, and both covers
            // block their panes.
            binding.cartLayout.cartType.text = getString(R.string.basket)
            binding.cartLayout.cartType.contentDescription = null
            binding.cartLayout.cartType.setOnClickListener(null)
            binding.cartLayout.cartType.isClickable = false
            binding.cartLayout.cartType.isFocusable = false
            binding.cartLayout.cartType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.cartLayout.orderRowListLayout.visibility = View.GONE
            binding.cartLayout.comment.visibility = View.GONE
            binding.cartLayout.deliveryDate.visibility = View.GONE
            binding.cartLayout.coverLayout.visibility = View.VISIBLE
            binding.menuLayout.coverLayout.visibility = View.VISIBLE
        }

        // Rows are refilled on every cart update, together with the order's editable flag.
        orderRowAdapter.addOrderRows(order.orderRows, order.isEditable())

        // setText fires the doAfterTextChanged watcher on comment, which passes the same
        // description back to viewModel.setMessage.
        binding.cartLayout.comment.setText(order.description)
        // Set even while the date view is hidden, so it is already current when a takeout or
        // delivery order shows it.
        binding.cartLayout.deliveryDate.text = order.getPrintableDeliveryDate(requireContext())

        // Subtotal and total are always written. Discount, service and delivery lines appear only
        // when the order reports that charge.
        binding.recentOrdersLayout.subtotalPrice.text = getString(R.string.subtotal_price, PriceHelper.formatPrice(order.subtotalPrice, true))
        binding.recentOrdersLayout.totalPrice.text = getString(R.string.total_price, PriceHelper.formatPrice(order.totalPrice, true))
        if (order.hasDiscount()) {
            binding.recentOrdersLayout.discountPrice.text = getString(R.string.discount_price, PriceHelper.formatPrice(order.discountPrice, true))
            binding.recentOrdersLayout.discountPrice.visibility = View.VISIBLE
        } else {
            binding.recentOrdersLayout.discountPrice.visibility = View.GONE
        }
        if (order.hasServiceCharge()) {
            binding.recentOrdersLayout.servicePrice.text = getString(R.string.service_price, PriceHelper.formatPrice(order.servicePrice, true))
            binding.recentOrdersLayout.servicePrice.visibility = View.VISIBLE
        } else {
            binding.recentOrdersLayout.servicePrice.visibility = View.GONE
        }
        if (order.hasDeliveryCharge()) {
            binding.recentOrdersLayout.deliveryPrice.text = getString(R.string.delivery_price, PriceHelper.formatPrice(order.deliveryPrice, true))
            binding.recentOrdersLayout.deliveryPrice.visibility = View.VISIBLE
        } else {
            binding.recentOrdersLayout.deliveryPrice.visibility = View.GONE
        }
        // Exactly one of the two buttons is enabled, depending on whether the order has started.
        binding.recentOrdersLayout.recentOrdersBtn.isEnabled = !order.isStarted()
        binding.recentOrdersLayout.continueBtn.isEnabled = order.isStarted()

        // The disable layout covers the menu whenever the order can't be edited, which blocks
        // adding items.
        if (order.isEditable()) {
            binding.menuLayout.disableLayout.visibility = View.GONE
        } else {
            binding.menuLayout.disableLayout.visibility = View.VISIBLE
        }

        // On phones the breakdown lines are hidden again after being filled, leaving only the
        // total.
        binding.root.findViewById<View>(R.id.mobile_tabs)?.also {
            binding.recentOrdersLayout.subtotalPrice.gone()
            binding.recentOrdersLayout.discountPrice.gone()
            binding.recentOrdersLayout.servicePrice.gone()
            binding.recentOrdersLayout.deliveryPrice.gone()
        }
    }

    private fun showCompactPanel(panelId: Int) {
        // Does nothing on wide layouts. On phones the menu tab shows only the menu, and the cart
        // tab shows the cart and recent-orders panes together.
        val isPhoneLayout = binding.root.findViewById<View>(R.id.mobile_tabs) != null
        if (!isPhoneLayout) return

        compactPanel = panelId
        val showMenu = panelId == R.id.mobile_menu_tab
        binding.menuLayout.root.visibility = if (showMenu) View.VISIBLE else View.GONE
        binding.cartLayout.root.visibility = if (showMenu) View.GONE else View.VISIBLE
        binding.recentOrdersLayout.root.visibility = if (showMenu) View.GONE else View.VISIBLE
        // Same rule as updateMenuBack, with "the menu tab is showing" as the panel condition.
        menuBackCallback?.isEnabled = showMenu && (viewModel.categoryId.value != null || viewModel.isQueryMode())
        val tabs = binding.root.findViewById<MaterialButtonToggleGroup>(R.id.mobile_tabs)
        // check() fires the checked listener, which calls this method again. The guard stops that
        // second call here, because the id is already checked by then.
        if (tabs.checkedButtonId != panelId) {
            tabs.check(panelId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets onCreate restore the same tab after recreation.
        outState.putInt(KEY_COMPACT_PANEL, compactPanel)
        super.onSaveInstanceState(outState)
    }

    private fun gotoPayFragment(order: Order) {
        // Not payable, or no rows: the method shows a message and stays on this screen instead of
        // navigating.
        if (!order.isPayable()) {
            showMessage(getString(R.string.error_order_is_not_payable))
            return
        }
        if (order.orderRows.isEmpty()) {
            showMessage(getString(R.string.error_empty_order_rows))
            return
        }
        NavigationHelper.navigateSafe(findNavController(), HomeFragmentDirections.actionNavHomeToNavPay(order.id))
    }

    private fun showPrintDialog(order: Order) {
        // Empty orders are not printed. The dialog receives the order only when it isn't already
        // showing.
        if (order.orderRows.isEmpty()) {
            showMessage(getString(R.string.error_empty_order_rows))
            return
        }
        if (!printDialog.isAdded) {
            printDialog.setData(order)
            printDialog.show(childFragmentManager, "PrintDialog")
        }
    }

    internal fun orderActionClicked(order: Order, action: OrderAction) {
        when (action) {
            // Save on an order that isn't saveable clears the cart instead.
            OrderAction.Save -> {
                if (order.isSaveable()) {
                    viewModel.saveOrder()
                } else {
                    viewModel.clearOrder()
                }
            }
            // Pay and Print save with true first, then use the order object that was passed in for
            // the checks and the dialog.
            OrderAction.Pay -> {
                viewModel.saveOrder(true)
                gotoPayFragment(order)
            }
            OrderAction.Print -> {
                viewModel.saveOrder(true)
                showPrintDialog(order)
            }
            // Delete and Clear only act after the user confirms.
            OrderAction.Delete -> {
                val title = getString(R.string.confirm_delete_order_title)
                val message = getString(R.string.confirm_delete_order_message)
                showConfirmation(title, message, object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        viewModel.deleteOrder(order)
                    }
                })
            }
            OrderAction.Clear -> {
                val title = getString(R.string.confirm_clear_cart_title)
                val message = getString(R.string.confirm_clear_cart_message)
                showConfirmation(title, message, object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        viewModel.clearOrder()
                    }
                })
            }
            OrderAction.Refund -> {
                // The order is set even when the dialog is already added; only the show call is
                // skipped.
                refundDialog.setOrder(order)
                if (!refundDialog.isAdded) {
                    refundDialog.show(childFragmentManager, "RefundDialog")
                }
            }
            OrderAction.Discount -> {
                if (!addDiscountDialog.isAdded) {
                    addDiscountDialog.show(childFragmentManager, "AddDiscountDialog")
                }
            }
            OrderAction.ChangeTable -> {
                if (!chooseTableDialog.isAdded) {
                    // Uses the current cart rather than the order passed in.
                    chooseTableDialog.order = viewModel.getCart()
                    chooseTableDialog.show(childFragmentManager, "ChooseTableDialog")
                }
            }
            OrderAction.MoveToOrdersHistory -> viewModel.moveOrderToHistory(order.id)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).updateNav()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the views are released only once the view is being destroyed.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        (EventBus.getDefault()).register(this)
    }

    override fun onStop() {
        (EventBus.getDefault()).unregister(this)
        super.onStop()
    }

    override fun onPause() {
        // Posted as sticky so that a subscriber registering later still receives the latest
        // started flags for eat-in, takeout and delivery.
        val isEatinStarted = viewModel.isCartStarted(OrderType.EatIn)
        val isTakeoutStarted = viewModel.isCartStarted(OrderType.TakeOut)
        val isDeliveryStarted = viewModel.isCartStarted(OrderType.Delivery)
        (EventBus.getDefault()).postSticky(
            CartStatusEvent(
                isEatinCartStarted = isEatinStarted,
                isTakeoutCartStarted = isTakeoutStarted,
                isDeliveryCartStarted = isDeliveryStarted
            )
        )
        super.onPause()
    }

    /**
     * Clears the cart only when it holds the named order. Each sticky handler removes its event so
     * it is not delivered again on the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onClearOrderEvent(event: ClearOrderEvent) {
        if (viewModel.getCart().id == event.orderId) {
            viewModel.clearOrder()
        }
        (EventBus.getDefault()).removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEditOrderEvent(event: EditOrderEvent) {
        // Loads the given order into the cart through the view model.
        viewModel.editOrder(event.order)
        (EventBus.getDefault()).removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPrintOrderEvent(event: PrintOrderEvent) {
        // Goes through showPrintDialog, so empty orders produce a message instead of a dialog.
        showPrintDialog(event.order)
        (EventBus.getDefault()).removeStickyEvent(event)
    }

    private companion object {
        /**
         * Bundle key used to save and restore compactPanel.
         */
        const val KEY_COMPACT_PANEL = "compactPanel"
    }

}
