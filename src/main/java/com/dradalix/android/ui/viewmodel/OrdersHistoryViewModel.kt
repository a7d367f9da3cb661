/*
 * Drives a paged order-history screen, where the date and status inputs feed a MediatorLiveData
 * that rebuilds the query and reloads from page 1 only when the query really changes. Each page is
 * fetched on the IO dispatcher inside a repository read lease. Results are applied only while the
 * request gate still accepts the token and the query is still current, so late responses for an
 * older query are dropped. Loaded orders live in one list keyed by id and are regrouped by type
 * into an OrderList after every change.
 */
package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.local.OrderHistoryPagingState
import com.dradalix.android.model.local.OrderHistoryQuery
import com.dradalix.android.model.local.OrderHistoryRequestGate
import com.dradalix.android.model.local.OrderList
import com.dradalix.android.model.result.Order
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.service.OrderHistoryService
import com.dradalix.android.service.OrderService
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.ResponseHelper
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel for order history screen.
 */
class OrdersHistoryViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val orderService: OrderService,
    private val orderHistoryService: OrderHistoryService
) : ViewModel() {
    private val _state = MutableLiveData<UIState<String>>()
    val state: LiveData<UIState<String>> = _state

    private val _date = MutableLiveData<Pair<String, String>?>(null)
    private val _status = MutableLiveData<String?>(null)
    private val _orders = mutableListOf<Order>()
    private val requestGate = OrderHistoryRequestGate()
    private val _pagingState = MutableLiveData(OrderHistoryPagingState())
    val pagingState: LiveData<OrderHistoryPagingState> = _pagingState
    private val _orderList = MediatorLiveData<UIState<OrderList>>()
    val orderList: LiveData<UIState<OrderList>> = _orderList

    private var historyJob: Job? = null
    private var currentQuery: OrderHistoryQuery? = null

    init {
        _orderList.addSource(_date) {
            getOrders()
        }

        _orderList.addSource(_status) {
            getOrders()
        }
    }

    private fun getOrders() {
        // With no date range set there is no query, so status changes made before setDate load
        // nothing.
        val range = _date.value ?: return
        val query = OrderHistoryQuery(
            date = range.first.substringBefore('T'),
            status = _status.value,
            mobile = null,
            orderType = if (AppHelper.isWaiter) {
                OrderType.EatIn.ordinal
            } else {
                null
            }
        )

        // Re-emitting inputs that build an equal query keeps the loaded pages and does not
        // refetch.
        if (query == currentQuery) return
        currentQuery = query
        historyJob?.cancel()
        // Publishing an empty list before Loading clears the orders of the previous query from the
        // screen.
        _orders.clear()
        refreshList()
        _orderList.value = UIState.Loading()
        _pagingState.value = OrderHistoryPagingState(loading = true)
        loadPage(query, page = 1)
    }

    fun loadMoreOrders() {
        val query = currentQuery ?: return
        val currentPaging = _pagingState.value ?: OrderHistoryPagingState()
        // A load is skipped while one is running, or when no pages are left and there is no error;
        // after an error a retry is allowed even if no more pages are reported.
        if (currentPaging.loading || !currentPaging.hasMore && currentPaging.error == null) {
            return
        }

        // Page 0 means nothing has loaded yet. After a failure the stored page is unchanged, so a
        // retry asks for the same next page, for example page 3 again after page 2 loaded.
        loadPage(
            query = query,
            page = if (currentPaging.page == 0) 1 else currentPaging.page + 1
        )
    }

    private fun loadPage(query: OrderHistoryQuery, page: Int) {
        // Only one fetch runs at a time; starting a new page cancels the one in flight.
        historyJob?.cancel()
        val token = requestGate.begin(query)
        // This snapshot is taken before the loading flag is set, so the error path can restore the
        // previous page numbers.
        val currentPaging = _pagingState.value ?: OrderHistoryPagingState()
        _pagingState.value = currentPaging.copy(loading = true, error = null)
        if (page == 1) {
            _orderList.value = UIState.Loading()
        }

        historyJob = viewModelScope.launch {
            val readLease = orderRepository.beginRead()
            try {
                val response = withContext(Dispatchers.IO) {
                    orderHistoryService.getPage(query, page)
                }

                // The gate is checked again inside the callback because the presented data may
                // arrive after the query has changed.
                if (requestGate.accepts(token, query) && currentQuery == query) {
                    orderRepository.presentRead(readLease, response.data) { orders ->
                        if (requestGate.accepts(token, query) && currentQuery == query) {
                            orders.forEach { it.initialize() }
                            // The linked map keeps first-seen order. On later pages a repeated id
                            // overwrites the old order but keeps its position, and page 1 replaces
                            // the whole list.
                            val merged = linkedMapOf<Any?, Order>()
                            if (page > 1) {
                                _orders.associateByTo(merged, Order::id)
                            }
                            orders.associateByTo(merged, Order::id)
                            _orders.clear()
                            _orders.addAll(merged.values)
                            refreshList()

                            // The server's page numbers are clamped. If page 3 was requested and
                            // the server reports 2, the page stays 3, and the last page is never
                            // below it.
                            val currentPage = response.meta.current_page.coerceAtLeast(page)
                            _pagingState.value = OrderHistoryPagingState(
                                page = currentPage,
                                lastPage = response.meta.last_page.coerceAtLeast(currentPage)
                            )
                        }
                    }
                }
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so that a replaced request never shows an error.
                throw exception
            } catch (exception: Exception) {
                if (requestGate.accepts(token, query) && currentQuery == query) {
                    val message = ResponseHelper.toErrorMessage(exception)
                    _pagingState.value = currentPaging.copy(
                        loading = false,
                        error = message
                    )
                    // A failed first page replaces the list with an error. A failed later page
                    // keeps the loaded orders and reports the error through state.
                    if (page == 1) {
                        _orderList.value = UIState.Error(message)
                    } else {
                        refreshList()
                        _state.value = UIState.Error(message)
                    }
                }
            } finally {
                // The lease is closed on every exit path, including cancellation.
                orderRepository.closeRead(readLease)
            }
        }
    }

    fun setDate(from: String, to: String) {
        val current = _date.value
        if (current?.first == from && current.second == to) return
        _date.value = from to to
    }

    fun setStatus(status: String?) {
        if (_status.value != status) _status.value = status
    }

    /**
     * This method is used to delete an order.
     */
    fun deleteOrder(order: Order) = viewModelScope.launch {
        orderService.deleteOrder(order).onEach {
            when (it) {
                is UIState.Error -> _state.value = it
                is UIState.Loading -> _state.value = it
                is UIState.Success -> {
                    _orders.remove(order)
                    refreshList()
                    _state.value = UIState.Success("")
                }
            }
        }.launchIn(viewModelScope)
    }

    suspend fun storeOrder(order: Order) = orderRepository.upsertOrDelete(order)

    fun updateLocalOrder(order: Order) {
        // Replacing by id moves the updated order to the end of the list.
        _orders.find { it.id == order.id }?.let { _orders.remove(it) }
        _orders.add(order)
        refreshList()
    }

    private fun refreshList() {
        // Orders whose type is not eat-in, take-out or delivery are left out of the OrderList.
        val grouped = _orders.groupBy { it.order_type }
        _orderList.value = UIState.Success(
            OrderList(
                eat_in = grouped[OrderType.EatIn].orEmpty(),
                take_out = grouped[OrderType.TakeOut].orEmpty(),
                delivery = grouped[OrderType.Delivery].orEmpty()
            )
        )
    }
}
