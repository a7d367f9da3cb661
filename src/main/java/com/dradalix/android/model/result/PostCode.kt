/*
 * Holds a postcode with its delivery charge and parcels its three fields in a fixed order that
 * CREATOR reads back in the same order.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class PostCode(
    val id: UUID,
    val post_code: String,
    val delivery_charge: Double
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        val check = other as? PostCode
        // delivery_charge is compared as a Double with ==, so only exactly equal charges match.
        return check != null && id == check.id && post_code == check.post_code && delivery_charge == check.delivery_charge
    }

    override fun hashCode(): Int {
        // Hashes by id only; equal objects share an id, so their hashes match.
        return id.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostCode> = object : Parcelable.Creator<PostCode> {
            override fun createFromParcel(parcel: Parcel) = PostCode(
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                parcel.readDouble()
            )

            override fun newArray(size: Int) = arrayOfNulls<PostCode>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(post_code)
        dest.writeDouble(delivery_charge)
    }
}
