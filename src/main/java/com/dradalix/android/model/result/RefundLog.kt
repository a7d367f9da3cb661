/*
 * Records one refund, and Parcelize generates its parcel code.
 */
package com.dradalix.android.model.result

import android.os.Parcelable
import com.dradalix.android.utility.DatetimeHelper
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class RefundLog(
    val id: UUID,
    var amount: String,
    var description: String,
    var created_at: String
) : Parcelable {
    /**
     * Gives a new random id and the current time from DatetimeHelper.
     */
    constructor(amount: String, description: String) : this(UUID.randomUUID(), amount, description, DatetimeHelper.getDatetime())
}
