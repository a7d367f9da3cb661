/*
 * Holds a user record and carries it between Android components through a Parcel. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so adding, removing or
 * reordering a field means changing both together. fullName derives a display name from whichever
 * name fields are filled.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class User(
    val id: UUID,
    val full_name: String?,
    val mobile: String?,
    val country_code: String?,
    val username: String?,
    val tel: String?,
    val alias: String?,
    val role: String? = null,
    val capabilities: List<String>? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val pin_required: Boolean? = null
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the two readInt calls for the pin flag run in
     * order: the first is the presence marker, and the second runs only when that marker is
     * nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(full_name)
        dest.writeString(mobile)
        dest.writeString(country_code)
        dest.writeString(username)
        dest.writeString(tel)
        dest.writeString(alias)
        dest.writeString(role)
        dest.writeStringList(capabilities)
        dest.writeString(first_name)
        dest.writeString(last_name)
        // A null flag is written alone; otherwise a presence marker precedes the value
        if (pin_required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (pin_required) 1 else 0)
        }
    }

    /**
     * The companion is named CREATOR because Parcelable looks up a field of that name to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = User(parcel)
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

    /**
     * Prefers full_name once trimmed, falling back to joining the trimmed first and last names:
     * full_name "  " with first_name " Ann" and no last_name yields "Ann", and all blank yields an
     * empty string.
     */
    val fullName: String get() {
        val combined = full_name?.trim()?.takeIf { it.isNotEmpty() }
        if (combined != null) return combined
        val f = first_name?.trim()
        val l = last_name?.trim()
        return listOfNotNull(f, l).filter { it.isNotEmpty() }.joinToString(" ")
    }

    override fun describeContents(): Int = 0
}
