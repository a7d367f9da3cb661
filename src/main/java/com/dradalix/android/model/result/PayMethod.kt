/*
 * Describes a payment method, decides whether it can be used for an order type, picks a label to
 * show and parcels itself. The flags is_active, is_table, is_collect and is_delivery are Ints, and
 * only the value 1 counts as on. toDisplayName asks PaymentMethodLabel for a localized string
 * resource and falls back to toName when none applies.
 */
package com.dradalix.android.model.result

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.PayMethodType
import com.dradalix.android.utility.StringHelper
import java.util.UUID

data class PayMethod(
    val id: UUID,
    val name: String,
    val is_active: Int,
    val title: String?,
    val type: PayMethodType,
    val is_table: Int,
    val is_collect: Int,
    val is_delivery: Int,
) : Parcelable {
    /**
     * A non-blank title is used as it is; otherwise the name goes through StringHelper.capitalize.
     */
    fun toName(): String = title?.takeIf { it.isNotBlank() } ?: StringHelper.capitalize(name)

    fun toDisplayName(context: Context): String =
        PaymentMethodLabel.resourceFor(name, title)?.let { context.getString(it) }
            ?: toName()

    /**
     * An inactive method is unavailable for every order type; otherwise the flag for that type
     * decides. For example, is_active 1 with is_collect 0 makes TakeOut false.
     */
    fun isAvailable(type: OrderType): Boolean {
        if (is_active != 1) return false
        return when (type) {
            OrderType.EatIn -> is_table == 1
            OrderType.TakeOut -> is_collect == 1
            OrderType.Delivery -> is_delivery == 1
        }
    }

    override fun equals(other: Any?): Boolean {
        val check = other as? PayMethod
        // Equality uses id, name and is_active only, and hashing by id alone still gives equal
        // objects equal hashes.
        return check != null && id == check.id && name == check.name && is_active == check.is_active
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayMethod> = object : Parcelable.Creator<PayMethod> {
            // Reads the values in the order writeToParcel writes them, and type is rebuilt from
            // its stored enum name.
            override fun createFromParcel(parcel: Parcel) = PayMethod(
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                PayMethodType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<PayMethod>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(name)
        dest.writeInt(is_active)
        dest.writeString(title)
        dest.writeString(type.name)
        dest.writeInt(is_table)
        dest.writeInt(is_collect)
        dest.writeInt(is_delivery)
    }
}
