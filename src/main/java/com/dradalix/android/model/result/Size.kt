/*
 * Describes one size option, with a price and an availability flag for each of three order types,
 * and can be passed between Android components as a Parcel. getPrice and isAvailable both map an
 * OrderType to its matching table, collect or delivery field. writeToParcel and CREATOR use the
 * same field order, with the UUIDs passed as Serializable.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.OrderType
import java.util.UUID

data class Size(
    val id: UUID,
    val name: String?,
    val description: String?,
    val is_table: Int,
    val is_collect: Int,
    val is_delivery: Int,
    val table_price: String,
    val collect_price: String,
    val delivery_price: String,
    val category_size_id: UUID?
): Parcelable {
    fun getPrice(type: OrderType): String{
        return when(type){
            OrderType.EatIn -> table_price
            OrderType.TakeOut -> collect_price
            OrderType.Delivery -> delivery_price
        }
    }

    /**
     * A flag counts as available only when it equals 1, so 0 or any other value, such as 2, gives
     * false.
     */
    fun isAvailable(type: OrderType): Boolean{
        return when(type){
            OrderType.EatIn -> is_table == 1
            OrderType.TakeOut -> is_collect == 1
            OrderType.Delivery -> is_delivery == 1
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * name, description and category_size_id may be null and are written that way. The three
     * prices are non-null, which is why createFromParcel reads them with `!!`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(is_table)
        parcel.writeInt(is_collect)
        parcel.writeInt(is_delivery)
        parcel.writeString(table_price)
        parcel.writeString(collect_price)
        parcel.writeString(delivery_price)
        parcel.writeSerializable(category_size_id)
    }

    companion object CREATOR : Parcelable.Creator<Size> {
        override fun createFromParcel(parcel: Parcel): Size {
            // The `as UUID?` cast on the last value lets a null category_size_id come back as
            // null, while the first cast requires an id to be present.
            return Size(
                parcel.readSerializable() as UUID,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as UUID?,
            )
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }
}
