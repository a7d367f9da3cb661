/*
 * Wraps an AlertDialog, with a transparent window, around an inflated confirm layout that shows a
 * title, a message and confirm, cancel and close buttons. Callers get it through newInstance, may
 * call setParameters to replace the text and listener, and then call show. Confirm calls the
 * listener and then dismisses, while cancel and close only dismiss.
 */
package com.dradalix.android.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogConfirmBinding
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

class ConfirmDialog private constructor(private val context: Context) {

    private var confirmListener: ConfirmListener? = null
    /**
     * These are declared above the init block, so title and message already hold the default
     * strings when init writes them into the binding.
     */
    private var title: String = context.resources.getString(R.string.confirm_default_title)
    private var message: String = context.resources.getString(R.string.confirm_default_message)
    private val binding: DialogConfirmBinding          // View binding

    private val dialog: AlertDialog

    init {

        dialog = AlertDialog.Builder(context).create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // View binding
        binding = DialogConfirmBinding.inflate(LayoutInflater.from(context))
        binding.title.text = title
        binding.message.text = message
        // The listener is read at click time, so one passed later through setParameters is still
        // used, and with a null listener confirm just closes the dialog.
        binding.confirmBtn.setOnSingleClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }
        binding.cancelBtn.setOnSingleClickListener {
            dismiss()
        }
        binding.closeBtn.setOnSingleClickListener {
            dismiss()
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setView(binding.root)
    }

    /**
     * In here "title" and "message" won't take resource id, just a string
     */
    fun setParameters(title: String, message: String, confirmListener: ConfirmListener?) {

        this.confirmListener = confirmListener

        // A blank argument, such as an empty string or only spaces, falls back to the default
        // resource string instead of showing empty text.
        if (title.isBlank()) this.title = context.resources.getString(R.string.confirm_default_title)
        else this.title = title

        if (message.isBlank()) this.message = context.resources.getString(R.string.confirm_default_message)
        else this.message = message

        binding.title.text = this.title
        binding.message.text = this.message
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    companion object {
        fun newInstance(context: Context): ConfirmDialog {
            return ConfirmDialog(context)
        }
    }
}
