/*
 * Pairs a size id with a price kept as text, and moves it through a Parcel as the UUID followed by
 * the string.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class CategoryIngredientPrice(
    val size_id: UUID,
    val price: String
) : Parcelable {

    override fun equals(other: Any?)
        = other is CategoryIngredientPrice && size_id == other.size_id && price == other.price
    /**
     * Summing both hashes keeps equal objects hashing alike, since equality needs both fields to
     * match.
     */
    override fun hashCode() = size_id.hashCode() + price.hashCode()

    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID,
        parcel.readString()!!
    )

    /**
     * This field order must match the order the private constructor reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(size_id)
        writeString(price)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryIngredientPrice> = Creator()
    }

    class Creator : Parcelable.Creator<CategoryIngredientPrice> {
        override fun createFromParcel(parcel: Parcel) = CategoryIngredientPrice(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CategoryIngredientPrice>(size)
    }
}
