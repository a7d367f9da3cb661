/*
 * Holds order counts and amount totals for five buckets (all, created, paid, refund and canceled)
 * and sends them between Android components as a Parcel. writeToParcel writes the five Int counts
 * and then the five String amounts. CREATOR reads them back in exactly that order, so the two
 * sequences must stay aligned.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable

data class Report(
    val count_all_orders: Int,
    val count_created_orders: Int,
    val count_paid_orders: Int,
    val count_refund_orders: Int,
    val count_canceled_orders: Int,

    val total_orders_amount: String,
    val total_created_amount: String,
    val total_paid_amount: String,
    val total_refund_amount: String,
    val total_canceled_amount: String
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding or reordering a field here needs the same change in createFromParcel, or each later
     * value lands in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count_all_orders)
        parcel.writeInt(count_created_orders)
        parcel.writeInt(count_paid_orders)
        parcel.writeInt(count_refund_orders)
        parcel.writeInt(count_canceled_orders)
        parcel.writeString(total_orders_amount)
        parcel.writeString(total_created_amount)
        parcel.writeString(total_paid_amount)
        parcel.writeString(total_refund_amount)
        parcel.writeString(total_canceled_amount)
    }

    companion object CREATOR : Parcelable.Creator<Report> {
        override fun createFromParcel(parcel: Parcel): Report {
            // Every amount is a non-null String, so the `!!` reads hold for any parcel produced by
            // writeToParcel.
            return Report(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),

                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Report?> {
            return arrayOfNulls(size)
        }
    }
}
