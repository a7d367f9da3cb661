/*
 * Runs one eat-in table selection at a time, either moving an existing order to the chosen table
 * or creating a new order backed by a locally stored create intent. select launches a coroutine
 * that checks the signed-in user and branch still match the context before acting, resolves and
 * retains the intent, then turns service states into one-shot events on result. Stored intents are
 * cleared only on a definite rejection or a confirmed success, so an uncertain outcome keeps the
 * intent for a later selection to settle. The inFlight flag turns away overlapping calls until the
 * coroutine ends.
 */
package com.dradalix.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.request.UpdateOrderRequest
import com.dradalix.android.model.result.Order
import com.dradalix.android.service.OrderService
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.LiveDataHelper
import com.dradalix.android.utility.OrderCreateFailurePolicy
import com.dradalix.android.utility.OrderCreateIntentStore
import com.dradalix.android.utility.TableOrderCreatePolicy
import com.dradalix.android.utility.TableSelectionContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.launch

class TableSelectionViewModel @Inject constructor(
    private val service: OrderService,
    internal val createIntents: OrderCreateIntentStore,
    private val preferences: AppPreferences
) : ViewModel() {
    /**
     * Pairs each emitted state with the context that produced it, so observers can tell which
     * selection an outcome belongs to.
     */
    data class Result(val request: TableSelectionContext, val state: UIState<Order>)

    /**
     * Set in select and reset only in the coroutine's finally block.
     */
    private var inFlight = false
    /**
     * The last context accepted by select; it is kept after the coroutine ends, and only this
     * class can assign it.
     */
    var request: TableSelectionContext? = null
        private set

    private val _result = MutableLiveData<LiveDataHelper.Event<Result>>()
    val result: LiveData<LiveDataHelper.Event<Result>> = _result

    /**
     * Returns false and does nothing while a previous selection is still running; otherwise it
     * records the context and returns true at once, with the outcome arriving later through
     * result.
     */
    fun select(context: TableSelectionContext): Boolean {
        if (inFlight) return false
        inFlight = true
        request = context

        viewModelScope.launch {
            var createIntent: CreateOrderRequest? = null
            try {
                // If the user or branch changed before the coroutine started, the work is dropped
                // silently and no event is posted.
                if (!sameSession(context)) return@launch
                // A non-null updateOrderId assigns the table to that existing order as eat-in;
                // otherwise a create request is built.
                val operation = context.updateOrderId?.let { orderId ->
                    service.updateOrder(
                        orderId = orderId,
                        orderRequest = UpdateOrderRequest(
                            table_id = context.table.id,
                            order_type = OrderType.EatIn
                        )
                    )
                } ?: run {
                    // The request carries context.requestId as its id, giving repeated attempts at
                    // the same selection a stable identity.
                    val providedIntent = CreateOrderRequest(
                        context.table.id,
                        null,
                        null,
                        OrderType.EatIn.ordinal,
                        AppHelper.source,
                        0,
                        null,
                        null,
                        DatetimeHelper.getDatetime(),
                        id = context.requestId
                    )
                    // The create intent is stored before the request is sent and cleared once the server confirms or rejects it.
                    val resolvedIntent = createIntents.scan(
                        context.userId,
                        context.branchId
                    ).let { intents ->
                        TableOrderCreatePolicy.resolve(intents, providedIntent)
                    } ?: run {
                        // A null from the policy means it could not settle which intent to send
                        // given the stored ones, so nothing is sent and an error is posted.
                        _result.value = LiveDataHelper.Event(
                            Result(
                                context,
                                UIState.Error(
                                    "نتیجهٔ انتخاب میز قبلی مشخص نیست؛ همان میز را دوباره انتخاب کنید یا سفارش‌های اخیر را بررسی کنید. میز تازه‌ای ثبت نشد."
                                )
                            )
                        )
                        return@launch
                    }
                    // A null from retain means the intent was not stored; the request is then
                    // never sent, leaving no create that the store could not account for.
                    val retainedIntent = createIntents.retain(
                        context.userId,
                        context.branchId,
                        checkNotNull(resolvedIntent.id),
                        resolvedIntent
                    ) ?: run {
                        _result.value = LiveDataHelper.Event(
                            Result(
                                context,
                                UIState.Error(
                                    "ذخیرهٔ امن انتخاب میز انجام نشد؛ درخواست ارسال نشد. فضای دستگاه را بررسی کنید."
                                )
                            )
                        )
                        return@launch
                    }
                    // Kept outside the run block so the collector can tell a create from an
                    // update; it stays null on the update path, which never clears intents.
                    createIntent = retainedIntent
                    // Checked again just before sending, so a session change during intent
                    // resolution stops the request.
                    if (!sameSession(context)) return@launch
                    service.createOrder(retainedIntent)
                }
                operation.collect { state ->
                    val intent = createIntent
                    // States that arrive after a session change are ignored entirely, including
                    // any clearing.
                    if (!sameSession(context)) return@collect
                    // Only statuses the policy treats as definite rejections clear the intent;
                    // other errors keep it, so re-selecting the table can reveal whether the order
                    // was created.
                    if (
                        state is UIState.Error &&
                        intent != null &&
                        OrderCreateFailurePolicy.definitelyRejected(state.httpStatus)
                    ) {
                        createIntents.clear(
                            context.userId,
                            context.branchId,
                            checkNotNull(intent.id),
                            intent.id
                        )
                    }
                    if (state is UIState.Success && intent != null) {
                        // A success whose order does not match the intent and table number is
                        // reported as an error, and the intent is kept.
                        if (!TableOrderCreatePolicy.confirms(
                                intent,
                                state.data,
                                context.table.table_number
                            )
                        ) {
                            _result.value = LiveDataHelper.Event(
                                Result(
                                    context,
                                    UIState.Error(
                                        "پاسخ انتخاب میز با درخواست قبلی مطابقت ندارد؛ سفارش‌های اخیر را بررسی کنید. درخواست قبلی حفظ شد."
                                    )
                                )
                            )
                            return@collect
                        }
                        // The server's order id is passed to clear; a false return posts an error
                        // in place of the success state.
                        if (!createIntents.clear(
                                context.userId,
                                context.branchId,
                                checkNotNull(intent.id),
                                state.data.id
                            )
                        ) {
                            _result.value = LiveDataHelper.Event(
                                Result(
                                    context,
                                    UIState.Error(
                                        "انتخاب میز ثبت شد اما تأیید محلی ذخیره نشد؛ همان میز را دوباره انتخاب کنید تا نتیجه بررسی شود."
                                    )
                                )
                            )
                            return@collect
                        }
                    }
                    // Non-success states, update results and confirmed creates all pass through
                    // here unchanged.
                    _result.value = LiveDataHelper.Event(Result(context, state))
                }
            } catch (exception: CancellationException) {
                // Rethrown so that coroutine cancellation is not reported as a failed selection.
                throw exception
            } catch (exception: Exception) {
                // Any other exception is reported only while the session still matches, and the
                // intent is left in place.
                if (sameSession(context)) {
                    _result.value = LiveDataHelper.Event(
                        Result(
                            context,
                            UIState.Error(
                                "نتیجهٔ انتخاب میز مشخص نیست؛ برای بررسی، همان میز را دوباره انتخاب کنید. درخواست قبلی حفظ شد."
                            )
                        )
                    )
                }
            } finally {
                // Runs on every exit path, including early returns and cancellation, so select can
                // accept the next call.
                inFlight = false
            }
        }
        return true
    }

    /**
     * True only when the stored user id and the initialized branch both match the context; an
     * uninitialized BranchModule counts as a different session.
     */
    private fun sameSession(context: TableSelectionContext): Boolean =
        preferences.userData?.id == context.userId &&
            BranchModule.isInitialized() &&
            BranchModule.branch.id == context.branchId
}
