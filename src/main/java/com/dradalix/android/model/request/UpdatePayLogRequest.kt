/*
 * Holds pay-log update values as three strings and writes them to and reads them from a Parcel in
 * a fixed order.
 */
package com.dradalix.android.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.result.PayLog

data class UpdatePayLogRequest(
    var amount: String,
    var received_amount: String,
    var description: String
) : Parcelable {
    /**
     * Copies amount and received_amount from a PayLog and starts with an empty description.
     */
    constructor(payLog: PayLog) : this(payLog.amount, payLog.received_amount, "")
    /**
     * Each value is unwrapped with !!, so a parcel holding a null string fails here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(received_amount)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdatePayLogRequest> {
        override fun createFromParcel(parcel: Parcel): UpdatePayLogRequest {
            return UpdatePayLogRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdatePayLogRequest?> {
            return arrayOfNulls(size)
        }
    }
}
