package com.dradalix.android.utility

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.util.Locale

object StringHelper {
    /**
     * Capitalizes the first character of the string if it is lowercase.
     *
     * @return The string with the first character capitalized.
     */
    fun capitalize(value: String): String {
        // An empty string is returned unchanged.
        return value.replaceFirstChar {
            // Title case and the device locale are used, so the result can differ by locale, for
            // example a Turkish locale turns "i" into "İ".
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

    /**
     * Converts the string to a [Spanned] with HTML formatting.
     *
     * @return The string processed as HTML, suitable for use in [android.widget.TextView] components.
     */
    @Suppress("DEPRECATION")
    fun String.toSpanned(): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode keeps output consistent with the pre-N overload below.
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            // The deprecated overload is only reached below API 24.
            Html.fromHtml(this)
        }

    /**
     * Returns the string if it's non-null and not blank, otherwise returns a default value.
     *
     * @param default The value to return if this string is null or blank. Defaults to "---".
     * @return The original string or the provided default if the string is null or blank.
     */
    fun String?.toForced(default: String = "---") =
        if (this.isNullOrBlank()) default else this

    /**
     * Applies a left-to-right (LTR) Unicode control character to the string.
     *
     * Useful for ensuring correct rendering of mixed RTL/LTR text in Right-To-Left (Persian/Arabic) UIs.
     */
    fun toLTR(value: String) = "\u200E$value"

    /**
     * Applies a right-to-left (RTL) Unicode control character to the string.
     *
     * Useful for ensuring correct rendering of mixed RTL/LTR text in Right-To-Left (Persian/Arabic) UIs.
     */
    fun String.toRTL() = "\u200F$this"
}
