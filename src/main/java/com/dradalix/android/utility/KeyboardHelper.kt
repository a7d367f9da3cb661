/*
 * Hides, shows and queries the soft keyboard through the system InputMethodManager, wrapping every
 * call in a catch-all so failures are dropped silently or reported as false.
 */
package com.dradalix.android.utility

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardHelper {

    /**
     * Uses the focused view's window token; when nothing has focus, nothing is hidden.
     */
    fun hideKeyboard(activity: Activity?) {
        try {
            val view = activity?.currentFocus

            if (view != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (ex: Exception) {}
    }

    fun hideKeyboard(activity: Activity?, layout: View) {
        try {
            // A null activity makes this non-null cast throw, and the catch turns the call into a
            // no-op.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(layout.windowToken, 0)
        } catch (ex: Exception) {}
    }

    fun hideKeyboard(context: Context?, layout: View) {
        try {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(layout.windowToken, 0)
        } catch (_: Exception) {}
    }

    fun showKeyboard(context: Context?, editText: EditText) {
        try {
            // Focus comes first so the keyboard has a focused editor to serve.
            editText.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } catch (_: Exception) {}
    }

    fun isShowingKeyboard(activity: Activity?): Boolean {
        return try {
            // The as? cast yields null for a null activity, giving false; isAcceptingText only
            // tells whether a text editor is connected.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            (imm?.isAcceptingText ?: false)

        } catch (_: Exception) {
            false
        }
    }
}
