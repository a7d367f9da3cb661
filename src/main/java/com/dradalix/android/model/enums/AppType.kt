/*
 * Names three app roles, each giving a display name whose lowercase form is returned as its source
 * string.
 */
package com.dradalix.android.model.enums

import java.util.Locale

enum class AppType {
    Counter {
        override fun toName() = "Counter"
    },
    Waiter {
        override fun toName() = "Waiter"
    },
    Kitchen {
        override fun toName() = "Kitchen"
    };

    abstract fun toName(): String

    fun toSource(): String {
        // Example: Counter gives "Counter" and then "counter"; the lowercasing uses the device's
        // default locale.
        return toName().lowercase(Locale.getDefault())
    }
}
