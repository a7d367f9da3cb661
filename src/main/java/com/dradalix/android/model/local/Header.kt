/*
 * List section title row, shown in the primary color unless overridden.
 */
package com.dradalix.android.model.local

import androidx.annotation.ColorRes
import com.dradalix.android.R

data class Header(
    val title: String,
    @ColorRes
    val color: Int = R.color.primary
) : ListItem(HeaderType)
