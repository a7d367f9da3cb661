/*
 * Describes three order kinds and, for each, the icon, bold icon and title resources a screen can
 * show. Under Gson each constant reads and writes as the string code in its SerializedName, so
 * EatIn travels as "0", TakeOut as "1" and Delivery as "2". Adding a kind means overriding all
 * three abstract methods and choosing an unused code.
 */
package com.dradalix.android.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dradalix.android.R
import com.google.gson.annotations.SerializedName

enum class OrderType {
    @SerializedName("0")
    EatIn {
        @DrawableRes
        override fun toImageId() = R.drawable.ic_eat_in

        @DrawableRes
        override fun toImageBoldId() = R.drawable.ic_eat_in_bold

        @StringRes
        override fun toTitleId() = R.string.eat_in
    },

    @SerializedName("1")
    TakeOut {
        @DrawableRes
        override fun toImageId() = R.drawable.ic_take_out

        @DrawableRes
        override fun toImageBoldId() = R.drawable.ic_take_out_bold

        @StringRes
        override fun toTitleId() = R.string.take_out
    },

    @SerializedName("2")
    Delivery {
        @DrawableRes
        override fun toImageId() = R.drawable.ic_delivery

        @DrawableRes
        override fun toImageBoldId() = R.drawable.ic_delivery_bold

        @StringRes
        override fun toTitleId() = R.string.delivery
    };

    /**
     * Every constant must override these three methods; the resource annotations let lint check
     * that the returned ints are drawable or string resource ids.
     */
    @DrawableRes
    abstract fun toImageId(): Int

    @DrawableRes
    abstract fun toImageBoldId(): Int

    @StringRes
    abstract fun toTitleId(): Int
}
