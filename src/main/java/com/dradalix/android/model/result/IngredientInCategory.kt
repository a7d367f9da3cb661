/*
 * Links an ingredient to a category together with its prices. It is parcelled as the two ids
 * followed by a counted price list whose elements use CategoryIngredientPrice's own parcel code,
 * and Ingredient embeds this layout inside its own parcel.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class IngredientInCategory(val ingredient_id: UUID, val category_id: UUID, val prices: List<CategoryIngredientPrice>): Parcelable {

    /**
     * Writes the object to a Parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both ids are non-null and of the same type, so only their order tells them apart;
        // createFromParcel must read ingredient_id first.
        parcel.writeSerializable(ingredient_id)
        parcel.writeSerializable(category_id)
        parcel.writeInt(prices.size)
        prices.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * No special objects are contained in this Parcelable
     */
    override fun describeContents(): Int {

        return 0

    }


    class Creator : Parcelable.Creator<IngredientInCategory> {
        /**
         * Instantiates an object from a Parcel
         */
        override fun createFromParcel(parcel: Parcel): IngredientInCategory {

            return IngredientInCategory(
                    parcel.readSerializable() as UUID,
                    parcel.readSerializable() as UUID,
                    ArrayList<CategoryIngredientPrice>().also { prices -> for (i in 0 until parcel.readInt()) prices.add(CategoryIngredientPrice.CREATOR.createFromParcel(parcel)) }
            )

        }

        /**
         * Creates an array of the specified size
         */
        override fun newArray(size: Int): Array<IngredientInCategory?> {

            return arrayOfNulls(size)

        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IngredientInCategory> = Creator()
    }

}
