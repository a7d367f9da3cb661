/*
 * Holds a group id, a count and the item/size choices for one slot of a deal. It writes them to a
 * Parcel as UUID, count, list length, then each DealItemSize inline, and createFromParcel reads
 * them back in that same order.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DealItem(val group_id: UUID, val count: Int, val item_sizes: List<DealItemSize>) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(group_id)
        dest.writeInt(count)
        // The length prefix tells the reader how many DealItemSize records follow; an empty list
        // round-trips as 0 and an empty list.
        dest.writeInt(item_sizes.size)
        item_sizes.forEach {
            it.writeToParcel(dest, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<DealItem> {
        override fun createFromParcel(parcel: Parcel): DealItem {
            val groupId = parcel.readSerializable() as UUID
            val count = parcel.readInt()
            val countSizes = parcel.readInt()
            val itemsSizes: MutableList<DealItemSize> = mutableListOf()
            for (i in 0 until countSizes) {
                itemsSizes.add(DealItemSize.createFromParcel(parcel))
            }

            return DealItem(groupId, count, itemsSizes)
        }

        override fun newArray(size: Int): Array<DealItem?> {
            return arrayOfNulls(size)
        }
    }
}
