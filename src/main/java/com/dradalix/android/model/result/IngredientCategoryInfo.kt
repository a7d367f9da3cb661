/*
 * Describes one ingredient category with its min_selectable and max_selectable bounds and a
 * position read from the JSON field order. It is parcelled in a fixed field sequence shared by
 * writeToParcel and Creator.createFromParcel. Identity rests on id alone, overriding the data
 * class defaults, so copies that differ in name, bounds or sync_action still compare equal.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.SyncAction
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class IngredientCategoryInfo(val id: UUID, val name: String, val description: String?, val min_selectable: Int, val max_selectable: Int, @SerializedName("order") val position: Double, var sync_action: SyncAction) : Parcelable {

    /**
     * Builds the category from the category_* fields of an order row; the description is not
     * carried over, and sync_action starts as New.
     */
    constructor(orderRowIngredient: OrderRowIngredient) : this(
            id = orderRowIngredient.category_id,
            name = orderRowIngredient.category_name,
            description = "",
            min_selectable = orderRowIngredient.category_min_selectable,
            max_selectable = orderRowIngredient.category_max_selectable,
            position = orderRowIngredient.category_position,
            sync_action = SyncAction.New
    )

    /**
     * Two category infos are equal when their ids match
     * @param other
     */
    override fun equals(other: Any?): Boolean {

        val otherInfo = other as? IngredientCategoryInfo

        // The safe cast yields null for null or any other type, so such arguments return false.
        return otherInfo != null && id == otherInfo.id

    }

    /**
     * Hashes by id only, consistent with equals
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Writes the object to a Parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // The two Ints are told apart only by position: min must come before max here and in
        // createFromParcel, or the bounds swap silently.
        parcel.writeInt(min_selectable)
        parcel.writeInt(max_selectable)
        parcel.writeDouble(position)
        // Stored by constant name; valueOf throws on reading if the name no longer matches a
        // SyncAction constant.
        parcel.writeString(sync_action.name)
    }

    /**
     * No special objects are contained in this Parcelable
     */
    override fun describeContents(): Int {

        return 0

    }


    class Creator : Parcelable.Creator<IngredientCategoryInfo> {
        /**
         * Instantiates an object from a Parcel
         */
        override fun createFromParcel(parcel: Parcel): IngredientCategoryInfo {

            return IngredientCategoryInfo(
                    parcel.readSerializable() as UUID,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    SyncAction.valueOf(parcel.readString() !!)
            )

        }

        /**
         * Creates an array of the specified size
         */
        override fun newArray(size: Int): Array<IngredientCategoryInfo?> {

            return arrayOfNulls(size)

        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IngredientCategoryInfo> = Creator()
    }
}
