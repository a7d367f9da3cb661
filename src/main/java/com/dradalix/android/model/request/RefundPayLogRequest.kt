/*
 * Wraps a single refund description as a Parcelable so it can be passed between Android
 * components.
 */
package com.dradalix.android.model.request

import android.os.Parcel
import android.os.Parcelable

data class RefundPayLogRequest(
    var description: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<RefundPayLogRequest> {
        override fun createFromParcel(parcel: Parcel): RefundPayLogRequest {
            // Reads back the one string that writeToParcel wrote; !! throws if it comes back null.
            return RefundPayLogRequest(
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RefundPayLogRequest?> {
            return arrayOfNulls(size)
        }
    }

}
