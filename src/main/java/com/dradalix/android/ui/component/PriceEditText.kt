/*
 * Price input that reformats its own text on every change and shows the branch's currency name as
 * a drawable at the end of the field. For IRR branches the text goes through the IRR formatter,
 * and a rejected entry is swapped back to the last accepted text with an error set. Other
 * currencies are cleaned and reformatted from the price. Each constructor attaches the watcher,
 * selects all on focus and draws the currency label.
 */
package com.dradalix.android.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dradalix.android.R
import com.dradalix.android.di.BranchModule
import com.dradalix.android.utility.CurrencyAmount
import com.dradalix.android.utility.PriceHelper

class PriceEditText : AppCompatEditText {

    /**
     * Read through hasInvalidInput; it is set only for an IRR entry that the formatter rejected
     * and is cleared by the next accepted change.
     */
    private var invalidInput: Boolean = false
    /**
     * Updated only when an IRR entry is accepted; it is also the fallback text when formatting
     * fails for any reason.
     */
    private var lastValidIrrText: String = ""

    constructor(context: Context) : super(context) {
        addTextChangedListener(watcher)
        setSelectAllOnFocus(true)

        setCurrencyDrawable()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(watcher)
        setSelectAllOnFocus(true)

        setCurrencyDrawable()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addTextChangedListener(watcher)
        setSelectAllOnFocus(true)

        setCurrencyDrawable()
    }

    /**
     * Any exception while reading the branch yields an empty label, so building the view does not
     * fail.
     */
    private fun getCurrency(): String {
        return try {
            BranchModule.branch.displayCurrencyName
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The label's colour is fixed when its drawable is built, so a new drawable is made whenever
     * the text colour changes.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        setCurrencyDrawable()
    }

    override fun setTextColor(colors: ColorStateList?) {
        super.setTextColor(colors)
        setCurrencyDrawable()
    }

    fun getFormattedPrice(showCurrency: Boolean) = PriceHelper.formatPrice(price, showCurrency)

    val price get() = PriceHelper.clearPrice(text.toString())

    fun hasInvalidInput(): Boolean = invalidInput

    private fun setCurrencyDrawable() {
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            TextDrawable(
                getCurrency(),
                textSize,
                textColors.defaultColor,
                16,
                0
            ),
            null
        )
    }

    private val watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            try {
                // Detached while editing, so the setText below does not re-enter this callback; it
                // is reattached on both paths.
                removeTextChangedListener(this)
                var isIrr = false
                try {
                    val currency = BranchModule.branch.currency
                    isIrr = currency?.code.equals("IRR", ignoreCase = true)
                } catch (e: Exception) {
                }
                val newText: String? = if (isIrr) {
                    CurrencyAmount.formatIrrInput(s?.toString().orEmpty())
                } else {
                    getFormattedPrice(showCurrency = false)
                }
                // Example: the field shows accepted IRR text and the user types a character the
                // formatter rejects. newText is then null, so the previous text is restored and
                // the error appears.
                val safeText = newText ?: lastValidIrrText
                invalidInput = isIrr && newText == null
                error = if (invalidInput) context.getString(R.string.error_invalid_amount) else null
                setText(safeText)
                // Keeps the caret at the end of the reformatted text, so typing continues after
                // it.
                setSelection(safeText.length)
                if (isIrr && newText != null) {
                    lastValidIrrText = safeText
                }
                addTextChangedListener(this)
            } catch (e: Exception) {
                // Restores the last accepted IRR text while the listener is still detached, then
                // reattaches it.
                setText(lastValidIrrText)
                addTextChangedListener(this)
            }
        }
    }
}
