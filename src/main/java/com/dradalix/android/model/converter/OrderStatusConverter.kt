/*
 * Room type converters that store an OrderStatus as a string through EnumHelper and turn that
 * string back into the enum on read.
 */
package com.dradalix.android.model.converter

import androidx.room.TypeConverter
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.utility.EnumHelper
import javax.inject.Inject

class OrderStatusConverter @Inject constructor() {

    @TypeConverter
    fun toOrderStatus(status: String): OrderStatus =
        EnumHelper.valueOf<OrderStatus>(status)

    @TypeConverter
    fun fromOrderStatus(status: OrderStatus): String = EnumHelper.toName(status)
}
