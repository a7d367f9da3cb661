/*
 * Bundles the fields for updating an order so they can travel between Android components through a
 * Parcel. Every field except order_type is optional and defaults to null. The secondary
 * constructor reads values back in exactly the order writeToParcel writes them. Enum values travel
 * as their names, and status is preceded by an int flag saying whether a name follows.
 */
package com.dradalix.android.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.enums.OrderType
import java.util.UUID

data class UpdateOrderRequest(
    val table_id: UUID? = null,
    val customer_id: UUID? = null,
    val description: String? = null,
    val delivery_date: String? = null,
    val delivery_postal_code: String? = null,
    val status: OrderStatus? = null,
    val discount: String? = null,
    val discount_type: String? = null,
    val discount_reason: String? = null,
    val order_type: OrderType
) : Parcelable {
    /**
     * Reads must mirror the write order in writeToParcel, since one misplaced read shifts every
     * later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID?,
        parcel.readSerializable() as UUID?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else OrderStatus.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        OrderType.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(table_id)
        parcel.writeSerializable(customer_id)
        parcel.writeString(description)
        parcel.writeString(delivery_date)
        parcel.writeString(delivery_postal_code)
        // A flag of 0 means no status string follows, so the reader takes a name only when the
        // flag is nonzero.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeString(discount)
        parcel.writeString(discount_type)
        parcel.writeString(discount_reason)
        // order_type is required and restored with valueOf, which throws if the name is not an
        // OrderType constant.
        parcel.writeString(order_type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateOrderRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateOrderRequest {
            return UpdateOrderRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateOrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
