/*
 * Holds one refund log entry as a request, built from a RefundLog result and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order: id, amount, description, created_at.
 */
package com.dradalix.android.model.request

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.result.RefundLog
import java.util.UUID

data class RefundLogRequest(
    val id: UUID,
    var amount: String,
    var description: String,
    var created_at: String,
) : Parcelable {
    constructor(
        refund: RefundLog
    ) : this(
        id = refund.id,
        amount = refund.amount,
        description = refund.description,
        created_at = refund.created_at,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The UUID is written as a Serializable, so createFromParcel reads it with
        // readSerializable and casts it back.
        dest.writeSerializable(id)
        dest.writeString(amount)
        dest.writeString(description)
        dest.writeString(created_at)
    }

    companion object CREATOR : Parcelable.Creator<RefundLogRequest> {
        override fun createFromParcel(parcel: Parcel): RefundLogRequest {
            // The arguments are positional, so they must follow the write order. Each !! throws if
            // a string reads back as null.
            return RefundLogRequest(
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RefundLogRequest?> {
            return arrayOfNulls(size)
        }
    }

}
