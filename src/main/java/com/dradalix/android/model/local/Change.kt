/*
 * Parcelable record of a titled entry with creation text, an index and a completion flag.
 */
package com.dradalix.android.model.local

import android.os.Parcel
import android.os.Parcelable

data class Change(var title: String, var created_at: String, var index: Int, var isComplete: Boolean): Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; the !! throws if either string came
     * back null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!,
        parcel.readInt(), parcel.readInt() != 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(created_at)
        dest.writeInt(index)
        // The boolean travels as an int, and reading treats any nonzero value as true.
        dest.writeInt(if(isComplete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Change> {
        override fun createFromParcel(parcel: Parcel): Change {
            return Change(parcel)
        }

        override fun newArray(size: Int): Array<Change?> {
            return arrayOfNulls(size)
        }
    }
}
