/*
 * Pairs an optional item or deal with a list of path strings.
 */
package com.dradalix.android.model.local

import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.Item

data class ItemPath(
    val item: Item?,
    val deal: Deal?,
    val paths: List<String>
)
