/*
 * Parcelable row tying an id and a group id to an optional OrderRow, which it writes nested inside
 * its own parcel.
 */
package com.dradalix.android.model.local

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.result.OrderRow
import java.util.UUID

data class DealItemRow(val id: UUID,
                       val group_id: UUID,
                       var orderRow: OrderRow?): Parcelable {
    /**
     * Reads both UUIDs as serialized objects, then a presence marker; only a nonzero marker makes
     * it read an OrderRow, so the order must match writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID,
        parcel.readSerializable() as UUID,
        if(parcel.readInt() != 0) OrderRow.CREATOR.createFromParcel(parcel) else null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeSerializable(group_id)
        // The marker lets a null orderRow round-trip: 0 means absent, 1 means an OrderRow follows.
        if (orderRow == null) { dest.writeInt(0) }
        else {
            dest.writeInt(1)
            orderRow!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DealItemRow> {
        override fun createFromParcel(parcel: Parcel): DealItemRow {
            return DealItemRow(parcel)
        }

        override fun newArray(size: Int): Array<DealItemRow?> {
            return arrayOfNulls(size)
        }
    }
}
