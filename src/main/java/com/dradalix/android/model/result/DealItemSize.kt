/*
 * Pairs an Item with a Size and parcels them back to back with no marker, Item first.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable

data class DealItemSize(val item: Item, val size: Size):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest,flags)
        size.writeToParcel(dest,flags)
    }


    companion object CREATOR : Parcelable.Creator<DealItemSize> {
        override fun createFromParcel(parcel: Parcel): DealItemSize {
            // The parcel is read sequentially, so this must stay before Size, matching
            // writeToParcel.
            val item = Item.CREATOR.createFromParcel(parcel)
            val size = Size.CREATOR.createFromParcel(parcel)
            return DealItemSize(item,size)
        }

        override fun newArray(size: Int): Array<DealItemSize?> {
            return arrayOfNulls(size)
        }
    }
}
