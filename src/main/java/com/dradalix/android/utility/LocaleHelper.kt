/*
 * Maps the default locale's layout direction to alignment, either as row gravity on a HashtagView
 * or as Layout.Alignment values for visual left or right. Directions other than LTR and RTL fall
 * back to centering.
 */
package com.dradalix.android.utility

import android.text.Layout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.greenfrvr.hashtagview.HashtagView
import java.util.Locale

object LocaleHelper {
    fun setLocaleGravity(view: HashtagView) {
        val locale = Locale.getDefault()
        when (TextUtils.getLayoutDirectionFromLocale(locale)) {
            View.LAYOUT_DIRECTION_LTR -> view.setRowGravity(Gravity.LEFT)
            View.LAYOUT_DIRECTION_RTL -> view.setRowGravity(Gravity.RIGHT)
            else -> view.setRowGravity(Gravity.CENTER)
        }
    }

    /**
     * Returns the alignment for the visual left: ALIGN_NORMAL in LTR and ALIGN_OPPOSITE in RTL,
     * because those constants are relative to the text direction.
     */
    fun getLayoutLeftAlignment(): Layout.Alignment {
        val locale = Locale.getDefault()
        return when (TextUtils.getLayoutDirectionFromLocale(locale)) {
            View.LAYOUT_DIRECTION_LTR -> Layout.Alignment.ALIGN_NORMAL
            View.LAYOUT_DIRECTION_RTL -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }

    }

    fun getLayoutRightAlignment(): Layout.Alignment {
        val locale = Locale.getDefault()
        return when (TextUtils.getLayoutDirectionFromLocale(locale)) {
            View.LAYOUT_DIRECTION_LTR -> Layout.Alignment.ALIGN_OPPOSITE
            View.LAYOUT_DIRECTION_RTL -> Layout.Alignment.ALIGN_NORMAL
            else -> Layout.Alignment.ALIGN_CENTER
        }

    }
}
