/*
 * Header title row, by default bold primary-colored text of size 16 on white, start-aligned,
 * tagged with HeaderType.
 */
package com.dradalix.android.model.list

import android.view.View
import com.dradalix.android.R

data class ListHeader(val title: String,
                      val color: Int = R.color.primary,
                      val background: Int = R.color.white,
                      val alignment: Int = View.TEXT_ALIGNMENT_VIEW_START,
                      val size: Int = 16,
                      val bold: Boolean = true) : ListElement(HeaderType)
