package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.result.Branch
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.Table
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.utility.DatetimeHelper
import javax.inject.Inject

class TableViewModel @Inject constructor(orderRepository: OrderRepository) : ViewModel() {

    /** Branch config (includes tables list). */
    private val _branchData: LiveData<Branch?> = BranchModule.branchObserver

    /** Available orders from the repository. */
    private val _ordersData: LiveData<List<Order>> = orderRepository.allAvailable

    /** Available tables exposed to the UI. Refreshes reactively when either source changes. */
    val tables: LiveData<List<Table>>
        get() = _tables

    /**
     * Declared after both sources so the initializer sees them assigned. If moved above them,
     * addSource would receive null.
     */
    private val _tables = MediatorLiveData<List<Table>>().apply {
        // postValue delivers later on the main thread and keeps only the latest pending value.
        // Each run reads both sources' current values, so either may still be null.
        fun update() = postValue(getAvailableTables())
        addSource(_branchData) { update() }
        addSource(_ordersData) { update() }
    }

    /**
     * A table is available when none of the orders whose delivery date is
     * before the reference time is assigned to it.
     */
    private fun getAvailableTables(): List<Table> {
        val now = DatetimeHelper.getDatetime(1)
        // With no branch yet the result is empty. With no orders yet no table is hidden. Tables
        // are matched to orders by table_number.
        val branch = _branchData.value
        val orders = _ordersData.value
            ?.filter { DatetimeHelper.isBefore(it.delivery_date, now) }
            ?: emptyList()

        // Hide tables that have one of these orders assigned
        return branch?.tables
            ?.filter { table -> orders.none { it.table_number == table.table_number } }
            ?: emptyList()
    }
}
