/*
 * Builds an AlertDialog around an inflated title/message layout with OK and close buttons. Each
 * button dismisses the dialog before calling its stored callback. Callers set the text and
 * callbacks through setParameters before show. Back press still cancels the dialog, since only
 * outside touches are blocked, and then neither callback runs.
 */
package com.dradalix.android.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.dradalix.android.databinding.DialogMessageBinding
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

class MessageDialog private constructor(context: Context) {
    companion object {
        fun newInstance(context: Context): MessageDialog {
            return MessageDialog(context)
        }
    }

    private val dialog: AlertDialog
    private val binding: DialogMessageBinding

    /**
     * Both callbacks are read at click time, so setParameters can replace them after init has
     * attached the click handlers; a null callback means the button only dismisses.
     */
    private var okListener: (() -> Unit)? = null
    private var closeListener: (() -> Unit)? = null

    init {
        dialog = AlertDialog.Builder(context).create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        binding = DialogMessageBinding.inflate(LayoutInflater.from(context))

        binding.okBtn.setOnSingleClickListener {
            dismiss()
            okListener?.invoke()
        }

        binding.closeBtn.setOnSingleClickListener {
            dismiss()
            closeListener?.invoke()
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setView(binding.root)
    }

    fun setParameters(
        title: String,
        message: String,
        okListener: (() -> Unit)?,
        closeListener: (() -> Unit)?
    ) {
        this.okListener = okListener
        this.closeListener = closeListener

        binding.title.text = title
        binding.message.text = message
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
