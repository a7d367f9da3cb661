/*
 * Lists branch permissions; Booking is the only one, and it reports its name as "Booking".
 */
package com.dradalix.android.model.enums

enum class BranchPermission {
    Booking {
        override fun toName() = "Booking"
    };

    abstract fun toName(): String
}
