/*
 * Runs payment edits and order completion for one order screen. upsertPayLog and deletePaylog send
 * server calls through a shared FinancialMutation and publish the results to mutationState.
 * donePayment runs PaymentCompletion and publishes to completionState. A new payment's create
 * request is saved in PaymentIntentStore and SavedStateHandle before it is sent, so an unresolved
 * earlier request is reused instead of a fresh one. The draft, the selection and the pending
 * request are kept under SavedStateHandle keys.
 */
package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.request.CreatePayLogRequest
import com.dradalix.android.model.request.UpdatePayLogRequest
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.PayLog
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.service.OrderService
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.FinancialMutation
import com.dradalix.android.utility.PaymentCompletion
import com.dradalix.android.utility.PaymentIntentStore
import com.dradalix.android.utility.discardRejectedPaymentIntent
import com.dradalix.android.utility.retainedPaymentCreate

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PayViewModel @Inject constructor(
	private val orderRepository: OrderRepository,
    private val orderService: OrderService,
    private val intentStore: PaymentIntentStore,
    private val savedState: SavedStateHandle
) : ViewModel() {

	/**
	 * selectedId is the payment the UI should select after this state: the newly created payment
	 * on success, or the previous selection with a deleted payment removed.
	 */
	data class MutationState(val state: UIState<Order>, val selectedId: UUID?)
	data class CompletionState(val state: UIState<Order>, val archive: Boolean)
	
	

	private val _mutationState = MutableLiveData<MutationState>()
	val mutationState : LiveData<MutationState>
		get() = _mutationState
	private val mutation = FinancialMutation<Order>(viewModelScope)

	private val completion = PaymentCompletion<Order>()
	private var completionJob: Job? = null
	private var archiveRequested = false
	
	private val _completionState = MutableLiveData<CompletionState>()
	val completionState : LiveData<CompletionState>
		get() = _completionState

	/**
	 * These flags let the UI record whether it has consumed the current state; upsertPayLog,
	 * deletePaylog and retryOriginalCreate set mutationDelivered back to false before they emit.
	 */
	var mutationDelivered = false
	var printRequested = false
	var completionDelivered = false

	fun getOrder(orderId: UUID) = orderRepository.getOrder(orderId)
	
	var editorDraft : PayLog?
		get() = savedState.get<PayLog?>("editorDraft")
		set(value) = savedState.set("editorDraft", value)

	/**
	 * The id is stored as a String and parsed back. Setting it, even to null, sets selectionKnown,
	 * so a deliberate null can be told apart from a value that was never set.
	 */
	var selectedPaymentId : UUID?
		get() = savedState.get<String?>("selectedPaymentId")?.let { UUID.fromString(it) }
		set(value) {
			savedState.set("selectedPaymentId", value?.toString())
			savedState.set("selectionKnown", true)
		}
	val selectionKnown : Boolean
		get() = savedState.get<Boolean?>("selectionKnown") == true
	val mutationInFlight : Boolean
		get() = mutation.inFlight

	fun upsertPayLog(order: Order, paylog: PayLog) {
		if (mutationInFlight || paymentConfirmed) return
		mutationDelivered = false
		// Works on a copy, so the deferred operation and the success check both use the values
		// from the time of this call.
		val requestedPaylog = paylog.copy()
		val branchId = BranchModule.branch.id
		val pending = if (requestedPaylog.id == null) {
			val request = CreatePayLogRequest(requestedPaylog)
			// If the stored intent can't be read, the create stops with an error rather than risk
			// a duplicate payment.
			val stored = try { intentStore.read(branchId, order.id) } catch (_: Exception) {
				_mutationState.value = MutationState(
					UIState.Error("درخواست پرداخت قبلی قابل خواندن نیست؛ پیش از پرداخت تازه، وضعیت سفارش را با مسئول صندوق بررسی کنید."),
					selectedPaymentId
				)
				return
			}
			// A null from retainedPaymentCreate means the stored intent can't be reused for this
			// request, so nothing is sent until that intent is resolved.
			val retained = retainedPaymentCreate(stored, request)
			if (retained == null) {
				_mutationState.value = MutationState(
					UIState.Error("نتیجه\u0654 درخواست قبلی هنوز قطعی نیست. ابتدا همان درخواست را بررسی کنید؛ مبلغ یا روش پرداخت را تغییر ندهید."),
					selectedPaymentId
				)
				return
			}
			// The intent must be written before any network call; if the write fails, no request
			// is made.
			val saved = intentStore.write(branchId, order.id, retained)
			if (!saved) {
				_mutationState.value = MutationState(
					UIState.Error("ثبت امن شناسه\u0654 درخواست ممکن نشد؛ هیچ پرداخت تازه\u200cای ارسال نشد."),
					selectedPaymentId
				)
				return
			}
			savedState["pendingCreatePayment"] = retained
			retained
		} else null
		mutation.start(
			operation = {
				if (requestedPaylog.id == null) {
					orderService.createOrderPayLog(order.id, pending!!)
				} else orderService.updateOrderPayLog(
					order.id,
					requestedPaylog.id!!,
					UpdatePayLogRequest(requestedPaylog)
				)
			},
			onState = { state ->
				if (pending != null && (state is UIState.Success || discardRejectedPaymentIntent(state))) {
					intentStore.clear(branchId, order.id)
					savedState.remove<CreatePayLogRequest>("pendingCreatePayment")
				}
				val savedId = pending?.id?.takeIf { _ ->
					state is UIState.Success && requestedPaylog.id == null &&
						state.data.payments.any { it.id == pending.id }
				}
				_mutationState.value = MutationState(state, savedId)
			}
		)
	}

	fun retryOriginalCreate(order: Order) {
		val redraft = unresolvedDraft(order)
		if (redraft == null) {
			mutationDelivered = false
			_mutationState.value = MutationState(
				UIState.Error("روش درخواست قبلی دیگر در دسترس نیست؛ پیش از پرداخت تازه، وضعیت سفارش را با مسئول صندوق بررسی کنید."),
				selectedPaymentId
			)
			return
		}
		upsertPayLog(order, redraft)
	}

	/**
	 * Rebuilds a create draft from the stored request, with a new timestamp and no id, so
	 * upsertPayLog resends it. A read exception, a missing request or a pay method the branch
	 * doesn't offer for this order type all give null.
	 */
	fun unresolvedDraft(order: Order) : PayLog? {
		val request = runCatching {
			intentStore.read(BranchModule.branch.id, order.id)
		}.getOrNull() ?: return null
		val method = BranchModule.branch
			.getAvailablePayMethods(order.order_type)
			.firstOrNull { it.id == request.pay_method_id }
			?: return null
		return PayLog(
			id = null,
			amount = request.amount,
			received_amount = request.received_amount,
			pay_method = method,
			user_phone = request.user_phone,
			created_at = DatetimeHelper.getDatetime(),
			invoice_id = null,
			invoice_status = null
		)
	}
	
    fun deletePaylog(order: Order, paylogId: UUID) {
		if (mutationInFlight || paymentConfirmed) return
		mutationDelivered = false
		mutation.start(operation = { orderService.deleteOrderPayLog(order.id, paylogId) }) { state ->
			val survivingSelection = selectedPaymentId?.takeIf { it != paylogId }
			_mutationState.value = MutationState(state, survivingSelection)
		}
    }

	val paymentConfirmed : Boolean
		get() = completion.paid
	
	fun donePayment(order: Order, moveToHistory: Boolean) {
		// Ignored while a mutation or an earlier completion job is running, and after completion
		// has finished.
		if (mutationInFlight || completionJob?.isActive == true) return
		if (completion.finished) return
		// Once paid, the archive choice stays fixed, so a retry after a successful payment reuses
		// the first choice.
		if (!completion.paid) archiveRequested = moveToHistory
		completionJob = viewModelScope.launch {
			completion.complete(
				archive = archiveRequested,
				pay = { orderService.doneOrderPayment(order.id) },
				move = { orderService.moveOrderToHistory(order.id) },
				onState = { state, archive -> _completionState.value = CompletionState(state, archive) }
			)
			// Without archiving, a final success is emitted with the paid order, or with the
			// passed order if paidResult is null.
			if (completion.finished && !archiveRequested) {
				_completionState.value = CompletionState(
					UIState.Success(completion.paidResult ?: order),
					false
				)
			}
		}
	}
}
