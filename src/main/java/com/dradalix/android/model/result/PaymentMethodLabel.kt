package com.dradalix.android.model.result

import com.dradalix.android.R
import java.util.Locale

object PaymentMethodLabel {
    // A custom title that differs from the name takes precedence over the localized label
    fun resourceFor(name: String, title: String?): Int? {
        // A title equal to the name, ignoring case and surrounding spaces, still gets the
        // localized label.
        if (!title.isNullOrBlank() && !title.trim().equals(name.trim(), ignoreCase = true)) return null
        // Locale.ROOT keeps the lowercasing independent of the device language.
        return when (name.trim().lowercase(Locale.ROOT)) {
            "cash" -> R.string.payment_cash
            "card" -> R.string.payment_card
            "online" -> R.string.payment_online
            "offline" -> R.string.payment_offline
            "chicpay" -> R.string.payment_chicpay
            else -> null
        }
    }
}
