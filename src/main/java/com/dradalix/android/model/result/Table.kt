/*
 * Represents a table with an id, a number, an alias and a mutable status. It has value equality
 * over all four fields and can be sent as a Parcel.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class Table(
    val id: UUID,
    val table_number: Int,
    val alias: String,
    var status: Int
) : Parcelable {
    /**
     * Equal tables always share an id, so this equality is consistent with the id-only hashCode.
     * Two tables that differ only in status are unequal but still hash alike.
     */
    override fun equals(other: Any?): Boolean {
        val table = other as? Table
        return table != null && id == table.id && table_number == table.table_number
                && alias == table.alias && status == table.status
    }

    // Hash only on the id so the value stays stable when the status changes
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the reads in createFromParcel: id, number, alias, then status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeInt(table_number)
        parcel.writeString(alias)
        parcel.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<Table> {
        override fun createFromParcel(parcel: Parcel): Table {
            return Table(
                parcel.readSerializable() as UUID,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Table?> {
            return arrayOfNulls(size)
        }
    }
}
