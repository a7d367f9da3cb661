/*
 * Holds a size_id and a price and makes them Parcelable so they can travel in a Parcel. The
 * secondary constructor copies both fields from a CategoryIngredientPrice.
 */
package com.dradalix.android.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.result.CategoryIngredientPrice
import java.util.UUID

data class CategoryIngredientPriceRequest(
    val size_id: UUID,
    val price: String
) : Parcelable {

    constructor(price: CategoryIngredientPrice) : this(
        price.size_id,
        price.price
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(size_id)
        dest.writeString(price)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryIngredientPriceRequest> {
        override fun createFromParcel(parcel: Parcel): CategoryIngredientPriceRequest {
            // Reads back in writeToParcel's order, the UUID first and then the price.
            return CategoryIngredientPriceRequest(parcel.readSerializable() as UUID, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryIngredientPriceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
