/*
 * Holds the menu-browsing state and three per-order-type carts for an ordering screen, and exposes
 * them as LiveData for the UI. Menu lists, breadcrumbs, deals and other open orders are
 * MediatorLiveData. Each is recomputed whenever repository data, the selected category, the search
 * query or the order type changes. Item lookups go through a MenuCatalog that is rebuilt only when
 * a source list instance changes. Row writes first persist a row intent, plus a create intent for
 * an unsaved cart, in local stores before calling OrderService, and they recheck the
 * user/branch/cart context after each suspension. A saved cart is bound to a repository observer
 * so server changes reach the live cart. blockedCreateRecoveryTypes gates new TakeOut/Delivery
 * work whenever a stored create intent is ambiguous or unreadable. updateBranch applies the VAT
 * and service percentages and restores pending creates for the current user and branch.
 */
package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradalix.android.R
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.Status
import com.dradalix.android.model.UIState
import com.dradalix.android.model.data
import com.dradalix.android.model.message
import com.dradalix.android.model.status
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.local.BreadcrumbItem
import com.dradalix.android.model.local.ItemPath
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.request.OrderDealRequest
import com.dradalix.android.model.request.UpdateOrderRequest
import com.dradalix.android.model.result.Branch
import com.dradalix.android.model.result.Category
import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.IngredientCategory
import com.dradalix.android.model.result.Item
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.OrderRow
import com.dradalix.android.model.result.OrderRowIngredient
import com.dradalix.android.repository.MenuRepository
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.service.OrderService
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.LiveDataHelper.Event
import com.dradalix.android.utility.OrderCreateIntentStore
import com.dradalix.android.utility.OrderRowWriteIntent
import com.dradalix.android.utility.OrderRowWritePolicy
import com.dradalix.android.utility.OrderRowWriteStore
import com.dradalix.android.utility.ResourcesProvider
import com.dradalix.android.utility.TableOrderCreatePolicy
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The two intent stores are addressed by user id, branch id and order id in every call below, so
 * the same cart under another user or branch reads different entries.
 */
class HomeViewModel @Inject constructor(
    private val resources: ResourcesProvider,
    private val menuRepository: MenuRepository,
    private val orderRepository: OrderRepository,
    internal val orderService: OrderService,
    internal val rowWriteStore: OrderRowWriteStore,
    internal val orderCreateIntentStore: OrderCreateIntentStore,
    private val preferences: AppPreferences
) : ViewModel() {

    /**
     * Single feedback channel for loading, success and error states; most writers set value
     * directly, so they must run on the main thread, while the remote-close path uses postValue.
     */
    internal val _state: MutableLiveData<UIState<String>> = MutableLiveData()
    val state: LiveData<UIState<String>>
        get() = _state

    /**
     * Emitted by moveOrderToHistory with the archived order returned by the server, wrapped in
     * Event.
     */
    internal val _archivedOrder :MutableLiveData<Event<Order>> = MutableLiveData()
    val archivedOrder: LiveData<Event<Order>>
        get() = _archivedOrder


    /**
     * Raw repository streams; the filter functions read their current value synchronously, so
     * results stay null or empty until the repository has emitted.
     */
    private val _categoriesData: LiveData<List<Category>> = menuRepository.categories
    private val _itemsData: LiveData<List<Item>> = menuRepository.items
    private val _ingredientCategoriesData: LiveData<List<IngredientCategory>> = menuRepository.ingredientCategories
    private val _dealsData: LiveData<List<Deal>> = menuRepository.deals

    private val _ordersData: LiveData<List<Order>> = orderRepository.allAvailable

    /**
     * Cached catalog together with the exact list instances it was built from; catalog() compares
     * them by reference, not by content.
     */
    private var menuCatalog: MenuCatalog? = null
    private var indexedCategories: List<Category>? = null
    private var indexedItems: List<Item>? = null
    private var indexedDeals: List<Deal>? = null

    /**
     * Rebuilds the catalog when any source list reference differs from the indexed one. A
     * repository emission with equal content but a new list object still forces a rebuild.
     * Repeated calls with the same objects reuse the cache. Null lists are indexed as null and
     * built as empty, so repeated calls while data is still missing do not rebuild.
     */
    private fun catalog(): MenuCatalog {
        val categoriesData = _categoriesData.value
        val itemsData = _itemsData.value
        val dealsData = _dealsData.value
        if (menuCatalog == null
            || categoriesData !== indexedCategories
            || itemsData !== indexedItems
            || dealsData !== indexedDeals
        ) {
            menuCatalog = MenuCatalog(
                categories = categoriesData.orEmpty(),
                items = itemsData.orEmpty(),
                deals = dealsData.orEmpty()
            )
            indexedCategories = categoriesData
            indexedItems = itemsData
            indexedDeals = dealsData
        }
        // menuCatalog is non-null here because the branch above assigns it whenever it was null.
        return menuCatalog!!
    }

    /**
     * categoryId starts as the same instance as _categoryId; the mediators observe _categoryId
     * while the filters and breadcrumbs read categoryId.value.
     */
    private val _categoryId = MutableLiveData<UUID?>(null)
    var categoryId: MutableLiveData<UUID?> = _categoryId

    /**
     * Null or blank means category-browsing mode; any non-blank text switches the menu to search
     * mode.
     */
    val query = MutableLiveData<String?>(null)

    fun setCategoryId(categoryId: UUID?) {
        this._categoryId.value = categoryId
    }

    /**
     * The first back press leaves search mode; when not searching, it returns to the root category
     * list.
     */
    fun navigateMenuBack() {
        if (isQueryMode()) setQuery(null) else setCategoryId(null)
    }

    /**
     * A non-blank query also clears the category, so leaving search returns to the root. Both
     * updates use postValue, so isQueryMode keeps reading the old query until the posted value is
     * applied.
     */
    fun setQuery(query : String?) {
        if (!query.isNullOrBlank()) _categoryId.postValue(null)
        this.query.postValue(query)
    }

    /**
     * Reads query.value at call time, so a query posted but not yet applied is not seen here.
     */
    fun isQueryMode(): Boolean {
        return !query.value.isNullOrBlank()
    }

    /**
     * Mediators wired in init; each recomputes its list from the current values of all its
     * sources, whichever source fired.
     */
    val breadcrumbs = MediatorLiveData<List<BreadcrumbItem>>()

    val categories = MediatorLiveData<List<Category>>()
    val items = MediatorLiveData<List<ItemPath>>()
    val ingredientCategories = MediatorLiveData<List<IngredientCategory>>()
    val deals = MediatorLiveData<List<Deal>>()

    /**
     * Selects which of the three carts getCart returns; it starts as EatIn and is only ever set to
     * non-null values, which getCart relies on.
     */
    private val _orderType = MutableLiveData(OrderType.EatIn)

    /**
     * One cart object per order type lives for the whole ViewModel and is mutated in place
     * (setData, reset, setters), so references returned by getCart stay valid.
     */
    private val _eatinCart = Order(OrderType.EatIn)
    private val _takeoutCart = Order(OrderType.TakeOut)
    private val _deliveryCart = Order(OrderType.Delivery)
    /**
     * Order types whose stored create intent could not be resolved; while a type is here,
     * startOrderWithoutCustomer refuses it and clearOrder keeps its cart.
     */
    private val blockedCreateRecoveryTypes = mutableSetOf<OrderType>()
    /**
     * "userId/branchId" of the last restorePendingOrderCreates run, so the restore runs once per
     * user and branch pair.
     */
    private var createRecoveryScope: String? = null
    /**
     * Repository source bound for the saved cart, its order id, and the last server state seen;
     * bindObservedCart replaces all three together.
     */
    private var observedCartSource: LiveData<Order?>? = null
    private var observedCartOrderId: UUID? = null
    private var lastServerSnapshot: RemoteOrderCartSnapshot? = null

    /**
     * Emits the current cart whenever it is refreshed locally or updated from the server;
     * observing it also activates the bound repository source.
     */
    private val _cartObserver = MediatorLiveData<Order>()
    val cartObserver: LiveData<Order> = _cartObserver

    /**
     * With no argument, returns the cart of the current _orderType; with an explicit type, returns
     * that cart without switching the current type.
     */
    fun getCart(orderType: OrderType? = null): Order {
        val cartType = orderType ?: _orderType.value!!
        return when (cartType) {
            OrderType.EatIn -> _eatinCart
            OrderType.TakeOut -> _takeoutCart
            OrderType.Delivery -> _deliveryCart
        }
    }

    fun setOrderType(orderType: OrderType) {
        _orderType.postValue(orderType)
    }

    /**
     * require throws IllegalArgumentException for EatIn. For Delivery, a postal code is
     * preselected only when the branch defines exactly one; with zero or several, singleOrNull
     * yields null and nothing is set. For TakeOut, the postal code and charge are cleared.
     */
    fun startOrderWithoutCustomer(orderType: OrderType) {
        require(orderType != OrderType.EatIn)
        if (orderType in blockedCreateRecoveryTypes) {
            _state.value = UIState.Error("درخواست ایجاد سفارش قبلی برای این نوع سفارش مبهم است؛ سفارش تازه نسازید و ابتدا وضعیت درخواست ذخیره\u200cشده را بررسی کنید.")
            return
        }
        val order = getCart(orderType)
        order.startWithoutCustomer()
        if (orderType == OrderType.TakeOut) order.setDeliveryPostalCode(null, null)
        if (orderType == OrderType.Delivery) BranchModule.branch.post_codes.singleOrNull()?.let { postCode ->
            order.setDeliveryPostalCode(postCode.post_code, postCode.delivery_charge)
        }
        setOrderType(orderType)
        refreshCartObserver(order)
    }

    /**
     * Changes the chosen cart in memory only; nothing is sent to the server here.
     */
    fun setMessage(message: String, orderType: OrderType) {
        when (orderType) {
            OrderType.EatIn -> _eatinCart.setMessage(message)
            OrderType.TakeOut -> _takeoutCart.setMessage(message)
            OrderType.Delivery -> _deliveryCart.setMessage(message)
        }
    }

    /**
     * For EatIn the date is ignored, but the current order type is still switched to EatIn.
     */
    fun setDeliveryDate(deliveryDate: String, orderType: OrderType) {
        if (orderType == OrderType.TakeOut) _takeoutCart.setDeliveryDate(deliveryDate)
        else if (orderType == OrderType.Delivery) _deliveryCart.setDeliveryDate(deliveryDate)
        setOrderType(orderType)
    }

    /**
     * Always targets the Delivery cart, whatever the current order type is, and re-emits it.
     */
    fun setDeliveryPostalCode(postalCode: String?, charge: Double?) {
        _deliveryCart.setDeliveryPostalCode(postalCode, charge)
        refreshCartObserver(_deliveryCart)
    }

    /**
     * Applies a server order to the cart of its type. If the create-intent check fails, the order
     * is not applied at all, and that check has already blocked the type and set an error. For a
     * saved order, the snapshot is refreshed so the repository observer does not treat this same
     * state as a remote change.
     */
    fun setOrderData(order: Order) {
        if (!clearMatchingPendingCreateForSavedOrder(order)) return
        when (order.order_type) {
            OrderType.EatIn -> _eatinCart.setData(order)
            OrderType.TakeOut -> _takeoutCart.setData(order)
            OrderType.Delivery -> _deliveryCart.setData(order)
        }
        if (order.isSaved()) rememberServerSnapshot(order)
        setOrderType(order.order_type)
        refreshCartObserver(order)
    }

    private val _selectedOrderRow = MutableLiveData<OrderRow>()
    val selectedOrderRow: LiveData<OrderRow>
        get() = _selectedOrderRow

    internal val _orderRowAdded: MutableLiveData<Event<OrderRow>> = MutableLiveData()
    val orderRowAdded: LiveData<Event<OrderRow>>
        get() = _orderRowAdded

    internal val _orderDealRowAdded: MutableLiveData<Event<OrderDealRequest>> = MutableLiveData()
    val orderDealRowAdded: LiveData<Event<OrderDealRequest>>
        get() = _orderDealRowAdded


    /**
     * A null item yields an empty row priced "0.0". Otherwise the row uses the first size
     * available for the current order type; first() throws NoSuchElementException when there is
     * none. The item's ingredients are replaced in place with those allowed by its category.
     */
    fun setSelectedOrderRow(item: Item?) {
        val orderType = getCart().order_type
        val orderRow = if (item == null) {
            OrderRow("0.0","",null,null,null, arrayListOf())
        } else {
            item.ingredients = filterItemIngredients(item)
            val firstSize = item.getAvailableSizes(orderType).first()
            val orderRowIngredients = item.defaultOrderRowIngredients
            OrderRow(firstSize.getPrice(orderType),item.name,firstSize.id,firstSize.name,firstSize.category_size_id, orderRowIngredients.toMutableList())
                .apply { this.item = item }
        }
        _selectedOrderRow.postValue(orderRow)
    }

    /**
     * Reattaches a row to its menu Item by matching size id, size name, price for the current
     * order type and item name. If any of these differs, for example after a price change, the
     * row's item becomes null.
     */
    fun setSelectedOrderRow(orderRow: OrderRow) {
        val orderType = getCart().order_type
        val item = _itemsData.value?.firstOrNull() { item ->
            item.sizes.any { size -> size.id == orderRow.size_id && size.name == orderRow.size_name && size.getPrice(orderType) == orderRow.price } && item.name == orderRow.item_name
        }
        item?.let { it.ingredients = filterItemIngredients(it) }
        orderRow.item = item
        _selectedOrderRow.postValue(orderRow)
    }

    /**
     * Raised when a stored, unresolved row intent blocks a new write; carries that intent so the
     * UI can offer recovery.
     */
    private val _rowRecoveryNeeded = MutableLiveData<Event<OrderRowWriteIntent>>()
    val rowRecoveryNeeded: LiveData<Event<OrderRowWriteIntent>>
        get() = _rowRecoveryNeeded

    // Returns a copy of the persisted draft for this row, or null when none can be read.
    fun unresolvedRowDraft(row: OrderRow): OrderRow? = runCatching {
        // A missing user gives null, and any exception from the store is turned into null by
        // runCatching as well.
        val userId = preferences.userData?.id
        if (userId == null) null else rowWriteStore.read(userId, BranchModule.branch.id, getCart().id, row.id)?.draft?.clone()
    }.getOrNull()

    /**
     * Resends a stored draft under its stored request id. A missing user returns silently. A store
     * exception or no intent with that request id both end in the error state.
     */
    fun recoverPendingRow(requestId: UUID) {
        val userId = preferences.userData?.id ?: return
        val intent = runCatching {
            rowWriteStore.pendingForOrder(userId, BranchModule.branch.id, getCart().id)
        }.getOrNull()?.firstOrNull { it.request.request_id == requestId }
        if (intent == null) {
            _state.value = UIState.Error("تغییر قبلی قابل بازیابی نیست؛ پیش از ثبت تغییر تازه، وضعیت سفارش را با مسئول صندوق بررسی کنید.")
            return
        }
        // The stored draft is cloned so that the write cannot change the copy held in the store.
        writeOrderRow(intent.draft.clone(), requestId)
    }

    /**
     * Normal edit path; no recovery request id, so OrderRowWritePolicy decides whether a write may
     * go ahead.
     */
    fun addOrUpdateOrderRow(orderRow: OrderRow) = writeOrderRow(orderRow)

    // A durable row intent (and, for an unsaved cart, a durable create intent) is stored
    // before any network write is sent.
    private fun writeOrderRow(orderRow: OrderRow, recoveryRequestId: java.util.UUID? = null): Job = viewModelScope.launch {
        // Without a logged-in user, the write is dropped silently.
        val userId = preferences.userData?.id ?: return@launch
        val branchId = BranchModule.branch.id
        val orderId = getCart().id
        // Works on a clone, so UI edits made to orderRow after this call change neither what is
        // persisted nor what is sent.
        val row = orderRow.clone()
        // Only one write per row id runs at a time; a second call for the same row returns
        // immediately. The id is added before the try, so only the coroutine that added it removes
        // it in finally.
        if (!rowWritesInFlight.add(row.id)) return@launch
        try {
            val order = getCart()
            // Delivery rows need a chosen delivery area whenever the branch defines post codes.
            if (order.order_type == OrderType.Delivery && BranchModule.branch.post_codes.isNotEmpty() && order.delivery_postal_code.isNullOrBlank()) {
                _state.value = UIState.Error("برای سفارش پیک، محدوده\u0654 ارسال را در سبد خرید انتخاب کنید.")
                return@launch
            }
            // pendingForOrder is not wrapped in runCatching; a store exception goes to the generic
            // catch below and shows the send-failure error.
            val pending = rowWriteStore.pendingForOrder(userId, branchId, orderId)
            val existingPending = pending.firstOrNull { it.request.id == row.id }
            // In recovery mode, the stored intent must match both the request id and this row's
            // id; otherwise the write is refused.
            val expectedPending = recoveryRequestId?.let { requestId ->
                pending.firstOrNull { it.request.request_id == requestId && it.request.id == row.id }
            }
            if (recoveryRequestId != null && expectedPending == null) {
                _state.value = UIState.Error("تغییر قبلی قابل تأیید نیست؛ درخواست تازه ارسال نشد.")
                return@launch
            }
            // In normal mode, the policy looks for a blocking intent and builds a request from any
            // existing pending intent and the cart rows. In recovery mode, the stored request is
            // reused as is, with its request_id unchanged.
            val blocker = if (expectedPending == null) OrderRowWritePolicy.recoveryRequired(pending, row) else null
            val request = if (expectedPending == null) {
                OrderRowWritePolicy.prepare(existingPending, row, getCart().orderRows)
            } else expectedPending
            // Normal mode with a blocker or no buildable request: show an error and hand the
            // blocker, or else the row's own pending intent, to rowRecoveryNeeded.
            if (expectedPending == null && (blocker != null || request == null)) {
                _state.value = UIState.Error("نتیجه\u0654 تغییر قبلی مشخص نیست؛ ابتدا «بررسی تغییر قبلی» را انجام دهید. تغییر تازه ثبت نشد.")
                (blocker ?: existingPending)?.let { _rowRecoveryNeeded.value = Event(it) }
                return@launch
            }
            if (request == null) return@launch
            // For an unsaved cart, the create intent is retained before the row intent is written,
            // so the store never holds a row intent for an order whose create intent was not
            // saved.
            if (!order.isSaved()) {
                val savedHeaderRequest = runCatching {
                    orderCreateIntentStore.retain(
                        userId,
                        branchId,
                        orderId,
                        proposedCreateRequest(order, orderId)
                    )
                }.getOrNull()
                if (savedHeaderRequest == null) {
                    _state.value = UIState.Error("ذخیره\u0654 امن درخواست ایجاد سفارش انجام نشد؛ ردیف ارسال نشد.")
                    return@launch
                }
            }
            // write reports failure as false; the write then stops before any network call.
            if (!rowWriteStore.write(userId, branchId, orderId, row.id, request)) {
                _state.value = UIState.Error("ذخیره\u0654 امن تغییر سفارش انجام نشد. پیش از تلاش دوباره، فضای دستگاه و تغییرهای ناتمام را بررسی کنید.")
                return@launch
            }
            // If the user, branch or cart changed meanwhile, stop here; the stored intent stays
            // for later recovery.
            if (!isCurrentWriteContext(userId, branchId, orderId)) return@launch
            // An unsaved cart is created remotely first. Success replaces the cart data with the
            // created order, and the next check confirms that the live cart still has this order
            // id.
            if (!order.isSaved() && !createRemoteOrder(userId, branchId, orderId, row.id, request)) return@launch
            if (!isCurrentWriteContext(userId, branchId, orderId)) return@launch
            _state.value = UIState.Loading(R.string.updating_order)
            // Every emission is checked against the write context, so responses that arrive after
            // a user, branch or cart switch are ignored.
            orderService.upsertOrderRow(orderId, request.request).collect { response ->
                if (!isCurrentWriteContext(userId, branchId, orderId)) return@collect
                when (response.status) {
                    Status.SUCCESS -> {
                        // The row intent is cleared only on success; a failure to clear is
                        // ignored, so the intent stays stored.
                        runCatching { rowWriteStore.clear(userId, branchId, orderId, row.id, request.request.request_id) }
                        response.data?.let { setOrderData(it) }
                        _orderRowAdded.value = Event(row)
                        _state.value = UIState.Success("")
                    }
                    // On error the row intent stays stored, so the next write for this row reaches
                    // OrderRowWritePolicy with it as existingPending.
                    Status.ERROR -> _state.value = UIState.Error(response.message.orEmpty())
                    else -> {}
                }
            }
    } catch (error: CancellationException)  { throw error
    } catch (error: Exception)  {
        // The failure is shown only if the user, branch and cart are still the ones the write
        // started with.
        val liveUserId = preferences.userData?.id
        if (liveUserId == userId && BranchModule.branch.id == branchId && getCart().id == orderId) {
            _state.value = UIState.Error("تغییر سفارش ارسال نشد؛ وضعیت تغییر قبلی را بررسی و دوباره تلاش کنید.")
        }
    } finally { rowWritesInFlight.remove(row.id) }
    }

    /**
     * Returns true only after a SUCCESS response that carries an order; loading-only, error or
     * empty-success emissions leave it false.
     */
    private suspend fun createRemoteOrder(
        userId: java.util.UUID,
        branchId: java.util.UUID,
        orderId: java.util.UUID,
        rowId: java.util.UUID,
        rowIntent: OrderRowWriteIntent
    ): Boolean {
        // The live cart may have changed while the caller was suspended.
        if (!isCurrentWriteContext(userId, branchId, orderId)) return false
        val order = getCart()
        val request = try {
            // The request sent is the one retain returns, not necessarily the freshly built
            // proposal; any exception is turned into null and aborts the create.
            orderCreateIntentStore.retain(userId, branchId, orderId, proposedCreateRequest(order, orderId))
        } catch (e: Exception) {
            null
        }
        // A durable create intent must exist before the network request is sent.
        if (request == null) {
            _state.value = UIState.Error("ذخیره\u0654 امن درخواست ایجاد سفارش انجام نشد؛ دوباره تلاش کنید.")
            return false
        }
        var created = false
        // created is set inside the collector; after collect returns, it tells whether any
        // emission delivered the created order.
        orderService.createOrder(request).collect { response ->
            if (!isCurrentWriteContext(userId, branchId, orderId)) return@collect
            when (response.status) {
                Status.SUCCESS -> {
                    val createdOrder = response.data
                    if (createdOrder == null) {
                        _state.value = UIState.Error(response.message.orEmpty())
                    } else {
                        setOrderData(createdOrder)
                        created = true
                    }
                }
                Status.ERROR -> _state.value = UIState.Error(response.message.orEmpty())
                else -> {}
            }
        }
        return created
    }

    /**
     * True only when the current user, branch and cart id all equal the captured ones; a
     * logged-out user never matches.
     */
    internal fun isCurrentWriteContext(userId: UUID, branchId: UUID, orderId: UUID): Boolean {
        return preferences.userData?.id == userId
            && BranchModule.branch.id == branchId
            && getCart().id == orderId
    }

    /**
     * A blank delivery date becomes the current datetime, and the postal code is kept only for
     * Delivery. The order type is sent as its enum ordinal, the same value that stored intents are
     * later compared against. orderId is the cart id that clearMatchingPendingCreateForSavedOrder
     * later compares with persistedRequest.id.
     */
    private fun proposedCreateRequest(cart: Order, orderId: UUID): CreateOrderRequest {
        val deliveryDate = cart.delivery_date.takeUnless { it.isBlank() } ?: DatetimeHelper.getDatetime()
        val postalCode = if (cart.order_type == OrderType.Delivery) cart.delivery_postal_code else null
        return CreateOrderRequest(null, null, null, cart.order_type.ordinal, cart.source, 0, cart.description, null, deliveryDate, postalCode, orderId)
    }

    /**
     * Deletion is a row write with count 0, so it takes the same durable-intent path; the caller's
     * row object is modified.
     */
    fun deleteOrderRow(orderRow: OrderRow) {
        orderRow.count = 0
        addOrUpdateOrderRow(orderRow)
    }


    /**
     * Deal rows go straight to the service, with no stored intent and no context check; the
     * response is applied to whatever cart is current when it arrives.
     */
    fun addOrUpdateOrderDealRow(orderDealRequest: OrderDealRequest) = viewModelScope.launch {
        _state.value = UIState.Loading(R.string.updating_order)
        orderService.upsertOrderDealRow(getCart().id,orderDealRequest).onEach { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.let { setOrderData(it) }
                    _orderDealRowAdded.value = Event(orderDealRequest)
                    _state.value = UIState.Success("")
                }
                Status.ERROR -> _state.value = UIState.Error(response.message.orEmpty())
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends only the discount fields and the current order type for the current cart id; the
     * server's returned order replaces the cart.
     */
    fun setDiscount(discount: String, discountType: String?, discountReason: String?) = viewModelScope.launch {
        val orderType = getCart().order_type
        val orderRequest = UpdateOrderRequest(
            discount = discount,
            discount_type = discountType,
            discount_reason = discountReason,
            order_type = orderType
        )
        orderService.updateOrder(getCart().id,orderRequest).onEach { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.let { setOrderData(it) }
                    _state.value = UIState.Success("")
                }
                Status.ERROR -> _state.value = UIState.Error(response.message.orEmpty())
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the cart description and postal code. silentSave suppresses only the success state;
     * errors are still shown.
     */
    fun saveOrder(silentSave: Boolean = false) = viewModelScope.launch {
        val orderType = getCart().order_type
        val description = getCart().description
        val deliveryPostalCode = getCart().delivery_postal_code
        val orderRequest = UpdateOrderRequest(description = description, delivery_postal_code = deliveryPostalCode, order_type = orderType)
        orderService.updateOrder(getCart().id,orderRequest).onEach { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.let { setOrderData(it) }
                    if (!silentSave) _state.value = UIState.Success("")
                }
                Status.ERROR -> _state.value = UIState.Error(response.message.orEmpty())
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * On success, clearOrder acts on the current cart, whatever order was deleted.
     */
    fun deleteOrder(order: Order) = viewModelScope.launch {
        orderService.deleteOrder(order).onEach { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    clearOrder()
                    _state.value = UIState.Success("")
                }
                Status.ERROR -> _state.value = UIState.Error(response.message.orEmpty())
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * On success, the archived order is emitted and the current cart is cleared; no success state
     * is set.
     */
    fun moveOrderToHistory(id: UUID) = viewModelScope.launch {
        orderService.moveOrderToHistory(id).onEach { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.let { _archivedOrder.value = Event(it) }
                    clearOrder()
                }
                Status.ERROR -> _state.value = UIState.Error(response.message.orEmpty())
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Changes the order only through the local repository, with no service call, then clears the
     * current cart.
     */
    fun setIsOrderActive(order: Order,isOrderActive: Int) = viewModelScope.launch {
        _state.value = UIState.Loading(R.string.moving_order)
        order.setIsOrderActive(isOrderActive)
        orderRepository.upsertOrDelete(order)
        clearOrder()
        _state.value = UIState.Success("")
    }

    /**
     * The seen flag is sent without inspecting any response.
     */
    fun seenOrder(order: Order) = viewModelScope.launch {
        orderService.seenOrder(order.id).launchIn(viewModelScope)
    }

    /**
     * Clears the current cart unless a stored create intent still ties it to an unconfirmed order.
     * A non-EatIn cart needs a user so its store entry can be read. An unsaved cart with a stored
     * create request is kept. A saved one first has its request cleared through
     * clearMatchingPendingCreateForSavedOrder. Types that end up blocked are never reset.
     */
    fun clearOrder() {
        val cart = getCart()
        val userId = preferences.userData?.id
        // Without a user the create recovery of a non-EatIn cart cannot be checked, so it is kept.
        if (cart.order_type != OrderType.EatIn && userId == null) {
            _state.value = UIState.Error("وضعیت درخواست ایجاد سفارش بدون حساب کاربری قابل بررسی نیست؛ سبد پاک نشد.")
            return
        }
        if (userId != null && cart.order_type != OrderType.EatIn) {
            val persisted = runCatching {
                orderCreateIntentStore.read(userId, BranchModule.branch.id, cart.id)
            }
            // An unreadable store entry blocks the type, so new orders of that type stay refused
            // until a later check succeeds.
            if (persisted.isFailure) {
                blockedCreateRecoveryTypes.add(cart.order_type)
                _state.value = UIState.Error("درخواست ذخیره\u200cشده قابل خواندن نیست؛ سبد پاک نشد تا وضعیت سفارش بررسی شود.")
                return
            }
            val createRequest = persisted.getOrNull()
            if (createRequest != null && !cart.isSaved()) {
                _state.value = UIState.Error("درخواست ایجاد سفارش هنوز تعیین\u200cتکلیف نشده است؛ سبد برای بازیابی امن نگه داشته شد.")
                return
            }
            if (createRequest != null && !clearMatchingPendingCreateForSavedOrder(cart)) return
        }
        if (cart.order_type in blockedCreateRecoveryTypes) {
            _state.value = UIState.Error("سبد این سفارش به درخواست ایجاد\u0650 تأییدنشده پیوند دارد و پاک نشد. ابتدا وضعیت درخواست را بررسی کنید.")
            return
        }
        // The reset applies the branch's current VAT and service percentages.
        val vatPercent = BranchModule.branch.vat
        val servicePercent = BranchModule.branch.service_charge
        cart.reset(vatPercent, servicePercent)
        // Rebinds the repository source to match the cart's state after the reset and re-emits it;
        // the menu selection and query are also cleared.
        refreshCartObserver()
        _categoryId.value = null
        query.value = null
    }

    /**
     * Checks the cart of the given type, not the current one.
     */
    fun isCartStarted(orderType: OrderType): Boolean {
        return when (orderType) {
            OrderType.EatIn -> _eatinCart.isStarted()
            OrderType.TakeOut -> _takeoutCart.isStarted()
            OrderType.Delivery -> _deliveryCart.isStarted()
        }
    }

    /**
     * Refuses when the cart of that type already holds a different started order. Otherwise, after
     * the create-intent check, the order is copied into that cart. A TakeOut or Delivery order
     * without a customer has startWithoutCustomer called on the incoming order before copying.
     */
    fun editOrder(order: Order) = viewModelScope.launch {
        // If the current cart belongs to a different order and is started, prevent editing another order
        getCart(order.order_type).also { currentCart ->
            if (currentCart.isStarted() && currentCart.id != order.id) {
                _state.value = UIState.Error(resources.getString(R.string.error_edit_cart_started))
                return@launch
            }
        }
        if (!order.isEditable()) {
            _state.value = UIState.Error(resources.getString(R.string.error_order_is_not_editable))
        } else if (!clearMatchingPendingCreateForSavedOrder(order)) {
            return@launch
        } else {
            _state.value = UIState.Loading(R.string.editing_order)
            when(order.order_type) {
                OrderType.EatIn -> _eatinCart.setData(order)
                OrderType.TakeOut -> {
                    if (order.customer_id == null) order.startWithoutCustomer()
                    _takeoutCart.setData(order)
                }
                OrderType.Delivery -> {
                    if (order.customer_id == null) order.startWithoutCustomer()
                    _deliveryCart.setData(order)
                }
            }
            rememberServerSnapshot(order)
            setOrderType(order.order_type)
            refreshCartObserver(order)
            _state.value = UIState.Success("")
        }
    }

    /**
     * Returns true when nothing blocks opening a saved non-EatIn order; unsaved and EatIn orders
     * pass at once. A stored create request must match the order's id and type ordinal and is then
     * cleared. Afterwards a rescan decides whether the type stays blocked. Example: a saved
     * Delivery order whose request is cleared while another Delivery intent remains returns true,
     * but Delivery stays blocked.
     */
    private fun clearMatchingPendingCreateForSavedOrder(order: Order): Boolean {
        if (!order.isSaved() || order.order_type == OrderType.EatIn) return true
        val userId = preferences.userData?.id
        if (userId == null) {
            blockedCreateRecoveryTypes.add(order.order_type)
            _state.value = UIState.Error("حساب کاربری برای بررسی درخواست ذخیره\u200cشده در دسترس نیست؛ سفارش باز نشد.")
            return false
        }
        val branchId = BranchModule.branch.id
        val persisted = runCatching { orderCreateIntentStore.read(userId, branchId, order.id) }
        if (persisted.isFailure) {
            blockedCreateRecoveryTypes.add(order.order_type)
            _state.value = UIState.Error("درخواست ذخیره\u200cشده قابل خواندن نیست؛ سفارش باز نشد تا وضعیت آن بررسی شود.")
            return false
        }
        val persistedRequest = persisted.getOrNull() ?: return true
        if (persistedRequest.id != order.id || persistedRequest.order_type != order.order_type.ordinal) {
            blockedCreateRecoveryTypes.add(order.order_type)
            _state.value = UIState.Error("درخواست ذخیره\u200cشده با سفارش سرور مطابقت ندارد؛ سفارش باز نشد تا درخواست بررسی شود.")
            return false
        }
        // The order is saved on the server, so its pending create request is cleared.
        val clearSucceeded = runCatching {
            orderCreateIntentStore.clear(userId, branchId, order.id, persistedRequest.id)
        }
        if (!clearSucceeded.getOrDefault(false)) {
            blockedCreateRecoveryTypes.add(order.order_type)
            _state.value = UIState.Error("سفارش از سرور دریافت شد اما درخواست بازیابی پاک نشد؛ سبد برای جلوگیری از سفارش تکراری بازنشانی نمی\u200cشود.")
            return false
        }
        val rescanned = runCatching { orderCreateIntentStore.scan(userId, branchId) }
        if (rescanned.isSuccess) {
            val scan = rescanned.getOrThrow()
            // Malformed entries also keep the type blocked, but the caller still proceeds, because
            // this order itself was resolved.
            if (scan.malformedCount <= 0) {
                if (scan.pending.any { it.request.order_type == order.order_type.ordinal }) {
                    blockedCreateRecoveryTypes.add(order.order_type)
                } else {
                    blockedCreateRecoveryTypes.remove(order.order_type)
                }
            } else {
                blockedCreateRecoveryTypes.add(order.order_type)
            }
            return true
        }
        // Reached only when the rescan throws; this order's request is already cleared, but the
        // type stays blocked.
        blockedCreateRecoveryTypes.add(order.order_type)
        _state.value = UIState.Error("درخواست سفارش تأییدشده پاک شد اما درخواست\u200cهای دیگر قابل بررسی نیستند؛ سفارش تازه مسدود ماند.")
        return false
    }

    /**
     * Other available orders of the current type, excluding the order loaded in the cart.
     */
    private val _orders = MediatorLiveData<List<Order>>()
    val orders: LiveData<List<Order>> = _orders

    /**
     * True when a counter device sees any new order; see getPlaySoundStatus.
     */
    val playSound = MediatorLiveData<Boolean>()

    /**
     * Row ids that have a write coroutine running; see writeOrderRow.
     */
    private val rowWritesInFlight = mutableSetOf<UUID>()

    /**
     * Mediator sources only fire while the mediator has an active observer. postValue coalesces
     * bursts of triggers into the last computed value.
     */
    init {
        breadcrumbs.addSource(_categoriesData) { breadcrumbs.postValue(updateBreadcrumbs()) }
        breadcrumbs.addSource(_categoryId) { breadcrumbs.postValue(updateBreadcrumbs()) }
        breadcrumbs.addSource(query) { breadcrumbs.postValue(updateBreadcrumbs()) }

        categories.addSource(_categoriesData) { categories.postValue(filterCategories()) }
        categories.addSource(_itemsData) { categories.postValue(filterCategories()) }
        categories.addSource(_categoryId) { categories.postValue(filterCategories()) }
        categories.addSource(query) { categories.postValue(filterCategories()) }
        // Categories and items depend on the order type because availability is checked per order
        // type.
        categories.addSource(_orderType) { categories.postValue(filterCategories()) }

        items.addSource(_dealsData) { items.postValue(filterItems()) }
        items.addSource(_categoriesData) { items.postValue(filterItems()) }
        items.addSource(_itemsData) { items.postValue(filterItems()) }
        items.addSource(_categoryId) { items.postValue(filterItems()) }
        items.addSource(query) { items.postValue(filterItems()) }
        items.addSource(_orderType) { items.postValue(filterItems()) }

        deals.addSource(_orderType) { deals.postValue(filterDeals()) }
        deals.addSource(_dealsData) { deals.postValue(filterDeals()) }

        ingredientCategories.addSource(_ingredientCategoriesData) { ingredientCategories.postValue(it) }

        // Switching order type re-emits the cart of the new type and rebinds its repository
        // source.
        _cartObserver.addSource(_orderType) { refreshCartObserver() }

        _orders.addSource(_ordersData) { refreshOrders() }
        _orders.addSource(_orderType) { refreshOrders() }
        // Re-filtering on every cart emission keeps the currently loaded order out of the list.
        _orders.addSource(_cartObserver) { refreshOrders() }

        playSound.addSource(_ordersData) { playSound.postValue(getPlaySoundStatus(it)) }
    }

    /**
     * Posts null until the repository has emitted; otherwise posts the orders of the current type
     * whose id differs from the cart's id.
     */
    private fun refreshOrders() {
        val orderType = getCart().order_type
        _orders.postValue(_ordersData.value?.filter { it.order_type == orderType && it.id != getCart().id })
    }

    /**
     * When an order is passed, that object itself is bound, remembered and posted; otherwise the
     * current cart is.
     */
    internal fun refreshCartObserver(order: Order? = null) {
        val cart = order ?: getCart()
        bindObservedCart(cart)
        if (order?.isSaved() == true) rememberServerSnapshot(order)
        _cartObserver.postValue(cart)
    }

    /**
     * An unsaved cart maps to a null id and has no repository source. Nothing changes while the id
     * stays the same. On a change, the old source is removed and the snapshot restarts from this
     * cart before the new source is attached.
     */
    private fun bindObservedCart(cart: Order) {
        val saveOrderId = cart.id.takeIf { cart.isSaved() }
        if (saveOrderId == observedCartOrderId) return
        observedCartSource?.let { _cartObserver.removeSource(it) }
        observedCartSource = null
        observedCartOrderId = saveOrderId
        lastServerSnapshot = saveOrderId?.let { RemoteOrderCartSnapshot.from(cart) }
        if (saveOrderId == null) return
        val source = orderRepository.observeOrderOrNull(saveOrderId)
        observedCartSource = source
        _cartObserver.addSource(source) { order ->
            if (order == null) {
                // A null emission closes the cart only when RemoteOrderCartPolicy accepts the
                // repository's confirmed-missing flag together with the existence of a snapshot.
                val confirmed = orderRepository.consumeConfirmedMissing(saveOrderId)
                if (RemoteOrderCartPolicy.clearMissingRow(lastServerSnapshot != null, confirmed)) {
                    closeCurrentCartFromRemote(saveOrderId)
                }
            } else {
                applyRemoteCartUpdate(saveOrderId, order)
            }
        }
    }

    /**
     * Applies a server update to the live cart, keeping a description that has not been sent yet.
     */
    private fun applyRemoteCartUpdate(id: UUID, remote: Order) {
        // Async callbacks can outlive the cart they were scheduled for; accept the update only
        // for the exact live cart.
        if (id != observedCartOrderId || getCart().id != id) return
        // A remotely closed order clears the cart instead of being applied.
        if (isRemotelyClosed(remote)) return closeCurrentCartFromRemote(id)
        // With no previous snapshot, previous equals current, so the first emission is only
        // recorded if a snapshot exists; otherwise nothing is applied.
        val previous = lastServerSnapshot ?: RemoteOrderCartSnapshot.from(remote)
        val current = RemoteOrderCartSnapshot.from(remote)
        if (previous != current) {
            lastServerSnapshot = current
            val cart = getCart()
            // The policy compares the cart's description with the description last seen from the
            // server, so text typed locally since then survives setData.
            val unsentDescription = RemoteOrderCartPolicy.unsentDescription(cart.description, previous.description)
            cart.setData(remote)
            unsentDescription?.let(cart::setMessage)
            _cartObserver.postValue(cart)
        }
    }

    /**
     * Uses the same live-cart guard as applyRemoteCartUpdate, so a callback for an older cart
     * cannot clear the current one.
     */
    private fun closeCurrentCartFromRemote(id: UUID) {
        if (id != observedCartOrderId || getCart().id != id) return
        clearOrder()
        _state.postValue(UIState.Success(resources.getString(R.string.order_closed_remotely)))
    }

    private fun isRemotelyClosed(order: Order) = RemoteOrderCartPolicy.isClosed(order.status, order.is_order_active, order.deleted_at)

    /**
     * Only updates the snapshot for the observed saved order, so setData from a different order
     * does not disturb the comparison.
     */
    internal fun rememberServerSnapshot(order: Order) {
        if (order.id == observedCartOrderId && order.isSaved()) lastServerSnapshot = RemoteOrderCartSnapshot.from(order)
    }

    /**
     * Keeps the current order type if the branch supports it, else switches to the branch's first
     * type; an empty list leaves the type unchanged. Percentages are applied before pending
     * creates are restored.
     */
    fun updateBranch(branch: Branch) {
        refreshVat(branch)
        refreshService(branch)
        branch.orderTypes.firstOrNull { it == _orderType.value }?.let { orderType ->
            setOrderType(orderType)
        } ?: branch.orderTypes.firstOrNull()?.let { orderType ->
            setOrderType(orderType)
        }
        restorePendingOrderCreates(branch)
    }

    /**
     * Restores carts of unconfirmed create requests for the current user and branch. Ambiguous,
     * unreadable or unsupported requests block new orders of the affected types instead.
     */
    private fun restorePendingOrderCreates(branch: Branch) {
        // No user means no restore and no change to the blocked types.
        val userId = preferences.userData?.id ?: return
        val scope = "$userId/${branch.id}"
        // The same user and branch pair is processed only once, so repeated updateBranch calls
        // keep the earlier restore and blocked types.
        if (createRecoveryScope == scope) return
        createRecoveryScope = scope
        // Blocks from a previous user or branch do not carry over to the new one.
        blockedCreateRecoveryTypes.clear()
        val scan = runCatching { orderCreateIntentStore.scan(userId, branch.id) }
        if (scan.isFailure) {
            // An unreadable store blocks both customer-order types, because pending creates cannot
            // be ruled out.
            blockedCreateRecoveryTypes.addAll(setOf(OrderType.TakeOut, OrderType.Delivery))
            _state.value = UIState.Error("درخواست\u200cهای ایجاد سفارش ذخیره\u200cشده قابل خواندن نیستند؛ درخواست تازه\u200cای ارسال نشد.")
            return
        }
        val scanned = scan.getOrThrow()
        if (scanned.malformedCount > 0) {
            // A malformed request may hide a pending create, so new TakeOut/Delivery orders stay blocked.
            blockedCreateRecoveryTypes.addAll(setOf(OrderType.TakeOut, OrderType.Delivery))
            _state.value = UIState.Error("یک درخواست ایجاد سفارش ذخیره\u200cشده ناقص است؛ سفارش پیک یا بیرون\u200cبر تازه نسازید و درخواست قبلی را دستی بررسی کنید.")
            return
        }
        val pending = scanned.pending
        // Only one create intent per order type is adopted automatically; table intents are
        // skipped, and unknown or unavailable types block TakeOut and Delivery.
        val candidates = pending.mapNotNull { intent ->
            if (TableOrderCreatePolicy.isRecoverableTableIntent(intent)) return@mapNotNull null
            // Stored intents hold the ordinal, so it is mapped back to an enum value; an unknown
            // ordinal yields null and blocks both types.
            val orderType = OrderType.values().firstOrNull { it.ordinal == intent.request.order_type }
            if (orderType == null || orderType == OrderType.EatIn || orderType !in branch.orderTypes) {
                blockedCreateRecoveryTypes.addAll(setOf(OrderType.TakeOut, OrderType.Delivery))
                return@mapNotNull null
            }
            orderType to intent
        }
        // Example: two Delivery intents and one TakeOut intent make Delivery blocked with its cart
        // untouched, while the TakeOut cart adopts its single intent.
        val intentsByType = candidates.groupBy({ it.first }, { it.second })
        var restoredCount = 0
        val restoredTypes = mutableSetOf<OrderType>()
        intentsByType.forEach { (orderType, intents) ->
            if (intents.size != 1) {
                blockedCreateRecoveryTypes.add(orderType)
                return@forEach
            }
            val persisted = intents.single()
            val cart = getCart(orderType)
            // A cart already started for a different order is not overwritten; the type is blocked
            // instead.
            if (cart.isStarted() && cart.id != persisted.orderId) {
                blockedCreateRecoveryTypes.add(orderType)
                return@forEach
            }
            val request = persisted.request
            // The cart takes the persisted order id, so a later create sends the same id that the
            // stored intent holds.
            cart.id = persisted.orderId
            cart.source = request.source
            cart.is_pre_order = request.is_pre_order
            cart.description = request.description
            cart.delivery_date = request.delivery_date ?: ""
            cart.startWithoutCustomer()
            val postalCode = request.delivery_postal_code
            val charge = if (orderType == OrderType.Delivery) {
                // The charge comes from the branch's post codes; an unknown postal code gives a
                // null charge.
                branch.post_codes.firstOrNull { it.post_code == postalCode }?.delivery_charge
            } else null
            cart.setDeliveryPostalCode(if (orderType == OrderType.Delivery) postalCode else null, charge)
            restoredCount++
            restoredTypes.add(orderType)
        }
        // If no restored type is current, the view switches to the first restored type so the
        // restored cart is shown.
        if (restoredCount > 0 && restoredTypes.none { it == _orderType.value }) setOrderType(restoredTypes.first())
        if (restoredCount > 0) refreshCartObserver()
        // Any block, including one from an earlier step, shows the error and overrides the
        // restored-success message.
        if (blockedCreateRecoveryTypes.isNotEmpty()) {
            _state.value = UIState.Error("چند درخواست ایجاد سفارش\u0650 تأییدنشده برای یک نوع سفارش پیدا شد؛ هیچ\u200cکدام خودکار انتخاب نشدند و سفارش تازه مسدود شد تا درخواست\u200cها دستی بررسی شوند.")
        } else if (restoredCount > 0) {
            _state.value = UIState.Success("سبد سفارش ناتمام بازیابی شد. برای ادامه، قلم قبلی را دوباره انتخاب کنید؛ درخواست ایجاد سفارش خودکار ارسال نشد.")
        }
    }

    /**
     * Returns null only while deals are not loaded; when no deal has the id, first throws
     * NoSuchElementException.
     */
    fun getDeal(dealId: UUID): Deal? {
        return _dealsData.value?.first { it.id == dealId }
    }

    /**
     * All three carts get the same VAT percentage, and the current cart is re-emitted.
     */
    private fun refreshVat(branch: Branch) {
        val vatPercent = branch.vat
        _eatinCart.setVatPercent(vatPercent)
        _takeoutCart.setVatPercent(vatPercent)
        _deliveryCart.setVatPercent(vatPercent)
        refreshCartObserver()
    }

    /**
     * Only EatIn carries the branch service charge; TakeOut and Delivery are set to 0.
     */
    private fun refreshService(branch: Branch) {
        val servicePercent = branch.service_charge
        _eatinCart.setServicePercent(servicePercent)
        _takeoutCart.setServicePercent(0)
        _deliveryCart.setServicePercent(0)
        refreshCartObserver()
    }

    /**
     * Empty in search mode. Otherwise the root menu entry is inserted at index 0, followed by the
     * selected category when it is found.
     */
    private fun updateBreadcrumbs(): List<BreadcrumbItem> {
        val breadcrumbs = mutableListOf<BreadcrumbItem>()
        if (isQueryMode()) return breadcrumbs
        _categoriesData.value?.firstOrNull { it.id == categoryId.value }?.let { category ->
            breadcrumbs.add(BreadcrumbItem(category.id, category.name))
        }
        breadcrumbs.add(0, BreadcrumbItem(null, resources.getString(R.string.menu)))
        return breadcrumbs
    }

    /**
     * Returns null in search mode or while a category is selected. Otherwise it lists categories
     * that are flagged has_items == 1 or referenced by any item, and that are available for the
     * order type.
     */
    private fun filterCategories(): List<Category>? {
        if (isQueryMode()) return null
        val selectedCategory = _categoriesData.value?.firstOrNull { it.id == categoryId.value }
        if (selectedCategory != null) return null
        val result = arrayListOf<Category>()
        val itemCategoryIds = (_itemsData.value ?: emptyList()).map { it.category_id }.toSet()
        _categoriesData.value?.filter { it.has_items == 1 || itemCategoryIds.contains(it.id) }?.filter { it.isAvailable(_orderType.value!!) }?.let { result.addAll(it) }
        return result
    }

    /**
     * Search mode searches the whole catalog; otherwise it returns the selected category's items,
     * or null at the root level.
     */
    private fun filterItems(): List<ItemPath>? {
        val orderType = _orderType.value!!
        if (isQueryMode())
            return catalog().search(query.value ?: "", orderType)
        val category = _categoriesData.value?.firstOrNull { it.id == categoryId.value } ?: return null
        return catalog().categoryItems(category.id, orderType)
    }

    /**
     * Builds one row ingredient for each ingredient that the item's category lists in
     * category_ingredients, with that category's prices and 0 as the last argument. It reads the
     * ingredientCategories mediator, so the result is empty until that mediator is observed and
     * has emitted.
     */
    private fun filterItemIngredients(item: Item?): List<OrderRowIngredient> {
        val itemIngredients = ArrayList<OrderRowIngredient>()
        item?.let {
            val category = _categoriesData.value?.firstOrNull { it.id == item.category_id }
            category?.let { ingredientCategories.value?.forEach { ingredientCategory -> ingredientCategory.ingredients.forEach { ingredient ->
                category.category_ingredients.firstOrNull { ci -> ci.ingredient_id == ingredient.id}?.let { categoryIngredient ->
                    val orderRowIngredient = OrderRowIngredient(ingredientCategory.info,ingredient,categoryIngredient.prices,0)
                    itemIngredients.add(orderRowIngredient)
                }
            } } }
        }
        return itemIngredients
    }

    /**
     * Returns an empty list while deals are not loaded; otherwise the deals available for the
     * current order type.
     */
    private fun filterDeals() = _dealsData.value?.filter { it.isAvailable(_orderType.value!!) } ?: listOf()

    /**
     * On a counter device, returns true as soon as one order is new; on any other device, always
     * false.
     */
    private fun getPlaySoundStatus(orders: List<Order>): Boolean {
        if (AppHelper.isCounter) {
            for (o in orders) {
                if (o.isNew())
                    return true
            }
        }
        return false
    }
}
