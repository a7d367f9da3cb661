/*
 * Holds one ingredient decoded from JSON, with the JSON field order mapped to position, and turns
 * it into an Android Parcel and back. writeToParcel and Creator.createFromParcel share one fixed
 * field sequence. The tag and category lists are embedded by delegating to each element's own
 * parcel code, so moving any field must be done on both sides at once.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.SyncAction
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class Ingredient(val id: UUID, val name: String, val description: String?, val img_full_url: String, val is_spicy: Int, val tags: List<IngredientTag>, val categories: List<IngredientInCategory>, @SerializedName("order") val position: Double, val category_id: UUID?, var sync_action: SyncAction) : Parcelable {

    /**
     * Writes the object to a Parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(img_full_url)
        parcel.writeInt(is_spicy)
        // Each list is written as its size and then its elements; createFromParcel reads the size
        // once to fix its loop count.
        parcel.writeInt(tags.size)
        tags.forEach { tag -> tag.writeToParcel(parcel, flags)}
        parcel.writeInt(categories.size)
        categories.forEach { cat -> cat.writeToParcel(parcel, flags)}
        parcel.writeDouble(position)
        parcel.writeSerializable(category_id)
        // Stored by constant name, so valueOf throws on reading if the name no longer matches a
        // SyncAction constant.
        parcel.writeString(sync_action.name)
    }

    /**
     * No special objects are contained in this Parcelable
     */
    override fun describeContents(): Int {

        return 0

    }


    class Creator : Parcelable.Creator<Ingredient> {
        /**
         * Instantiates an object from a Parcel
         */
        override fun createFromParcel(parcel: Parcel): Ingredient {

            // Kotlin evaluates these arguments left to right, so the reads follow exactly the
            // order writeToParcel used; name and img_full_url must be non-null or the !! throws.
            return Ingredient(
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                ArrayList<IngredientTag>().also { tags -> for (i in 0 until parcel.readInt()) tags.add(IngredientTag.CREATOR.createFromParcel(parcel)) },
                ArrayList<IngredientInCategory>().also { categories -> for (i in 0 until parcel.readInt()) categories.add(IngredientInCategory.CREATOR.createFromParcel(parcel)) },
                parcel.readDouble(),
                parcel.readSerializable() as UUID?,
                SyncAction.valueOf(parcel.readString() !!)
            )

        }

        /**
         * Creates an array of the specified size
         */
        override fun newArray(size: Int): Array<Ingredient?> {

            return arrayOfNulls(size)

        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ingredient> = Creator()
    }

}
