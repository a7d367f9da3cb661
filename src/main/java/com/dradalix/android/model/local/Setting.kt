/*
 * Holds one keyed setting with an optional value and carries it through a Parcel. The order is id,
 * key, value on both write and read.
 */
package com.dradalix.android.model.local

import android.os.Parcel
import android.os.Parcelable

data class Setting(
    var id: Int,
    var key: String,
    var value: String?
) : Parcelable  {

    class Creator : Parcelable.Creator<Setting> {

        override fun createFromParcel(parcel: Parcel): Setting {
            // The key is read with !!, so a null key string in the parcel throws. The value may
            // stay null.
            return Setting(parcel.readInt(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<Setting?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Setting> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(key)
        dest.writeString(value)
    }


}
