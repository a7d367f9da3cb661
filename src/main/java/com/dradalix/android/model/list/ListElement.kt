/*
 * Base list row whose type is one of the four constants below.
 */
package com.dradalix.android.model.list

open class ListElement(val type: Int) {
    companion object {
        const val EmptyType = 1
        const val HeaderType = 2
        const val ItemType = 3
        const val FooterType = 4
    }
}
