/*
 * Holds a customer's identity record (name, mobile number, country code) with its editability flag
 * and sync bookkeeping, and passes it between Android components as a Parcelable. The short
 * constructor creates a new, editable, unsynced record. Display text comes from StringHelper and
 * PhoneHelper extension functions, and clone gives a separate instance whose fields can be
 * reassigned without touching the source.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.SyncAction
import com.dradalix.android.utility.PhoneHelper
import com.dradalix.android.utility.StringHelper
import java.util.UUID

data class CustomerInfo(
    var id: UUID,
    var full_name: String?,
    var mobile: String,
    var country_code: String,
    var is_editable: Int,
    var created_at: String,
    var updated_at: String,
    var deleted_at: String?,
    var sync_action: SyncAction,
    var synced_at: String?
) : Parcelable {

    constructor(full_name: String?, mobile: String, country_code: String)
            : this(UUID.randomUUID(), full_name, mobile, country_code, 1, "", "", null, SyncAction.New, null)

    fun getFullName(): String {
        return with(StringHelper) { full_name.toForced() }
    }

    fun isEditable(): Boolean {
        // Only the exact value 1 counts, so 0, 2 and negative values all read as not editable.
        return is_editable == 1
    }

    fun clone(): CustomerInfo {
        // Copies field by field, so both objects share the same String and UUID values, all of
        // which are immutable.
        return CustomerInfo(id, full_name, mobile, country_code, is_editable, created_at, updated_at, deleted_at, sync_action, synced_at)
    }

    override fun toString(): String {
        // trim removes the leading space that is left when full_name is an empty string.
        return "$full_name ${with(PhoneHelper) { mobile.formatMobile() }}".trim()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order must match createFromParcel, and sync_action is stored by its enum name.
        dest.writeSerializable(id)
        dest.writeString(full_name)
        dest.writeString(mobile)
        dest.writeString(country_code)
        dest.writeInt(is_editable)
        dest.writeString(created_at)
        dest.writeString(updated_at)
        dest.writeString(deleted_at)
        dest.writeString(sync_action.name)
        dest.writeString(synced_at)
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfo> {
        override fun createFromParcel(source: Parcel): CustomerInfo {
            // Mirrors the write order; a null mobile, country_code, timestamp or sync_action
            // throws on !!.
            return CustomerInfo(
                source.readSerializable() as UUID,
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                SyncAction.valueOf(source.readString()!!),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
