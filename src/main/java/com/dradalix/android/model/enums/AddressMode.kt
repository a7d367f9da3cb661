/*
 * Enumerates two address modes, Manual and Search, with no further behaviour.
 */
package com.dradalix.android.model.enums

enum class AddressMode {
    Manual,
    Search
}
