/*
 * Links one ingredient to a category and lists its prices per size. The fields are parcelled in a
 * fixed order that the private constructor reads back, and the prices are written through
 * CategoryIngredientPrice's own writer and read through its CREATOR.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class CategoryIngredient(
    val ingredient_id: UUID,
    val category_id: UUID,  // The category it belongs to.
    val category_name: String,
    val prices: List<CategoryIngredientPrice>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID,
        parcel.readSerializable() as UUID,
        parcel.readString()!!,
        // Count followed by the prices, as written in writeToParcel
        List(parcel.readInt()) { CategoryIngredientPrice.CREATOR.createFromParcel(parcel) }
    )

    /**
     * The price count is written before the prices so the reader knows how many to rebuild; an
     * empty list writes just 0 and reads back as an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(ingredient_id)
        writeSerializable(category_id)
        writeString(category_name)
        writeInt(prices.size)
        for (price in prices) {
            price.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryIngredient> = Creator()
    }

    class Creator : Parcelable.Creator<CategoryIngredient> {
        override fun createFromParcel(parcel: Parcel) = CategoryIngredient(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CategoryIngredient>(size)
    }
}
