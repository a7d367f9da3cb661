/*
 * Describes an order to create and makes it Parcelable. writeToParcel writes its eleven fields in
 * declaration order, and createFromParcel reads them back in that same order. Nullable UUIDs go
 * through writeSerializable, which can carry null, and the two Int fields use writeInt.
 */
package com.dradalix.android.model.request

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class CreateOrderRequest (
    val table_id: UUID?,
    val customer_id: UUID?,
    val customer_address_id: UUID?,
    val order_type: Int,
    val source: String,
    val is_pre_order: Int,
    val description: String?,
    val daily_count : String?,
    val delivery_date: String?,
    val delivery_postal_code: String? = null,
    val id: UUID? = null
):Parcelable {

    /**
     * This field order is the parcel layout; any change must be mirrored in createFromParcel, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(table_id)
        dest.writeSerializable(customer_id)
        dest.writeSerializable(customer_address_id)
        dest.writeInt(order_type)
        dest.writeString(source)
        dest.writeInt(is_pre_order)
        dest.writeString(description)
        dest.writeString(daily_count)
        dest.writeString(delivery_date)
        dest.writeString(delivery_postal_code)
        dest.writeSerializable(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateOrderRequest> {
        override fun createFromParcel(parcel: Parcel): CreateOrderRequest {
            // Arguments are read by position in writeToParcel's order; source takes !! because it
            // is non-null, while the other strings may come back null.
            return CreateOrderRequest(parcel.readSerializable() as UUID?, parcel.readSerializable() as UUID?,
                parcel.readSerializable() as UUID?, parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readSerializable() as UUID?
                )
        }

        override fun newArray(size: Int): Array<CreateOrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
