/*
 * View extensions for visibility, a theme-resolved selectable background, and click debouncing.
 */
package com.dradalix.android.utility

import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import com.dradalix.android.R

object ViewHelper {
    fun View.setSelectableBackground() {
        val outValue = TypedValue()
        // Resolves the theme attribute to a drawable resource id for setBackgroundResource.
        this.context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        this.setBackgroundResource(outValue.resourceId)
    }
    fun View.setOnSingleClickListener(interval: Long = 500L, action: (View) -> Unit) {
        this.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                // Drops clicks within interval ms of the last accepted one; with 500, a click 300
                // ms later is ignored. The time is stamped after action returns, so a slow action
                // widens the window.
                if (SystemClock.elapsedRealtime() - lastClickTime < interval) {
                    return
                }
                action(v)
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    fun View.gone() {
        this.visibility = View.GONE
    }

    fun View.visible() {
        this.visibility = View.VISIBLE
    }

    fun View.hide() {
        this.visibility = View.INVISIBLE
    }
}
