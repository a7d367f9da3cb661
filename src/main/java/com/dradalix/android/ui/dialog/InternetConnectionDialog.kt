/*
 * Wraps an AlertDialog, with a transparent window, around an inflated layout that has no buttons
 * or listeners of its own. Neither outside touches nor back can close it, so it stays open until
 * the caller calls dismiss. isShowing lets the caller check its state before calling show or
 * dismiss.
 */
package com.dradalix.android.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.dradalix.android.databinding.DialogInternetConnectionBinding

class InternetConnectionDialog private constructor(private val context: Context) {

    private val binding: DialogInternetConnectionBinding          // View binding

    private val dialog: AlertDialog

    init {

        dialog = AlertDialog.Builder(context).create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // View binding
        binding = DialogInternetConnectionBinding.inflate(LayoutInflater.from(context))

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)  // Cannot back
        dialog.setView(binding.root)
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    companion object {

        fun newInstance(context: Context): InternetConnectionDialog {
            return InternetConnectionDialog(context)
        }
    }
}
