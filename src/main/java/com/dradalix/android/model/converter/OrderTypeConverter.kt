/*
 * Room type converters that store an OrderType as a string through EnumHelper and turn that string
 * back into the enum on read.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.utility.EnumHelper
import javax.inject.Inject

class OrderTypeConverter @Inject constructor() {

    @TypeConverter
    fun toOrderType(orderType: String): OrderType =
        EnumHelper.valueOf<OrderType>(orderType)

    @TypeConverter
    fun fromOrderType(orderType: OrderType): String = EnumHelper.toName(orderType)
}
