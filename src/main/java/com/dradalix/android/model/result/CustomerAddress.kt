/*
 * Holds one customer address together with its sync bookkeeping (timestamps, soft-delete marker,
 * pending sync action, owning customer) and carries it between Android components as a Parcelable.
 * The secondary constructors build a new, unsaved record, and getFullAddress supplies the text
 * that toString shows. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.SyncAction
import com.dradalix.android.utility.DatetimeHelper
import java.util.UUID

data class CustomerAddress(
    var id: UUID,
    var name: String?,
    var postal_code: String?,
    var line1: String,
    var line2: String?,
    var town: String?,
    var is_default: Int,
    var created_at: String,
    var updated_at: String,
    var deleted_at: String?,
    var sync_action: SyncAction,
    var customer_id: UUID,
    var synced_at: String?,

    ) : Parcelable {

    /**
     * Delegates with a freshly generated UUID, so customer_id is random unless it is reassigned
     * later.
     */
    constructor(name: String?, postal_code: String?, line1: String, line2: String?, town: String?)
            : this(name, postal_code, line1, line2, town, UUID.randomUUID())

    /**
     * New record: random id, is_default 0, empty created_at and updated_at, null deleted_at and
     * synced_at, sync_action New.
     */
    constructor(name: String?, postal_code: String?, line1: String, line2: String?, town: String?, customer_id: UUID)
            : this(UUID.randomUUID(), name, postal_code, line1, line2, town, 0, "", "", null, SyncAction.New, customer_id, null)


    fun getFullAddress(): String {
        // Drops null or blank parts and joins the rest with ", ", so line1 "1 High St", line2 "",
        // town "Leeds" and a null postal_code give "1 High St, Leeds".
        return listOf(line1, line2, town, postal_code).filter { !it.isNullOrBlank() }.joinToString()
    }

    fun delete() {
        // Soft delete that only stamps deleted_at; sync_action and every other field are left
        // unchanged.
        this.deleted_at = DatetimeHelper.getDatetime()
    }


    override fun toString(): String {
        // A blank name gives just the address, for example "Home: 1 High St, Leeds" or "1 High St,
        // Leeds".
        return if (!name.isNullOrBlank()) {
            "$name: ${getFullAddress()}"
        } else {
            getFullAddress()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // UUIDs go in as Serializable and sync_action goes in by enum name.
        dest.writeSerializable(id)
        dest.writeString(name)
        dest.writeString(postal_code)
        dest.writeString(line1)
        dest.writeString(line2)
        dest.writeString(town)
        dest.writeInt(is_default)
        dest.writeString(created_at)
        dest.writeString(updated_at)
        dest.writeString(deleted_at)
        dest.writeString(sync_action.name)
        dest.writeSerializable(customer_id)
        dest.writeString(synced_at)
    }

    companion object CREATOR : Parcelable.Creator<CustomerAddress> {
        override fun createFromParcel(source: Parcel): CustomerAddress {
            // Reads back in write order; a null line1, created_at, updated_at or sync_action
            // throws on !!, and an unknown enum name makes valueOf throw.
            return CustomerAddress(
                source.readSerializable() as UUID,
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                SyncAction.valueOf(source.readString()!!),
                source.readSerializable() as UUID,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomerAddress?> {
            return arrayOfNulls(size)
        }
    }
}
