/*
 * Parcelable request body for creating a pay log, built by hand or from an existing PayLog.
 */
package com.dradalix.android.model.request

import android.os.Parcelable
import com.dradalix.android.model.result.PayLog
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class CreatePayLogRequest(
    var pay_method_id: UUID,
    var amount: String,
    var received_amount: String,
    var description: String,
    var user_phone: String?,
    var id: UUID? = null
) : Parcelable {
    /**
     * Copies the method id, amounts and phone from the PayLog, but always sends a blank
     * description and a null id.
     */
    constructor(paylog: PayLog) :
            this(paylog.pay_method.id, paylog.amount, paylog.received_amount, "", paylog.user_phone, null)
}
