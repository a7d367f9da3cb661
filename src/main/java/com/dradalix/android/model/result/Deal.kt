/*
 * Models a deal that has separate string prices for eat-in, take-out and delivery orders, with its
 * items nested in DealItem and DealItemSize. isAvailable and getPrice choose the price field by
 * OrderType. writeToParcel flattens the whole tree into a Parcel in a fixed field order. CREATOR
 * rebuilds it by reading the fields back in exactly that order.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.SyncAction
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class Deal(
    val id: UUID,
    val name: String,
    val description: String?,
    val is_active: Int,
    val img_full_url: String,
    val items: List<DealItem>,
    @SerializedName("order")
    val position: Double,
    val table_price: String,
    val collect_price: String,
    val delivery_price: String,
    val sync_action: SyncAction,
) : Parcelable {

    fun isAvailable(type: OrderType): Boolean {
        if (is_active == 1) {
            when (type) {
                OrderType.EatIn -> if (!(table_price.toDouble() > 0.0)) return false
                OrderType.TakeOut -> if (!(collect_price.toDouble() > 0.0)) return false
                OrderType.Delivery -> if (!(delivery_price.toDouble() > 0.0)) return false
            }
            return true
        }
        return false
    }

    /**
     * Returns the raw string without parsing it, so unlike isAvailable it cannot throw on a
     * malformed price.
     */
    fun getPrice(type:OrderType):String = when(type) {
        OrderType.EatIn -> table_price
        OrderType.TakeOut -> collect_price
        OrderType.Delivery -> delivery_price
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This sequence is the parcel format. createFromParcel reads the same fields in the same
     * order, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeInt(is_active)
        dest.writeString(img_full_url)
        // Items are written as a length prefix followed by each DealItem inline, so the reader
        // loops that many times; an empty list writes 0.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest,flags)
        }
        dest.writeDouble(position)
        dest.writeString(table_price)
        dest.writeString(collect_price)
        dest.writeString(delivery_price)
        // The enum is stored by name. On read, valueOf throws IllegalArgumentException if the name
        // matches no SyncAction constant.
        dest.writeString(sync_action.name)

    }

    companion object CREATOR : Parcelable.Creator<Deal> {
        override fun createFromParcel(parcel: Parcel): Deal {
            val id = parcel.readSerializable() as UUID
            val name = parcel.readString()
            val description = parcel.readString()
            val is_active = parcel.readInt()
            val img_full_url = parcel.readString()
            val countItems = parcel.readInt()
            val items:MutableList<DealItem> = mutableListOf()
            for (i in 0 until countItems){
                items.add(DealItem.createFromParcel(parcel))
            }
            val position = parcel.readDouble()
            val table_price = parcel.readString()
            val collect_price = parcel.readString()
            val delivery_price = parcel.readString()
            val sync_action = SyncAction.valueOf(parcel.readString()!!)
            // The !! assertions throw NullPointerException if a non-null field comes back null,
            // for example when the read order falls out of step with writeToParcel.
            return Deal(
                id, name!!, description,
                is_active, img_full_url!!, items,
                position, table_price!!, collect_price!!,
                delivery_price!!, sync_action)

        }

        override fun newArray(size: Int): Array<Deal?> {
            return arrayOfNulls(size)
        }
    }

}
