/*
 * Exposes a Z-reading report to the UI as LiveData of UIState values, filled by collecting the
 * flow that OrderService.getReport returns on viewModelScope. getReport is the only way report
 * changes, and each call replaces the previous collection.
 */
package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradalix.android.model.UIState
import com.dradalix.android.model.result.Report
import com.dradalix.android.service.OrderService
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ZReadingViewModel @Inject constructor(
    private val orderService: OrderService
) : ViewModel() {
    private val _report = MutableLiveData<UIState<Report>>()
    val report: LiveData<UIState<Report>> get() = _report
    /**
     * Holds the running collection so the next getReport call can cancel it; it is null until the
     * first call.
     */
    private var reportJob: Job? = null

    fun getReport(orderType: Int?, payMethodId: String?, from: String, to: String) {
        // Each call cancels the previous collection before starting a new one, so only the
        // latest request's emissions update report.
        reportJob?.cancel()
        reportJob = viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            orderService.getReport(orderType, payMethodId, from, to).collect { _report.value = it }
        }
    }

}
