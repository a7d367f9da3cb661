/*
 * Room type converters for optional customer details on an order, stored as a JSON string through
 * JsonHelper.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.result.OrderCustomerInfo
import com.dradalix.android.utility.JsonHelper
import javax.inject.Inject

class OrderCustomerConverter @Inject constructor() {

    /**
     * A null column gives a null OrderCustomerInfo, and a null object is written as a null column
     * rather than as JSON text.
     */
    @TypeConverter
    fun toOrderCustomer(orderCustomer: String?): OrderCustomerInfo? =
        if (orderCustomer != null) JsonHelper.fromJson(
            orderCustomer,
            OrderCustomerInfo::class.java
        ) else null

    @TypeConverter
    fun fromOrderCustomer(orderCustomerInfo: OrderCustomerInfo?): String? =
        if (orderCustomerInfo != null) JsonHelper.toJson(orderCustomerInfo) else null
}
