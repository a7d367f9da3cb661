/*
 * Parcelable login result holding a token and a User. User.writeToParcel writes the user's fields
 * inline after the token, and User.CREATOR reads them back, so both sides depend on the same field
 * order.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable

data class Login(
    val token: String,
    val user: User
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        user.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Login> {
        override fun createFromParcel(parcel: Parcel): Login {
            return Login(parcel.readString() as String, User.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Login?> {
            return arrayOfNulls(size)
        }
    }
}
