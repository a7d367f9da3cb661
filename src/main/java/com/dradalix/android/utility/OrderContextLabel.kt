package com.dradalix.android.utility

import com.dradalix.android.utility.NumberHelper.formatPersianNumber

/**
 * Persian labels for the table and order an item belongs to.
 */
object OrderContextLabel {

    /** Table line: `میز ` + Persian digits, followed by ` — ` + alias when the alias is not blank. */
    fun table(number: Int, alias: String?): String {
        val n = formatPersianNumber(number)
        // The alias is trimmed; a null or blank alias adds nothing.
        val extra = alias?.trim()?.takeIf { it.isNotEmpty() }?.let { " — $it" } ?: ""
        return "میز $n$extra"
    }

    /**
     * @param id Full order reference.
     * @param fullReference `true`: `number · id`; `false`: the number alone.
     */
    fun order(
        number: String,
        id: String,
        tableNumber: Int?,
        fullReference: Boolean = false,
    ): String {
        // Latin and Arabic-Indic digits become Persian (extended Arabic-Indic) digits
        val n = number.trim().map { ch ->
            when (ch) {
                in '0'..'9' -> (0x06f0 + (ch - '0')).toChar()
                in '٠'..'٩' -> (0x06f0 + (ch - '٠')).toChar()
                else -> ch
            }
        }.joinToString("")

        // A blank number shows the id alone when fullReference is set, otherwise the fixed
        // fallback label.
        val body = when {
            fullReference && n.isNotBlank() -> "$n · $id"
            fullReference -> id
            n.isNotBlank() -> n
            else -> "بدون شماره"
        }

        // No table prefix without a table number; the alias is never part of it here.
        val tablePrefix = tableNumber?.let { table(it, alias = null) + " · " } ?: ""
        return "${tablePrefix}سفارش $body"
    }
}
