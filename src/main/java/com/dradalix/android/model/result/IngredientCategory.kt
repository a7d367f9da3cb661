package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable

data class IngredientCategory(val info: IngredientCategoryInfo, val ingredients: List<Ingredient>): Parcelable {

    /**
     * Writes the object to a Parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // info is written first with no length marker. createFromParcel must read it through
        // IngredientCategoryInfo.CREATOR before reading the ingredient count.
        info.writeToParcel(parcel, flags)
        parcel.writeInt(ingredients.size)
        // Each ingredient writes its own nested tag and category lists. An empty ingredient list
        // writes only the 0 count.
        ingredients.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * No special objects are contained in this Parcelable
     */
    override fun describeContents(): Int {

        return 0

    }


    class Creator : Parcelable.Creator<IngredientCategory> {
        /**
         * Instantiates an object from a Parcel
         */
        override fun createFromParcel(parcel: Parcel): IngredientCategory {

            return IngredientCategory(
                    IngredientCategoryInfo.CREATOR.createFromParcel(parcel),
                    ArrayList<Ingredient>().also { ingredients -> for (i in 0 until parcel.readInt()) ingredients.add(Ingredient.CREATOR.createFromParcel(parcel)) }
            )

        }

        /**
         * Creates an array of the specified size
         */
        override fun newArray(size: Int): Array<IngredientCategory?> {

            return arrayOfNulls(size)

        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IngredientCategory> = Creator()
    }

}
