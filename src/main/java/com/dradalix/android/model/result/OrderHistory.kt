/*
 * Holds the rows of one past order with its creator and creation time, and passes it between
 * Android components as a Parcelable. The row count is written before the rows, so reading can
 * rebuild the list in the same field order.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class OrderHistory(
    var order_rows: MutableList<OrderRow>,
    var created_at: String,
    var creator_id: UUID,
    var creator_name: String
): Parcelable {
    // Copy that also clones every order row
    fun clone(): OrderHistory {
        // copy alone would share the same mutable row list with the original, so the rows are
        // mapped into a new list.
        return this.copy(order_rows = this.order_rows.map { it.clone() }.toMutableList())
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(order_rows.size)
        order_rows.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(created_at)
        dest.writeSerializable(creator_id)
        dest.writeString(creator_name)
    }

    companion object CREATOR : Parcelable.Creator<OrderHistory> {
        override fun createFromParcel(parcel: Parcel): OrderHistory {
            // Arguments are evaluated left to right, so the reads follow writeToParcel's order; a
            // count of 2 reads two rows before created_at.
            return OrderHistory(
                MutableList(parcel.readInt()) { OrderRow.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readSerializable() as UUID,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderHistory?> = arrayOfNulls(size)
    }

    /**
     * Sums each row's totalPrice, so an order with no rows gives 0.0.
     */
    fun getTotalPrice(): Double {
        var totalPrice = 0.0
        order_rows.forEach {
            totalPrice += it.totalPrice
        }
        return totalPrice
    }
}
