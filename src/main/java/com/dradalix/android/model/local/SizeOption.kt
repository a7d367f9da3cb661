/*
 * Describes one size choice with its price, carries it through a Parcel and renders it as a label
 * through PriceHelper.
 */
package com.dradalix.android.model.local

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.utility.PriceHelper
import java.util.UUID

data class SizeOption(
    val id: UUID,
    val size: String?,
    val price: String
) : Parcelable {

    class Creator : Parcelable.Creator<SizeOption> {

        override fun createFromParcel(parcel: Parcel): SizeOption {

            // Reads fields in the order writeToParcel writes them. The UUID comes back as a
            // Serializable and needs a cast, and a null price throws.
            return SizeOption(id = parcel.readSerializable() as UUID, size = parcel.readString(), price = parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<SizeOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeOption> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // A null or empty size shows only the formatted price. Otherwise the size and price are
        // joined by two spaces, a dash and two spaces.
        return if(size.isNullOrEmpty())
            PriceHelper.formatPrice(price, true)
        else "$size  -  ${PriceHelper.formatPrice(price, true)}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(size)
        dest.writeString(price)
    }


}
