/*
 * Lists the payment log invoice states, which Gson codes as "0" to "6" through SerializedName, and
 * gives each constant a string resource for its display name. For example, a JSON value "3"
 * becomes REFUND, whose name comes from refund_status.
 */
package com.dradalix.android.model.enums

import androidx.annotation.StringRes
import com.dradalix.android.R
import com.google.gson.annotations.SerializedName

enum class PayLogInvoiceStatus {
    @SerializedName("0")
    PENDING {
        override fun getNameId(): Int = R.string.pending_status
    },

    @SerializedName("1")
    COMPLETED {
        override fun getNameId(): Int = R.string.completed_status
    },

    @SerializedName("2")
    EXPIRED {
        override fun getNameId(): Int = R.string.expired_status
    },

    @SerializedName("3")
    REFUND {
        override fun getNameId(): Int = R.string.refund_status
    },

    @SerializedName("4")
    CANCEL_BY_MERCHANT {
        override fun getNameId(): Int = R.string.cancel_by_merchant_status
    },

    @SerializedName("5")
    CANCEL_BY_USER {
        override fun getNameId(): Int = R.string.cancel_by_user_status
    },

    @SerializedName("6")
    DELETED {
        override fun getNameId(): Int = R.string.deleted_status
    };

    @StringRes
    abstract fun getNameId(): Int
}
