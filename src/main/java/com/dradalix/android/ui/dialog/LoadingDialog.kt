/*
 * Wraps an AlertDialog that shows an inflated loading layout with a message label, which starts as
 * the please_wait string. The dialog cannot be closed by back press or outside touch, so callers
 * must pair each show with dismiss. setMessage can be called before or during display because it
 * rewrites the bound text view directly.
 */
package com.dradalix.android.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogLoadingBinding

class LoadingDialog private constructor(private val context: Context) {
    companion object {
        fun newInstance(context: Context): LoadingDialog {
            return LoadingDialog(context)
        }
    }

    private val dialog: AlertDialog
    private val binding: DialogLoadingBinding

    private var message =
        context.resources.getString(R.string.please_wait)

    val isShowing: Boolean get() = dialog.isShowing

    init {
        dialog = AlertDialog.Builder(context).create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))
        binding.loading.message.text = message

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setView(binding.root)
    }

    /**
     * Blank input, whether empty or whitespace-only, falls back to the default please_wait text,
     * so the label is never left empty.
     */
    fun setMessage(message: String) {
        this.message = message.ifBlank {
            context.resources.getString(R.string.please_wait)
        }
        binding.loading.message.text = this.message
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
