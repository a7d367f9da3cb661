/*
 * Base for list entries; type tells headers, single rows and deals apart.
 */
package com.dradalix.android.model.local

open class ListItem(val type: Int) {
    
    companion object {
        const val HeaderType = 1
        const val ItemType = 2
        const val DealType = 3
    }
    
}
