/*
 * Exposes the repository's orders to the UI, filtered by an optional order type, and keeps a
 * selected order in step with that filtered list. The orders mediator recomputes its list whenever
 * the repository data or the type filter emits. The selected-order mediator listens to orders and
 * looks its current selection up again by id. Creating and updating orders goes through the
 * service, and each state it emits is posted to order wrapped in an Event.
 */
package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.request.UpdateOrderRequest
import com.dradalix.android.model.result.Branch
import com.dradalix.android.model.result.Order
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.service.OrderService
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.LiveDataHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class OrdersViewModel @Inject constructor(orderRepository: OrderRepository, private val orderService: OrderService) : ViewModel() {
    private val _ordersData = orderRepository.allAvailable
    val orders = MediatorLiveData<List<Order>>()
    /**
     * A null type means no filter, so every order from the repository passes through.
     */
    private var _orderType = MutableLiveData<OrderType?>(null)

    val selectedOrder : LiveData<Order?>

    val state : LiveData<UIState<String>>
        get() = _state
    val order: LiveData<LiveDataHelper.Event<UIState<Order>>>
        get() = _order

    private val _selectedOrder = MediatorLiveData<Order?>()
    private val _state =  MutableLiveData<UIState<String>>()
    private val _order = MutableLiveData<LiveDataHelper.Event<UIState<Order>>>()

    init {
        orders.addSource(_ordersData) {
            orders.postValue(filteredOrders())
        }
        orders.addSource(_orderType) {
            orders.postValue(filteredOrders())
        }
        selectedOrder = _selectedOrder
        // Refresh the selected order from the latest list, or clear it if it is gone
        _selectedOrder.addSource(orders) {
            // The match is by id against the previous selection, so an updated copy of the same
            // order replaces it. If nothing is selected, or that id is no longer in the list, the
            // result is empty and the selection becomes null.
            val resultList = it.filter { order: Order -> order.id == _selectedOrder.value?.id }
            _selectedOrder.postValue(resultList.firstOrNull())
        }
    }

    fun setSelectedOrder(order: Order) {
        _selectedOrder.postValue(order)
    }

    /**
     * Re-posts the filtered list; the result depends only on the repository data and the type
     * filter.
     */
    fun updateBranch(branch: Branch) {
        orders.postValue(filteredOrders())
    }

    private fun filteredOrders(): List<Order> {
        val filter : (Order) -> Boolean = { it.order_type == _orderType.value }
        // With no type set the full list is returned unchanged; without repository data the result
        // is an empty list.
        val filtered = if (_orderType.value == null) _ordersData.value else _ordersData.value?.filter(filter)
        return filtered ?: emptyList()
    }

    fun createOrder(orderType: OrderType, tableId: UUID? = null, customerId: UUID? = null, customerAddressId: UUID? = null) = viewModelScope.launch {
        // The type is sent as its enum ordinal, and the creation time is taken from the device
        // clock at the moment of the call.
        val req = CreateOrderRequest(
                tableId,
                customerId,
                customerAddressId,
                orderType.ordinal,
                AppHelper.source,
                0,
                null,
                null,
                DatetimeHelper.getDatetime(),
                null)
        // The flow is collected in viewModelScope, so collection stops when the ViewModel is
        // cleared.
        orderService.createOrder(req).onEach {
            _order.postValue(LiveDataHelper.Event(it))
        }.launchIn(viewModelScope)
    }

    fun updateOrder(orderId: UUID, req: UpdateOrderRequest) = viewModelScope.launch {
        orderService.updateOrder(orderId, req).onEach {
            _order.postValue(LiveDataHelper.Event(it))
        }.launchIn(viewModelScope)
    }
}
