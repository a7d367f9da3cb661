/*
 * Runs the payment screen for one order: it loads the order, keeps one editable payment draft,
 * saves a new Cash or Card payment for the remaining balance, and finishes or archives the order.
 * Each order delivery from getOrder is checked against the local draft with paymentDraftDecision,
 * refreshes the adapters and hands the chosen draft to setCurrentPayLog, which redraws through
 * updateUI and updateSecondDisplay. The text watchers write edits straight into currentPayLog, and
 * the view model holds that same object as editorDraft, so a recreated view can restore it. Saves
 * and completions go through the view model, and their results come back on mutationState and
 * completionState. Flags in the view model make sure a delivered result is handled once.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dradalix.android.R
import com.dradalix.android.bus.ClearOrderEvent
import com.dradalix.android.bus.DisplayPayEvent
import com.dradalix.android.bus.PrintOrderEvent
import com.dradalix.android.databinding.FragmentPayBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.PayLogInvoiceStatus
import com.dradalix.android.model.enums.PayMethodType
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.PayLog
import com.dradalix.android.ui.adapter.PayLogAdapter
import com.dradalix.android.ui.adapter.PayMethodAdapter
import com.dradalix.android.ui.viewmodel.PayViewModel
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.KeyboardHelper
import com.dradalix.android.utility.NumberHelper
import com.dradalix.android.utility.OrderContextLabel
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.StaffRolePolicy
import com.dradalix.android.utility.ViewHelper.gone
import com.dradalix.android.utility.ViewHelper.hide
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.dradalix.android.utility.ViewHelper.visible
import com.dradalix.android.utility.currentPaymentBalance
import com.dradalix.android.utility.paymentDraftDecision
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.UUID

@AndroidEntryPoint
class PayFragment : Hilt_PayFragment() {

    private var _binding: FragmentPayBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * from the !! operator.
     */
    private val binding get() = _binding!!
    private val viewModel: PayViewModel by viewModels()
    /**
     * Assigned in onViewCreated after the role check; when that check fails and returns early,
     * this property and the order are never set.
     */
    lateinit var paylogAdapter: PayLogAdapter
    private lateinit var payMethodAdapter: PayMethodAdapter
    /**
     * Set by each getOrder delivery and by a successful mutation; click handlers check
     * ::order.isInitialized because they can run before the first delivery.
     */
    private lateinit var order: Order

    /**
     * The editor's working payment. It is reassigned only through setCurrentPayLog, but the text
     * watchers mutate its fields in place.
     */
    var currentPayLog: PayLog? = null
        private set

    /**
     * Set by the two done buttons just before done(); done() copies it into
     * viewModel.printRequested once validation passes.
     */
    private var doPrint: Boolean = false
    /**
     * True when paymentDraftDecision reports that the local draft and the server row have
     * diverged. Save, delete and done then return early, and showDraftConflict keeps the reload
     * banner up until retryInvoice clears it.
     */
    private var paymentDraftConflict: Boolean = false
    /**
     * Copy of the server row whose id matches the draft, taken at the last changed order delivery;
     * null when the server has no such row.
     */
    private var conflictReplacement: PayLog? = null
    /**
     * Snapshot of the selected payment as last loaded from the server, used as the reference
     * fingerprint to tell local edits from server-side edits; saved under "paymentDraftBaseline".
     */
    private var draftBaseline: PayLog? = null

    /**
     * Entry point for swapping the draft. It mirrors the draft into the view model before
     * redrawing so a recreated view restores the same selection. updateUI may call back in here
     * with a fresh draft and then stop its own pass.
     */
    private fun setCurrentPayLog(value: PayLog?) {
        currentPayLog = value
        viewModel.editorDraft = currentPayLog
        viewModel.selectedPaymentId = currentPayLog?.id
        updateUI()
        updateSecondDisplay()
    }

    /**
     * Builds a comparison key from the fields that decide a conflict, joined with "|". Amounts are
     * normalised, so "1500.00" and "1500" both give "1500"; an unparseable amount is kept as raw
     * text. Fields such as the datetime are not part of the key, and a null log gives null.
     */
    private fun paymentFingerprint(log: PayLog?): String? =
        log?.let {
            listOf(
                it.id,
                it.amount.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: it.amount,
                it.received_amount.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString()
                    ?: it.received_amount,
                it.pay_method.id,
                it.invoice_id,
                it.invoice_status,
                it.user_phone
            ).joinToString("|")
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before the order is requested so the first delivery in getOrder can compare
        // against it. BundleCompat gives a typed getParcelable across API levels.
        draftBaseline = savedInstanceState?.let {
            BundleCompat.getParcelable(it, "paymentDraftBaseline", PayLog::class.java)
        }
        // The screen is gated on the "payment.manage" permission. When it is denied, the early
        // return skips all adapter, listener and observer setup.
        if (
            !StaffRolePolicy.allows(
                preferences.userData,
                AppHelper.type,
                "payment.manage"
            )
        ) {
            showMessage("تسویهٔ سفارش فقط برای حساب صندوقدار در دسترس است.")
            findNavController().navigateUp()
            return
        }
        val fragmentContext = requireContext()
        val orderId = PayFragmentArgs.fromBundle(requireArguments()).orderId
        // The observer is registered here, but LiveData only delivers once the view lifecycle is
        // started, which happens after the adapters below are assigned.
        getOrder(orderId)
        paylogAdapter = PayFragmentPayLogAdapter(this@PayFragment, fragmentContext)
        binding.paymentList.adapter = paylogAdapter

        payMethodAdapter = PayFragmentPayMethodAdapter(this@PayFragment, fragmentContext)
        binding.payMethodList.adapter = payMethodAdapter

        binding.change.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // Writes the parsed amount into the current draft, then redraws change and the second
        // display. It also fires when updateUI calls setText, so programmatic updates flow back
        // into the draft too.
        binding.amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable) {
                currentPayLog?.amount = binding.amount.price
                updateChangeUI()
                updateSecondDisplay()
            }
        })

        // Same pattern for the received cash; the change shown depends on both fields.
        binding.cashAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable) {
                currentPayLog?.received_amount = binding.cashAmount.price
                updateChangeUI()
                updateSecondDisplay()
            }
        })

        binding.deleteBtn.setOnSingleClickListener { delete() }
        binding.saveBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(context, binding.root)
            save()
        }
        binding.closeBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(context, binding.root)
            findNavController().navigateUp()
        }
        // Both done buttons differ only in doPrint; the flag must be set before done() reads it.
        binding.doneBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(context, binding.root)
            doPrint = false
            done()
        }
        binding.donePrintBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(context, binding.root)
            doPrint = true
            done()
        }

        // Lists each order row as "count × name · price", followed by the total, in a scrollable
        // dialog. It does nothing until an order has been delivered.
        binding.paymentContext.inspectItems.setOnSingleClickListener {
            if (!::order.isInitialized) return@setOnSingleClickListener
            val lines = order.orderRows.joinToString("\n") {
                "${NumberHelper.formatPersianNumber(it.count)} × ${it.fullName} · ${PriceHelper.formatPrice(it.totalPrice, true)}"
            } + "\n\n" + getString(
                R.string.payment_total_price,
                PriceHelper.formatPrice(order.totalPrice, true)
            )
            val textView = TextView(requireContext()).apply {
                // setPadding takes raw pixels, not dp.
                setPadding(24, 16, 24, 16)
                text = lines
                setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                textSize = 16f
            }
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(paymentIdentity())
                .setView(ScrollView(requireContext()).apply { addView(textView) })
                .setPositiveButton(R.string.close, null)
                .show()

        }
        // One button with several roles, checked in this order. A draft conflict wins first: the
        // local draft is discarded and the server row is adopted. After that, an unloaded order or
        // a saved selection leads to getInvoice. An uncertain earlier create is retried as the
        // original request; anything else falls to getInvoice.
        binding.paymentContext.retryInvoice.setOnSingleClickListener {
            when {
                paymentDraftConflict -> {
                    paymentDraftConflict = false
                    // Baseline and editor get separate copies because the watchers mutate the
                    // editor in place; a shared object would make local edits look unedited. When
                    // the server row is gone, both become null.
                    draftBaseline = conflictReplacement?.copy()
                    setCurrentPayLog(conflictReplacement?.copy())
                }

                !::order.isInitialized || currentPayLog?.id != null -> getInvoice()
                viewModel.unresolvedDraft(order) != null ->
                    if (paymentAllowed()) viewModel.retryOriginalCreate(order)

                else -> getInvoice()
            }
        }

        // Shown after an archive failure; it repeats donePayment with the archive flag set.
        binding.paymentContext.retryArchive.setOnSingleClickListener {
            if (::order.isInitialized && paymentAllowed()) viewModel.donePayment(
                order,
                true
            )
        }

        // mutationDelivered lives in the view model, so when LiveData replays the last state to a
        // recreated view, a handled Error or Success is not processed again. Loading does not set
        // the flag, so the final result is still handled.
        viewModel.mutationState.observe(viewLifecycleOwner) { state ->
            if (viewModel.mutationDelivered) return@observe
            when (val uiState = state.state) {
                is UIState.Loading -> showLoading(getString(uiState.messageId))

                is UIState.Error -> {
                    viewModel.mutationDelivered = true
                    hideLoading()
                    showMessage(uiState.message)
                    if (::order.isInitialized) {
                        updatePayMethodUI()
                    }
                }

                is UIState.Success -> {
                    viewModel.mutationDelivered = true
                    hideLoading()
                    // The server's updated order replaces the local one. The baseline becomes a
                    // copy of the payment the mutation selected, and the editor gets a separate
                    // copy from the adapter.
                    order = uiState.data
                    paymentDraftConflict = false
                    draftBaseline = order.payments.firstOrNull { it.id == state.selectedId }?.copy()
                    viewModel.selectedPaymentId = state.selectedId
                    paylogAdapter.addPayLogs(order.payments, state.selectedId)
                    // When the selected row has an id, updateUI then drops it and moves on to a
                    // new draft for any remaining balance.
                    setCurrentPayLog(paylogAdapter.selectedPayLog?.copy())
                }
            }
        }

        // Completion runs in two modes. A failed archive hides the editor and leaves only close
        // and retry-archive. A failed plain completion only shows the message.
        viewModel.completionState.observe(viewLifecycleOwner) { state ->
            when (val uiState = state.state) {
                is UIState.Loading -> {
                    // Disabled while a completion runs so the archive retry cannot be sent twice.
                    binding.paymentContext.retryArchive.isEnabled = false
                    showLoading(getString(uiState.messageId))
                }

                is UIState.Error -> {
                    hideLoading()
                    binding.paymentContext.retryArchive.isEnabled = true
                    if (state.archive) {
                        binding.mainHolder.gone()
                        binding.closeBtn.isEnabled = true
                        binding.paymentContext.recoveryStatus.text =
                            getString(R.string.archive_paid_failed, uiState.message)
                        binding.paymentContext.recoveryStatus.visible()
                        binding.paymentContext.retryArchive.visible()
                        binding.paymentContext.retryInvoice.gone()
                    } else showMessage(uiState.message)
                }

                is UIState.Success -> {
                    hideLoading()
                    // completionDelivered stops a replayed Success from navigating and posting
                    // again after view recreation.
                    if (!viewModel.completionDelivered) {
                        viewModel.completionDelivered = true
                        findNavController().navigateUp()
                        // Sticky posts stay with EventBus, so a subscriber that registers after
                        // navigation still receives them. The print event carries a copy of the
                        // order.
                        EventBus.getDefault().postSticky(ClearOrderEvent(uiState.data.id))
                        if (viewModel.printRequested) {
                            EventBus.getDefault()
                                .postSticky(PrintOrderEvent(uiState.data.copy()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Label built from the daily count, order id and table number; used in the header and as the
     * items dialog title.
     */
    private fun paymentIdentity(): String =
        OrderContextLabel.order(
            order.daily_count,
            order.id.toString(),
            order.table_number,
            true
        )

    /**
     * Re-checks the role at action time, since the account data can change while the screen stays
     * open, and shows a message when access is now denied.
     */
    private fun paymentAllowed(): Boolean {
        val allowed = StaffRolePolicy.allows(
            preferences.userData,
            AppHelper.type,
            "payment.manage"
        )
        if (!allowed) showMessage("دسترسی تسویهٔ این حساب تغییر کرده است؛ دوباره وارد حساب مجاز صندوق شوید.")
        return allowed
    }

    private fun getOrder(orderId: UUID) {
        // Local to this call, so each getOrder registration starts with its own first-delivery
        // state.
        var orderObserved = false
        viewModel.getOrder(orderId).observe(viewLifecycleOwner) {
            val wasObserved = orderObserved
            orderObserved = true
            // The !wasObserved check comes first, so on the first delivery the still-uninitialized
            // order is never read. Later, payments or total differing from the previous order
            // counts as a change.
            val changed =
                !wasObserved || order.payments.size != it.payments.size ||
                        !order.payments.containsAll(it.payments) || order.totalPrice != it.totalPrice
            // On the first delivery, restore a pending or in-progress draft from the view model
            val localDraft =
                if (wasObserved) currentPayLog else viewModel.unresolvedDraft(it)
                    ?: viewModel.editorDraft
            // The server's current version of the row the draft refers to, matched by id.
            val currentServer = it.payments.firstOrNull { row -> row.id == localDraft?.id }
            // A saved baseline takes precedence. Without one, a draft whose fingerprint equals the
            // server row counts as unedited and becomes its own baseline; otherwise there is no
            // baseline.
            val effectiveBaseline =
                draftBaseline ?: localDraft?.takeIf { draft ->
                    paymentFingerprint(draft) == paymentFingerprint(currentServer)
                }
            // Yields the preserve and conflict flags used below, from whether a draft exists,
            // whether it is unsaved, and the three fingerprints.
            val decision = paymentDraftDecision(
                localDraft != null,
                localDraft?.id == null,
                paymentFingerprint(localDraft),
                paymentFingerprint(effectiveBaseline),
                paymentFingerprint(currentServer)
            )

            // Assigned only after changed and the fingerprints were worked out against the
            // previous order.
            order = it

            binding.paymentContext.orderIdentity.text =
                paymentIdentity() + "\n" +
                        getString(
                            R.string.payment_total_price,
                            PriceHelper.formatPrice(order.totalPrice, true)
                        )
            binding.paymentContext.orderIdentity.contentDescription =
                binding.paymentContext.orderIdentity.text

            // Adapters and the editor are rebuilt only on a real change, so an identical refresh
            // does not overwrite an edit in progress; it only refreshes the second display.
            if (changed) {
                val payMethods = BranchModule.branch
                    .getAvailablePayMethods(order.order_type)
                    .filter { m -> m.type == PayMethodType.Cash || m.type == PayMethodType.Card }
                payMethodAdapter.addPayMethods(payMethods)

                val totalPrice = it.totalPrice
                // ChicPay rows count as paid only once their invoice status is COMPLETED. Example:
                // total 1000 with cash 400 and a pending ChicPay 600 gives paid 400 and remain
                // 600.
                val paidPrice = it.payments
                    .filterNot { p ->
                        p.pay_method.type == PayMethodType.ChicPay &&
                                p.invoice_status != PayLogInvoiceStatus.COMPLETED
                    }
                    .sumOf { p -> p.amount.toDouble() }
                val remain = totalPrice - paidPrice

                // Selection precedence: the preserved draft's id, then the selection the view
                // model already knows, then the first payment when nothing remains (remain 0
                // selects the first row), else no selection.
                val preservedId =
                    when {
                        decision.preserve -> localDraft?.id
                        viewModel.selectionKnown -> viewModel.selectedPaymentId
                        !PriceHelper.isGreaterThanZero(remain) -> order.payments.firstOrNull()?.id
                        else -> null
                    }
                paylogAdapter.addPayLogs(order.payments, preservedId)

                paymentDraftConflict = decision.conflict
                conflictReplacement = currentServer?.copy()
                // A preserved draft keeps its object, and so its unsaved edits. Otherwise the
                // baseline and editor get separate copies of the adapter's selection, or a new
                // balance draft when nothing is selected.
                if (decision.preserve) {
                    setCurrentPayLog(localDraft)
                } else {
                    draftBaseline = paylogAdapter.selectedPayLog?.copy()
                    setCurrentPayLog(draftBaseline?.copy() ?: newBalanceDraft())
                }
            } else {
                updateSecondDisplay()
            }
        }
    }

    private fun save() {
        // The same guard starts save, delete and done: nothing runs during a conflict, after
        // confirmation, while a mutation is in flight, or when the role no longer allows it.
        if (paymentDraftConflict || viewModel.paymentConfirmed || viewModel.mutationInFlight || !paymentAllowed()) return
        if (binding.amount.hasInvalidInput() || binding.cashAmount.hasInvalidInput()) {
            showMessage(getString(R.string.error_invalid_amount))
            return
        }
        // Assumes an editor draft exists; the !! throws when currentPayLog is null.
        val payLog = currentPayLog!!

        // Only unsaved drafts are submitted; a payment that already has an id is not changed here.
        if (payLog.id == null) {
            if (payLog.pay_method.type != PayMethodType.Cash && payLog.pay_method.type != PayMethodType.Card) {
                showMessage("این روش فقط برای نمایش تراکنش‌های قدیمی نگه داشته شده است.")
                return
            }
            // The amount is always replaced by the whole remaining balance, not the typed value; a
            // zero balance stops with an error.
            val amount = PriceHelper.clearPrice(
                currentPaymentBalance(
                    order.totalPrice,
                    paylogAdapter.getPaidPrice()
                )
            )
            if (PriceHelper.isEqualToZero(amount.toDouble())) {
                showMessage(getString(R.string.error_no_balance))
                return
            }
            payLog.amount = amount
            // A Card payment is received in full, so received equals the amount. Cash keeps the
            // typed received amount so change can be checked.
            when (payLog.pay_method.type) {
                PayMethodType.Card -> {
                    payLog.user_phone = null
                    payLog.received_amount = payLog.amount
                }

                PayMethodType.Cash -> {
                    payLog.user_phone = null
                }

                else -> return
            }

            val payPrice = payLog.amount.toDouble()
            val receivedPrice = payLog.received_amount.toDouble()
            // Example: total 1000, paid 400, payment 600 gives balance 0. With received 500 the
            // change is -100, so the received-amount error is shown.
            val balance =
                order.totalPrice - paylogAdapter.getPaidPrice(currentPayLog?.id) - payPrice
            var change = receivedPrice - payPrice

            if (PriceHelper.isLessThanZero(balance)) {
                showMessage(getString(R.string.error_pay_more))
                return
            }

            if (
                PriceHelper.isEqualToZero(payPrice)
                || PriceHelper.isLessThanZero(payPrice)
            ) {
                showMessage(getString(R.string.pay_amount_not_enough))
                return
            }

            if (PriceHelper.isLessThanZero(change)) {
                showMessage(getString(R.string.received_amount_not_enough))
                return
            }

            // The outcome arrives on mutationState, not as a return value.
            viewModel.upsertPayLog(order, payLog)
        }
    }

    private fun delete() {
        if (paymentDraftConflict || viewModel.paymentConfirmed || viewModel.mutationInFlight || !paymentAllowed()) return
        currentPayLog?.id
    }

    private fun done() {
        if (paymentDraftConflict || viewModel.paymentConfirmed || viewModel.mutationInFlight || !paymentAllowed()) return
        // The history checkbox decides whether completion also archives the order.
        val removeAfterPayment = binding.moveToHistory.isChecked
        // Completion needs the balance to be exactly zero by PriceHelper's comparison. Total 1000
        // with 900 paid stops with the pay-less error, and 1100 paid stops with the pay-more
        // error.
        val balance = order.totalPrice - paylogAdapter.getPaidPrice()
        if (PriceHelper.isGreaterThanZero(balance)) {
            showMessage(getString(R.string.error_pay_less))
            return
        } else if (PriceHelper.isLessThanZero(balance)) {
            showMessage(getString(R.string.error_pay_more))
            return
        }
        // Stored in the view model so the completion observer can still read it after view
        // recreation.
        viewModel.printRequested = doPrint
        viewModel.donePayment(order, removeAfterPayment)
    }

    /**
     * Returns null when nothing remains or when the branch offers no Card or Cash method for this
     * order type. Otherwise it creates an unsaved payment whose amount and received amount both
     * equal the cleared balance, using the first Card or Cash method in branch order.
     */
    private fun newBalanceDraft(): PayLog? {
        val remainingBalance = currentPaymentBalance(
            order.totalPrice,
            paylogAdapter.getPaidPrice()
        )
        if (!PriceHelper.isGreaterThanZero(remainingBalance)) return null
        val defaultMethod = BranchModule.branch
            .getAvailablePayMethods(order.order_type)
            .firstOrNull { it.type == PayMethodType.Card || it.type == PayMethodType.Cash }
            ?: return null
        val clearedBalance = PriceHelper.clearPrice(remainingBalance)
        return PayLog(
            null,
            clearedBalance,
            clearedBalance,
            defaultMethod,
            DatetimeHelper.getDatetime(),
            null,
            null,
            null
        )
    }

    /**
     * Runs as a coroutine on the view lifecycle scope, so it is cancelled with the view. The
     * displayed paid sum comes from order.payments, while the balance that drives the flow comes
     * from the adapter's getPaidPrice.
     */
    private fun updateUI() = viewLifecycleOwner.lifecycleScope.launch {
        binding.paymentContext.orderIdentity.text =
            paymentIdentity() + "\n" +
                    getString(
                        R.string.payment_total_price,
                        PriceHelper.formatPrice(order.totalPrice, true)
                    )
        binding.paymentContext.orderIdentity.contentDescription =
            binding.paymentContext.orderIdentity.text

        if (viewModel.paymentConfirmed) {
            binding.mainHolder.gone()
            return@launch
        }
        binding.loadingHolder.visible()
        binding.mainHolder.gone()
        val totalPrice = order.totalPrice
        val paidPrice = order.payments
            .filterNot {
                it.pay_method.type == PayMethodType.ChicPay &&
                        it.invoice_status != PayLogInvoiceStatus.COMPLETED
            }.fold(BigDecimal.ZERO) {
                total, p -> total.add(p.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            }
        val balance = totalPrice - paylogAdapter.getPaidPrice()
        // Sum of ChicPay rows still PENDING, shown separately from the paid amount.
        val pending = order.payments
            .filter { it.pay_method.type == PayMethodType.ChicPay }
            .filter { it.invoice_status == PayLogInvoiceStatus.PENDING }
            .fold(BigDecimal.ZERO) { total, p ->
                total.add(p.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            }

        // A saved payment or a settled balance drops the selection and starts over with a fresh draft
        if (currentPayLog != null && (currentPayLog?.id != null || PriceHelper.isEqualToZero(balance))) {
            // The reset clears the conflict tracking along with the selection. The
            // setCurrentPayLog below starts a new updateUI, so this pass returns.
            draftBaseline = null
            paymentDraftConflict = false
            conflictReplacement = null
            paylogAdapter.selectedPayLog = null
            setCurrentPayLog(if (PriceHelper.isGreaterThanZero(balance)) newBalanceDraft() else null)
            return@launch
        }

        // When no draft can be made, for example because no Card or Cash method exists, rendering
        // continues with an empty editor.
        if (currentPayLog == null && PriceHelper.isGreaterThanZero(balance)) {
            val newPayLog = newBalanceDraft()
            if (newPayLog != null) {
                setCurrentPayLog(newPayLog)
                return@launch
            }
        }

        binding.totalPrice.text =
            getString(R.string.payment_total_price, PriceHelper.formatPrice(totalPrice, true))
        binding.paidPrice.text =
            getString(
                R.string.payment_paid_price,
                PriceHelper.formatPrice(paidPrice.toPlainString(), true)
            )
        binding.balancePrice.text =
            getString(
                R.string.payment_balance_price,
                PriceHelper.formatPrice(
                    BigDecimal.valueOf(totalPrice).subtract(paidPrice).toPlainString(),
                    true
                )
            )
        // The pending line is filled only for a positive sum and blanked otherwise, so a stale
        // value is not left behind.
        if (pending.signum() > 0) {
            binding.pendingPrice.text =
                getString(
                    R.string.payment_pending_price,
                    PriceHelper.formatPrice(pending.toPlainString(), true)
                )
        } else {
            binding.pendingPrice.text = ""
        }

        // The loading holder stays up for at least 250 ms. paymentConfirmed is read again
        // afterwards because it can change while this coroutine is suspended.
        delay(250L)
        if (viewModel.paymentConfirmed) {
            binding.mainHolder.gone()
            binding.loadingHolder.gone()
            return@launch
        }

        // The property is read once into payLog, so the rest of this block works on one snapshot.
        currentPayLog.let { payLog ->
            if (payLog == null) {
                if (PriceHelper.isGreaterThanZero(balance)) {
                    binding.closeBtn.isEnabled = true
                    binding.paymentAddHolder.gone()
                    binding.paymentDoneHolder.gone()
                    binding.paymentUnpaidHolder.gone()
                } else if (PriceHelper.isEqualToZero(balance)) {
                    // Positions are 1-based indexes into order.payments, for example "#2, #3".
                    val unpaidPositions = order.payments.withIndex()
                        .filter { it.value.pay_method.type == PayMethodType.ChicPay }
                        .filter { it.value.invoice_status != PayLogInvoiceStatus.COMPLETED }
                        .map { "#${it.index + 1}" }
                    if (unpaidPositions.isEmpty()) {
                        binding.closeBtn.isEnabled = false
                        binding.paymentAddHolder.gone()
                        binding.paymentDoneHolder.visible()
                        binding.paymentUnpaidHolder.gone()
                    } else {
                        binding.closeBtn.isEnabled = true
                        binding.paymentUnpaidMessage.text =
                            getString(
                                R.string.payment_pending_message,
                                PriceHelper.formatPrice(
                                    pending.toPlainString(),
                                    true
                                )
                            )
                        binding.paymentUnpaidPositions.text =
                            getString(
                                R.string.unpaid_invoices_position,
                                unpaidPositions.joinToString(", ")
                            )
                        binding.paymentAddHolder.gone()
                        binding.paymentDoneHolder.gone()
                        binding.paymentUnpaidHolder.visible()
                    }
                } else {
                    binding.closeBtn.isEnabled = true
                    binding.paymentAddHolder.gone()
                    binding.paymentDoneHolder.gone()
                    binding.paymentUnpaidHolder.gone()
                }
                binding.paymentHolder.gone()
            } else {
                // Only an unsaved draft may change method, be saved or take typed cash; the amount
                // field is always read-only.
                payMethodAdapter.enable = (payLog.id == null)
                binding.paymentName.text =
                    getString(
                        R.string.transaction_number,
                        paylogAdapter.selectedPosition
                    )
                payMethodAdapter.selectedPayMethodId = payLog.pay_method.id
                updatePayMethodUI()
                val isNewPayment = payLog.id == null
                // setText triggers the amount watcher, which writes the formatted value back into
                // payLog.
                binding.amount.setText(
                    PriceHelper.formatPrice(
                        payLog.amount,
                        true
                    )
                )
                binding.amount.isEnabled = false
                binding.saveBtn.visibility =
                    if (isNewPayment) View.VISIBLE else View.GONE
                binding.deleteBtn.gone()

                binding.cashAmount.setText(
                    PriceHelper
                        .formatPrice(
                            payLog.received_amount,
                            true
                        )
                )
                binding.cashAmount.isEnabled =
                    isNewPayment && payLog.pay_method.type == PayMethodType.Cash
                updateChangeUI()

                binding.paymentHolder.visible()
                binding.paymentAddHolder.gone()
                binding.paymentDoneHolder.gone()
                binding.paymentUnpaidHolder.gone()
            }
        }

        binding.loadingHolder.gone()
        binding.mainHolder.visible()
    }

    /**
     * Besides updateUI, also called from the mutation error path, which checks first that order is
     * set, since unresolvedDraft reads it. The recovery widgets are reset before the
     * uncertain-create banner is shown again.
     */
    fun updatePayMethodUI() {
        binding.paymentContext.retryInvoice.gone()
        binding.paymentContext.recoveryStatus.gone()
        binding.paymentContext.retryInvoice.setText(R.string.retry_invoice_status)
        if (currentPayLog?.id == null) {
            viewModel.unresolvedDraft(order)?.let { draft ->
                binding.paymentContext.recoveryStatus.text = getString(
                    R.string.payment_create_uncertain,
                    PriceHelper.formatPrice(draft.amount, true),
                    draft.pay_method.toDisplayName(requireContext())
                )
                binding.paymentContext.recoveryStatus.visible()
                binding.paymentContext.retryInvoice.setText(R.string.retry_original_payment)
                binding.paymentContext.retryInvoice.visible()
            }
        }
        binding.deleteBtn.gone()
        binding.saveBtn.visibility =
            if (currentPayLog?.id == null) View.VISIBLE else View.GONE
        binding.saveBtn.text = getString(R.string.done)

        binding.cashAmount.isEnabled =
            currentPayLog?.id == null && currentPayLog?.pay_method?.type == PayMethodType.Cash

        when (currentPayLog?.pay_method?.type) {
            // Cash and Offline show the cash group; the ChicPay group is hidden in every case.
            PayMethodType.Cash, PayMethodType.Offline -> {
                binding.cashGroup.visible()
                binding.chicpayGroup.gone()
            }

            else -> {
                binding.cashGroup.gone()
                binding.chicpayGroup.gone()
            }
        }
        binding.amount.isEnabled = false
    }

    /**
     * Shows an informational message when the role allows it and payment is not confirmed; no
     * request is sent.
     */
    private fun getInvoice() {
        if (
            paymentAllowed() && !viewModel.paymentConfirmed
        ) {
            showMessage(
                "درخواست‌های قدیمی ChicPay فقط در سابقه قابل مشاهده هستند و از این نسخه دوباره بررسی نمی‌شوند."
            )
        }
    }

    private fun showDraftConflict() {
        // Called last in updateChangeUI, so it overrides the save and delete enabled states set
        // there whenever a conflict is active.
        if (!paymentDraftConflict) return
        binding.saveBtn.isEnabled = false
        binding.deleteBtn.isEnabled = false
        binding.paymentContext.recoveryStatus.text =
            "این تراکنش در سفارش تغییر کرده یا حذف شده است. پیش‌نویس شما نگه داشته شد؛ پیش از ادامه، تراکنش را دوباره بارگذاری کنید."
        binding.paymentContext.recoveryStatus.visible()
        binding.paymentContext.retryInvoice.text = "بازخوانی تراکنش و کنار گذاشتن پیش‌نویس"
        binding.paymentContext.retryInvoice.visible()
    }

    /**
     * For Cash the change is received minus amount in BigDecimal. A parse failure counts as zero,
     * which is treated as enough. Example: 2000 received against 1500 shows 500; 1000 received
     * gives -500, error backgrounds and save disabled.
     */
    fun updateChangeUI() {
        binding.deleteBtn.isEnabled = !paymentDraftConflict
        if (currentPayLog?.pay_method?.type == PayMethodType.Cash) {
            val change = runCatching {
                BigDecimal(binding.cashAmount.price).subtract(BigDecimal(binding.amount.price))
            }.getOrDefault(BigDecimal.ZERO)
            val positive = change.signum() >= 0
            if (positive) {
                binding.change.setText(
                    PriceHelper.formatPrice(
                        change.toPlainString(),
                        true
                    )
                )
                binding.cashAmount.setBackgroundResource(R.drawable.background_price)
                binding.amount.setBackgroundResource(R.drawable.background_price)
                binding.cashMinusLabel.visible()
                binding.cashNotEnoughMessage.hide()
            } else {
                binding.change.setText(getString(R.string.no_change))
                binding.cashAmount.setBackgroundResource(R.drawable.background_price_error)
                binding.amount.setBackgroundResource(R.drawable.background_price_error)
                binding.cashMinusLabel.hide()
                binding.cashNotEnoughMessage.visible()
            }
            binding.saveBtn.isEnabled = positive
        } else {
            binding.cashAmount.setBackgroundResource(R.drawable.background_price)
            binding.amount.setBackgroundResource(R.drawable.background_price)
            binding.cashMinusLabel.gone()
            binding.cashNotEnoughMessage.gone()
            // Non-cash methods have nothing to check, so the error styling is cleared and save is
            // enabled.
            binding.saveBtn.isEnabled = true
        }
        showDraftConflict()
    }

    fun updateSecondDisplay() {
        // Not sticky, so only subscribers registered right now get this update. Skipped until
        // `order` is initialized.
        if (!::order.isInitialized) return
        // The draft may be null, so subscribers also get notified when the editor becomes empty.
        EventBus.getDefault().post(
            DisplayPayEvent(
                order,
                currentPayLog
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The selected id is recorded only when an order is loaded. The baseline goes into the
        // Bundle and is read back in onViewCreated.
        if (::order.isInitialized) viewModel.selectedPaymentId = currentPayLog?.id
        draftBaseline?.let { outState.putParcelable("paymentDraftBaseline", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here.
        _binding = null
    }
}
