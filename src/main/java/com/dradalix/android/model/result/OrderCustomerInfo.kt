/*
 * Carries the customer name, mobile number and optional address attached to an order, and can be
 * passed between Android components as a Parcelable. The secondary constructor builds it from
 * CustomerInfo and an optional CustomerAddress, wrapping the address in Address. writeToParcel and
 * createFromParcel must keep the same field order: name, mobile, then the address part.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.utility.PhoneHelper
import com.dradalix.android.utility.StringHelper

data class OrderCustomerInfo(
    val full_name: String?,
    val mobile: String,
    val address: Address?,
): Parcelable {

    constructor(
        customerInfo: CustomerInfo,
        customerAddress: CustomerAddress?,
    ) : this(
        customerInfo.full_name,
        customerInfo.mobile,
        customerAddress?.let { Address(it) },
    )

    val fullName: String get() = with(StringHelper) { full_name.toForced() }

    override fun toString(): String =
        "$full_name ${with(PhoneHelper) { mobile.formatMobile() }}".trim()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(full_name)
        dest.writeString(mobile)
        // An int flag comes before the address, 0 for none and 1 when Address data follows, so the
        // reader knows whether to parse it.
        when (address) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                address.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OrderCustomerInfo> {
        override fun createFromParcel(parcel: Parcel): OrderCustomerInfo =
            OrderCustomerInfo(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<OrderCustomerInfo?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderCustomerInfo> = Creator()
    }
}
