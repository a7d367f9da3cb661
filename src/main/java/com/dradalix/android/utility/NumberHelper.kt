/*
 * Formats integers for display: null becomes a placeholder, other values get a # prefix and pass
 * through toLTR, and formatPersianNumber applies fa-IR integer formatting.
 */
package com.dradalix.android.utility

import com.dradalix.android.utility.StringHelper.toLTR
import java.text.NumberFormat
import java.util.Locale

object NumberHelper {
    fun Int?.formatNumber(): String {
        if (this == null)
            return "---"
        return toLTR("#$this")
    }

    fun formatPersianNumber(value: Int): String {
        return NumberFormat.getIntegerInstance(Locale.forLanguageTag("fa-IR")).format(value)
    }
}
