/*
 * Empty-state row carrying a message, with display defaults of gray color, centered text,
 * wrap-content layout and size 16.
 */
package com.dradalix.android.model.list

import android.view.View
import android.view.ViewGroup
import com.dradalix.android.R

data class ListEmpty(val message: String,
                     val color: Int = R.color.gray,
                     val alignment: Int = View.TEXT_ALIGNMENT_CENTER,
                     val layout: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                     val size: Int = 16) : ListElement(EmptyType)
