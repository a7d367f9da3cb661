/*
 * Parcelable tag pairing a UUID with a name. writeToParcel writes the id as a serializable and
 * then the name, and CREATOR reads them back in that same order.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class IngredientTag(
    val id: UUID,
    val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<IngredientTag> {
        override fun createFromParcel(parcel: Parcel): IngredientTag {
            // Both casts throw if the parcel holds a null or another type at that position.
            return IngredientTag(parcel.readSerializable() as UUID, parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<IngredientTag?> {
            return arrayOfNulls(size)
        }
    }
}
