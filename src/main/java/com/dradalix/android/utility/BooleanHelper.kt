/*
 * Boolean checks where null counts as not true, so isFalse covers null.
 */
package com.dradalix.android.utility

object BooleanHelper {
    fun Boolean?.isTrue(): Boolean = this == true

    fun Boolean?.isFalse(): Boolean = this != true
}
