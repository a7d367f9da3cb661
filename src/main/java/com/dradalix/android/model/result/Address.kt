/*
 * Carries a postal address that can be copied from a CustomerAddress or passed through an Android
 * Parcel, and prints as one comma-separated line.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable

data class Address(
    val postal_code: String?,
    val town: String?,
    val line1: String,
    val line2: String?
) : Parcelable {
    constructor(address: CustomerAddress) : this(
        postal_code = address.postal_code,
        town = address.town,
        line1 = address.line1,
        line2 = address.line2
    )

    /**
     * Drops null or blank parts and joins the rest with ", " in line1, line2, town, postal_code
     * order; e.g. line1 "1 Main St", line2 null, town "Leeds" gives "1 Main St, Leeds".
     */
    val fullAddress get() =
        listOf(line1, line2, town, postal_code).filter { !it.isNullOrBlank() }.joinToString()

    override fun toString(): String {
        return fullAddress
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a null line1 throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postal_code)
        parcel.writeString(town)
        parcel.writeString(line1)
        parcel.writeString(line2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
