/*
 * Carries a table selection request across a Parcel. writeToParcel writes the five UUIDs as
 * serializables and then hands the Table to its own writer. The Parcel constructor reads them back
 * in that same order, so the two must change together.
 */
package com.dradalix.android.utility

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.result.Table
import java.util.UUID

/**
 * Context of a table selection request. [updateOrderId] is null when no existing order is being updated.
 */
data class TableSelectionContext(
    val requestId: UUID,
    val userId: UUID,
    val branchId: UUID,
    val originCartId: UUID,
    val updateOrderId: UUID?,
    val table: Table
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel wrote; a null updateOrderId comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID,
        parcel.readSerializable() as UUID,
        parcel.readSerializable() as UUID,
        parcel.readSerializable() as UUID,
        parcel.readSerializable() as UUID?,
        Table.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(requestId)
        dest.writeSerializable(userId)
        dest.writeSerializable(branchId)
        dest.writeSerializable(originCartId)
        dest.writeSerializable(updateOrderId)
        table.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Lets Parcel readers rebuild instances; newArray returns an all-null array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<TableSelectionContext> {
        override fun createFromParcel(parcel: Parcel) = TableSelectionContext(parcel)
        override fun newArray(size: Int): Array<TableSelectionContext?> = arrayOfNulls(size)
    }
}
