/*
 * Describes a currency by id, title, symbol and code, parcelled as four strings in declaration
 * order and read back in the same order; toString gives the display code.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable

data class Currency(
    val id: String,
    val title: String,
    val symbol: String,
    val code: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Uppercases the code, so "eur" becomes "EUR"; an empty or whitespace-only code yields "USD".
     */
    override fun toString() = code.uppercase().ifBlank { "USD" }

    override fun equals(other: Any?): Boolean = other is Currency
            && id == other.id && title == other.title && symbol == other.symbol && code == other.code
    /**
     * Hashing only the id stays consistent with equals, because equal currencies always share the
     * same id.
     */
    override fun hashCode() = id.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(title)
        writeString(symbol)
        writeString(code)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = Creator()
    }

    class Creator : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel) = Currency(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Currency>(size)
    }
}
