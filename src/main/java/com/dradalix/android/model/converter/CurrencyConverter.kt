/*
 * Room type converters for an optional Currency, stored as a JSON string through JsonHelper.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.result.Currency
import com.dradalix.android.utility.JsonHelper
import javax.inject.Inject

class CurrencyConverter @Inject constructor() {

    /**
     * A null column stays null in both directions rather than becoming a JSON literal.
     */
    @TypeConverter
    fun toCurrency(currency: String?): Currency? =
        if (currency != null) JsonHelper.fromJson(currency, Currency::class.java) else null

    @TypeConverter
    fun fromCurrency(currency: Currency?): String? =
        if (currency != null) JsonHelper.toJson(currency) else null
}
