/*
 * Formats and parses money for the current branch in BranchModule. IRR amounts go through
 * CurrencyAmount with BigDecimal. Other currencies use Double with two decimals, except toman,
 * which has none, and nok, which uses Norwegian separators. Every formatting and parsing method
 * returns an empty string if anything throws. The zero checks count values within 1e-5 of zero as
 * zero.
 */
package com.dradalix.android.utility

import com.dradalix.android.di.BranchModule
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.abs

object PriceHelper {
    private const val epsilon = 1e-5

    @JvmStatic
    fun round(value: Double): Double {
        // Formats to two decimals with the UK locale so the text parses back as a Double; for
        // example, 1.006 becomes 1.01.
        return String.format(Locale.UK, "%.2f", value).toDouble()
    }

    @JvmStatic
    fun formatPrice(value: Double, showCurrency: Boolean): String {
        try {
            val currencyName = BranchModule.branch.currencyName
            val currencyCode = BranchModule.branch.currency?.code ?: currencyName
            // When the branch has no currency object, currencyName is used as the code.
            if ("IRR".equals(currencyCode, ignoreCase = true)) {
                return CurrencyAmount.formatIrrPrice(BigDecimal.valueOf(value), showCurrency)
            }
            val str = when (currencyName.lowercase()) {
                "nok" -> String.format(Locale("nb", "NO"), "%,.2f", value)
                "toman" -> String.format(Locale.UK, "%,.0f", value)
                else -> String.format(Locale.UK, "%,.2f", value)
            }
            return if (showCurrency)
                StringHelper.toLTR("$str $currencyName".trim())
            else
                StringHelper.toLTR(str.trim())
        } catch (e: Exception) {
            return ""
        }
    }

    @JvmStatic
    fun formatPrice(value: String, showCurrency: Boolean, unsigned: Boolean = false): String {
        try {
            val currencyCode = BranchModule.branch.currency?.code
            if ("IRR".equals(currencyCode, ignoreCase = true)) {
                val amount = BigDecimal(value)
                return CurrencyAmount.formatIrrPrice(
                    if (unsigned) amount.abs() else amount,
                    showCurrency
                )
            }
            return if (unsigned)
                // Any currency other than IRR goes through the Double overload, so text that does
                // not parse ends in the catch and gives "".
                formatPrice(abs(value.toDouble()), showCurrency)
            else
                formatPrice(value.toDouble(), showCurrency)
        } catch (e: Exception) {
            return ""
        }
    }

    fun clearPrice(value: Double): String {
        return try {
            String.format(Locale.UK, "%.2f", value)
        } catch (e: Exception) {
            ""
        }
    }

    fun clearPrice(value: String): String {
        val currencyName = BranchModule.branch.currencyName
        try {
            val currencyCode = BranchModule.branch.currency?.code ?: currencyName
            if ("IRR".equals(currencyCode, ignoreCase = true)) {
                // UNNECESSARY throws when the input has more than two decimals, and the catch
                // turns that into "".
                return CurrencyAmount.parseIrrInput(value)
                    ?.setScale(2, RoundingMode.UNNECESSARY)
                    ?.toPlainString()
                    ?: ""
            }
            // Strip the currency name, separators, spaces and direction marks before parsing
            val digits = Regex("[$currencyName,. \u00a0\u200e\u200f]").replace(value, "").trim()
            // The separators are already gone, so the last two digits are the decimals, hence the
            // division by 100: "12.50" becomes 1250, then 12.5. Toman amounts are whole numbers:
            // "1,200" gives 1200.
            val amount = when (currencyName.lowercase()) {
                "nok" -> round((digits.toDoubleOrNull() ?: 0.0) / 100.0)
                "toman" -> round(digits.toDoubleOrNull() ?: 0.0)
                else -> round((digits.toDoubleOrNull() ?: 0.0) / 100.0)
            }
            return clearPrice(amount)
        } catch (e: Exception) {
            return ""
        }
    }

    fun isEqualToZero(value: Double): Boolean {
        return abs(value - 0.0) < epsilon
    }

    fun isGreaterThanZero(value: Double): Boolean {
        return value > epsilon
    }

    fun isLessThanZero(value: Double): Boolean {
        return value < -epsilon
    }
}
