/*
 * Converts amounts between API rials and thousand-toman display values, and parses and formats
 * typed numbers. IRR amounts are divided or multiplied by 10,000, while other currency codes pass
 * through. Parsing and live formatting share one normalizer that maps digits to ASCII and strips
 * separators and direction marks, so formatted text parses back.
 */
package com.dradalix.android.utility

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object CurrencyAmount {
    /**
     * Dividing by this always terminates, so the plain divide calls cannot throw for a
     * non-terminating quotient.
     */
    private val rialPerThousandToman = BigDecimal("10000")
    private const val maximumInputFractionDigits = 6

    fun toDisplayAmount(apiAmount: BigDecimal, currencyCode: String): BigDecimal =
        if (currencyCode.equals("IRR", ignoreCase = true)) apiAmount.divide(rialPerThousandToman) else apiAmount

    fun toApiAmount(displayAmount: BigDecimal, currencyCode: String): BigDecimal =
        if (currencyCode.equals("IRR", ignoreCase = true)) displayAmount.multiply(rialPerThousandToman) else displayAmount

    /**
     * Returns rials: "12.5" in ASCII, Persian or Arabic-Indic digits, optionally labelled in
     * thousand toman, gives 125000. Blank input gives zero; malformed text, another unit or more
     * than six fraction digits give null.
     */
    fun parseIrrInput(value: String): BigDecimal? {
        val normalized = normalizedNumericInput(value, allowCurrencyName = true, allowPercent = false) ?: return null
        if (normalized.isEmpty()) return BigDecimal.ZERO
        if (normalized.substringAfter('.', missingDelimiterValue = "").length > maximumInputFractionDigits) return null
        return normalized.toBigDecimalOrNull()?.let { toApiAmount(it, "IRR") }
    }

    /**
     * Percent signs are dropped, so "12%" gives 12; the currency label is not stripped here, so
     * labelled text gives null.
     */
    fun parseScalarInput(value: String): BigDecimal? {
        val normalized = normalizedNumericInput(value, allowCurrencyName = false, allowPercent = true) ?: return null
        if (normalized.isEmpty()) return BigDecimal.ZERO
        return normalized.toBigDecimalOrNull()
    }

    fun formatThousandToman(apiAmount: BigDecimal): String {
        val displayAmount = toDisplayAmount(apiAmount, "IRR").stripTrailingZeros()
        // stripTrailingZeros may leave a negative scale: 1000000 rials gives 100 as 1E+2 with
        // scale -2, so the clamp keeps zero fraction digits.
        val fractionDigits = displayAmount.scale().coerceAtLeast(0)
        return DecimalFormat(
            "#,##0${if (fractionDigits > 0) "." + "0".repeat(fractionDigits) else ""}",
            tomanSymbols(),
        ).apply {
            // Fraction digits equal the scale, so rounding should never occur; if it would, format
            // throws ArithmeticException.
            roundingMode = RoundingMode.UNNECESSARY
            maximumFractionDigits = fractionDigits
            minimumFractionDigits = 0
        }.format(displayAmount)
    }

    // Bidi isolate / LTR marks keep the number readable inside right-to-left text.
    fun formatIrrPrice(apiAmount: BigDecimal, showCurrency: Boolean): String {
        val number = formatThousandToman(apiAmount)
        return if (showCurrency) "\u2067\u2066$number\u2069 هزار تومان\u2069" else "\u200E$number"
    }

    /**
     * Reformats while typing: fraction digits are kept as typed, so "1.50" stays "1.50", and a
     * trailing separator survives, so "1234." becomes "1,234" plus the separator. Returns "" for
     * blank input and null for rejected input.
     */
    fun formatIrrInput(value: String): String? {
        val normalized = normalizedNumericInput(value, allowCurrencyName = true, allowPercent = false) ?: return null
        if (normalized.isEmpty()) return ""
        val trailingSeparator = normalized.endsWith('.')
        val value = normalized.removeSuffix(".").toBigDecimalOrNull() ?: return null
        val fractionDigits = normalized.removeSuffix(".").substringAfter('.', missingDelimiterValue = "").length
        if (fractionDigits > maximumInputFractionDigits) return null
        val formatted = DecimalFormat(
            "#,##0${if (fractionDigits > 0) "." + "0".repeat(fractionDigits) else ""}",
            tomanSymbols(),
        ).apply {
            roundingMode = RoundingMode.UNNECESSARY
            minimumFractionDigits = fractionDigits
            maximumFractionDigits = fractionDigits
        }.format(value)
        return formatted + when {
            trailingSeparator -> tomanSymbols().decimalSeparator.toString()
            else -> ""
        }
    }

    /**
     * Grouping uses an ASCII comma, which the normalizer strips, so formatted output parses back.
     */
    private fun tomanSymbols(): DecimalFormatSymbols =
        DecimalFormatSymbols(Locale.forLanguageTag("fa-IR")).apply {
            groupingSeparator = ','
        }

    // Maps Persian and Arabic-Indic digits, the Arabic decimal separator and the minus sign to ASCII.
    fun normalizeDigitsAndSeparators(value: String): String = buildString(value.length) {
        value.forEach { character ->
            when (character.code) {
                in 0x06F0..0x06F9 -> append(Char(character.code - 0x06F0 + '0'.code))
                in 0x0660..0x0669 -> append(Char(character.code - 0x0660 + '0'.code))
                0x066B -> append('.')
                0x2212 -> append('-')
                else -> append(character)
            }
        }
    }

    private fun normalizedNumericInput(
        value: String,
        allowCurrencyName: Boolean,
        allowPercent: Boolean,
    ): String? {
        var input = normalizeDigitsAndSeparators(value)
        if (allowCurrencyName) {
            // Only the full label is removed; a leftover toman word or IRR code signals another
            // unit and rejects the input.
            input = input.replace("هزار تومان", "", ignoreCase = true)
            if (input.contains("تومان", ignoreCase = true) || input.contains("IRR", ignoreCase = true)) {
                return null
            }
        }
        if (allowPercent) {
            input = input.replace("٪", "").replace("%", "")
        }
        val cleaned = buildString(input.length) {
            input.forEach { character ->
                when (character) {
                    ' ', ',', '\u00A0', '\u202F', '\u066C', '\u200E', '\u200F',
                    '\u061C', '\u2066', '\u2067', '\u2068', '\u2069' -> Unit
                    else -> append(character)
                }
            }
        }
        if (cleaned.isBlank()) return ""
        // A lone separator becomes "0." so it can be typed first.
        val normalized = when (cleaned) {
            "." -> "0."
            "-." -> "-0."
            else -> cleaned
        }
        // Allows an optional minus, then forms like "12", "12.", "12.5" or ".5"; "1.2.3" gives
        // null.
        return normalized.takeIf { it.matches(Regex("-?(?:\\d+(?:\\.\\d*)?|\\.\\d+)")) }
    }
}
