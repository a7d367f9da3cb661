/*
 * Enumerates payment methods, each serialised by Gson as a code from "1" to "5" and mapped to an
 * icon resource through toDrawableId.
 */
package com.dradalix.android.model.enums

import androidx.annotation.DrawableRes
import com.dradalix.android.R
import com.google.gson.annotations.SerializedName

enum class PayMethodType {
    @SerializedName("1")
    Cash {
        @DrawableRes
        override fun toDrawableId() = R.drawable.ic_cash
    },

    @SerializedName("2")
    Card {
        @DrawableRes
        override fun toDrawableId() = R.drawable.ic_card
    },

    @SerializedName("3")
    Online {
        @DrawableRes
        override fun toDrawableId() = R.drawable.ic_online
    },

    @SerializedName("4")
    ChicPay {
        // ChicPay reuses the online icon, so wherever toDrawableId is drawn it looks the same as
        // Online.
        @DrawableRes
        override fun toDrawableId() = R.drawable.ic_online
    },

    @SerializedName("5")
    Offline {
        @DrawableRes
        override fun toDrawableId() = R.drawable.ic_offline
    };

    @DrawableRes
    abstract fun toDrawableId(): Int
}
