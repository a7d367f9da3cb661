/*
 * Holds one payment record and passes it between Android components through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the nested PayMethod writes its own fields
 * inline at that point. CREATOR reads the values back in exactly the same order, so adding or
 * reordering a field means changing both sides together.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.PayLogInvoiceStatus
import java.util.UUID

data class PayLog(
    val id: UUID?,
    var amount: String,
    var received_amount: String,
    var pay_method: PayMethod,
    var created_at: String,
    var invoice_id: Int?,
    var invoice_status: PayLogInvoiceStatus?,
    var user_phone: String?
) : Parcelable {
    // pay_method and created_at are not part of equality
    override fun equals(other: Any?): Boolean {
        val check = other as? PayLog
        return check != null && id == check.id && amount == check.amount && received_amount == check.received_amount && invoice_id == check.invoice_id && invoice_status == check.invoice_status && user_phone == check.user_phone
    }

    override fun hashCode(): Int {
        // Hashes by id alone, which equals also compares, so two equal logs always get the same
        // hash; a null id hashes to 0.
        return id?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayLog> = object : Parcelable.Creator<PayLog> {
            // Each read mirrors a step of writeToParcel, and the nested PayMethod takes its own
            // eight values from the same position in the parcel.
            override fun createFromParcel(parcel: Parcel) = PayLog(
                parcel.readSerializable() as UUID?,
                parcel.readString()!!,
                parcel.readString()!!,
                PayMethod.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) PayLogInvoiceStatus.valueOf(parcel.readString()!!) else null,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PayLog>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(amount)
        dest.writeString(received_amount)
        pay_method.writeToParcel(dest, flags)
        dest.writeString(created_at)
        // A nullable Int is written as a presence flag followed by the value: null writes only 0,
        // while 42 writes 1 and then 42, and the reader checks the flag first.
        if (invoice_id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(invoice_id!!)
        }
        if (invoice_status == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The status is stored as its enum constant name and restored with valueOf, so writer
            // and reader need the same constant names.
            dest.writeString(invoice_status!!.name)
        }
        dest.writeString(user_phone)
    }
}
