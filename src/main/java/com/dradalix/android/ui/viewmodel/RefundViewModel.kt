/*
 * Runs a refund request for one order payment and publishes each UI state it emits through a
 * single LiveData. A call made while a refund is still running starts nothing new and returns that
 * same LiveData.
 */
package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.PayLog
import com.dradalix.android.service.OrderService
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RefundViewModel @Inject constructor(
    private val orderService: OrderService
) : ViewModel() {

    private var refundJob: Job? = null
    private val _state = MutableLiveData<UIState<Order>>()
    val state: LiveData<UIState<Order>> = _state

    fun refundOrderPayLog(
        order: Order,
        paylog: PayLog,
        message: String
    ): LiveData<UIState<Order>> {
        if (refundJob != null && refundJob!!.isActive) {
            return state
        }


        refundJob = viewModelScope.launch {
            orderService.refundOrderPayLog(order.id, paylog.id!!, message)
                .collect {
                    // viewModelScope runs on the main dispatcher, so each emitted state can be
                    // assigned to value directly.
                    _state.value = it
                }
        }

        return state
    }
}
