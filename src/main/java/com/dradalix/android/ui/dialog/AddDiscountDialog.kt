/*
 * Lets the user set, change or remove an order discount, typed either as a percent or as a fixed
 * value. The dialog shares HomeViewModel with its parent fragment and reads the cart from it to
 * prefill the type, amount and reason. It also stores two prices: basePrice is the base for
 * percent discounts, and totalPrice is what the preview subtracts from. Every edit or type switch
 * reruns computeDiscountValue to refresh the preview. On submit, the same parse validates the
 * input before setDiscount receives a normalized amount string, a type and a reason.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogAddDiscountBinding
import com.dradalix.android.di.BranchModule
import com.dradalix.android.ui.viewmodel.HomeViewModel
import com.dradalix.android.utility.CurrencyAmount
import com.dradalix.android.utility.KeyboardHelper
import com.dradalix.android.utility.LiveDataHelper.observeOnce
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode

@AndroidEntryPoint
class AddDiscountDialog : Hilt_AddDiscountDialog() {
    private var _binding: DialogAddDiscountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Subtotal that percent discounts are taken from; 0.0 until the cart callback runs.
     */
    private var basePrice: Double = 0.0
    /**
     * Total with the order's existing discount added back; like basePrice, it stays 0.0 until the
     * cart arrives.
     */
    private var totalPrice: Double = 0.0
    /**
     * Scoped to the parent fragment so both screens use one HomeViewModel; requireParentFragment
     * throws if this dialog is not shown as a child fragment.
     */
    private val viewModel: HomeViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddDiscountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.percentType.text = getString(R.string.discount_type_percent)
        binding.valueType.text = getString(
            R.string.discount_type_value,
            BranchModule.branch.displayCurrencyName,
        )

        binding.deleteBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(context, binding.root)
            // Deleting sends a zero amount with no type and no reason.
            viewModel.setDiscount("0.00", null, null)
            dismiss()
        }

        binding.addDiscountBtn.setOnSingleClickListener {
            KeyboardHelper.hideKeyboard(context, binding.root)
            val raw = binding.discount.text.toString()

            // The preview amount is used for validation; the normalized string is what gets submitted.
            val amountDouble = computeDiscountValue(raw)
            // Null means the text could not be parsed; blank text yields 0.0 and is rejected
            // further down.
            if (amountDouble == null) {
                showMessage(getString(R.string.error_invalid_discount))
                return@setOnSingleClickListener
            }
            val discountValueForSubmit: String? = if (binding.valueType.isChecked) {
                // Value: send a fixed 2-decimal string.
                try {
                    // If parsing fails, !! throws, and UNNECESSARY throws for more than two
                    // decimals, e.g. "12.345". The catch turns both into null, which is then
                    // rejected.
                    CurrencyAmount.parseIrrInput(raw)!!
                        .setScale(2, RoundingMode.UNNECESSARY)
                        .toPlainString()
                } catch (e: Throwable) {
                    null
                }
            } else {
                // Percent: send the typed scalar without trailing zeros, e.g. "33.33".
                CurrencyAmount.parseScalarInput(raw)?.stripTrailingZeros()?.toPlainString()
            }
            if (discountValueForSubmit == null) {
                showMessage(getString(R.string.error_invalid_discount))
                return@setOnSingleClickListener
            }

            // Example: totalPrice 100 and amount 30 give 70; an amount of 120 gives -20, which the
            // check below rejects.
            val total = totalPrice - amountDouble
            if (raw.isBlank() || PriceHelper.isLessThanZero(amountDouble) || PriceHelper.isLessThanZero(total)) {
                showMessage(getString(R.string.error_invalid_discount))
                return@setOnSingleClickListener
            }
            // These strings match the discount_type values that the cart callback compares
            // against.
            val discountType = if (binding.valueType.isChecked) "value" else "percent"
            val discountReason = binding.reason.text.toString()
            viewModel.setDiscount(
                discountValueForSubmit,
                discountType,
                discountReason
            )
            dismiss()
        }

        // Refresh the preview on every edit.
        binding.discount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Preview only — never mutates the EditText (no setText/setSelection here).
                updatePrice()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The two types are kept exclusive by hand. Unchecking valueType fires its listener with
        // false, which does nothing, so there is no loop.
        binding.percentType.setOnCheckedChangeListener { _, flag ->
            if (flag) {
                // The computed amount line is shown only for percent, since for value it would
                // equal the typed input.
                binding.discountPrice.visibility = View.VISIBLE
                binding.valueType.isChecked   = false
                binding.discountType.text = "%"
                updatePrice()
            }
        }

        binding.valueType.setOnCheckedChangeListener { _, flag ->
            if (flag) {
                binding.discountPrice.visibility = View.GONE
                binding.percentType.isChecked  = false
                binding.discountType.text = BranchModule.branch.displayCurrencyName
                updatePrice()
            }
        }

        // Prefills the form from the cart. Setting isChecked or setText here fires the listeners
        // above, which call updatePrice.
        viewModel.cartObserver.observeOnce(viewLifecycleOwner) { result ->
            basePrice = result.subtotalPrice
            // The total before any discount the order already has.
            totalPrice = PriceHelper.round(result.totalPrice + result.discountPrice)
            binding.totalPrice.text = PriceHelper.formatPrice(totalPrice, true)
            // Any discount_type other than "value", including null, selects percent.
            if (result.discount_type == "value") {
                binding.valueType.isChecked = true
            } else {
                binding.percentType.isChecked = true
            }

            if (result.hasDiscount()) {
                // Value discounts are shown grouped; percent discounts as plain ASCII digits.
                binding.discount.setText(
                    if (result.discount_type == "value") {
                        try {
                            // If building or formatting the BigDecimal throws, the field is left
                            // empty rather than crashing.
                            CurrencyAmount.formatThousandToman(BigDecimal(result.discount))
                        } catch (e: Throwable) {
                            ""
                        }
                    } else {
                        toAsciiDigits(result.discount)
                    }
                )
                binding.deleteBtn.visibility = View.VISIBLE
            } else {
                binding.discount.setText("")
                binding.deleteBtn.visibility = View.GONE
            }

            binding.reason.setText(result.discount_reason)
            // Refreshes the preview once more after the reason is set, using the newly loaded
            // prices.
            updatePrice()
        }
    }

    private fun updatePrice() {
        // When the input cannot be parsed, the preview falls back to the undiscounted total with
        // no amount line.
        val amount = computeDiscountValue(binding.discount.text.toString())
        if (amount != null) {
            binding.totalPriceAfterDiscount.text =
                PriceHelper.formatPrice(totalPrice - amount, true)
            binding.discountPrice.text =
                getString(R.string.discount_value, PriceHelper.formatPrice(amount, true))
        } else {
            binding.discountPrice.text = ""
            binding.totalPriceAfterDiscount.text =
                PriceHelper.formatPrice(totalPrice, true)
        }
    }

    /** Discount amount for the live preview, or null if the input can't be parsed. */
    private fun computeDiscountValue(raw: String): Double? {
        // Blank input counts as no discount, so the preview shows the full total.
        if (raw.isBlank()) return 0.0
        // Percent of the subtotal.
        if (binding.percentType.isChecked) {
            val scalar = CurrencyAmount.parseScalarInput(raw) ?: return null
            val pct = scalar.toDouble()
            // Percent applies to basePrice but is later subtracted from totalPrice. Example:
            // basePrice 200 and "15" give 30.0.
            return PriceHelper.round(basePrice * pct / 100)
        }
        // Value: the parsed amount itself.
        val amount = CurrencyAmount.parseIrrInput(raw) ?: return null
        return PriceHelper.round(amount.toDouble())
    }

    /** Normalizes digits and separators, then keeps only digits and the decimal point '.'. */
    private fun toAsciiDigits(s: String): String =
        CurrencyAmount.normalizeDigitsAndSeparators(s)
            .filter { it.isDigit() || it == '.' }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not kept while the fragment lives on.
        _binding = null
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the shared view model.
         */
        fun newInstance(): AddDiscountDialog {
            return AddDiscountDialog()
        }
    }
}
