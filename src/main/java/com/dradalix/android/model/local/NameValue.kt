/*
 * Pairs a display name with an optional value, and toString shows only the name.
 */
package com.dradalix.android.model.local

data class NameValue(val name: String, val value: String?) {
    override fun toString(): String = name
}
