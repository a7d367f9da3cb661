/*
 * Wraps a non-cancellable AlertDialog that shows release notes for a list of app updates and
 * reports the user's choice to an UpdateListener. setUpdates copies the list and refills the notes
 * and the cancel label, so it should run before show. Either button passes the whole list to the
 * listener and then dismisses.
 */
package com.dradalix.android.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogAppUpdateBinding
import com.dradalix.android.model.result.AppUpdate
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

class AppUpdateDialog private constructor(private val context: Context) {

    private var updates: MutableList<AppUpdate> = mutableListOf()

    private val isForce: Boolean
        get() = updates.any { it.is_force == 1 }

    private var updateListener: UpdateListener? = null

    /**
     * Declared before binding because binding's initializer calls setView on this dialog; swapping
     * the two would read dialog before it is set.
     */
    private var dialog: AlertDialog = AlertDialog.Builder(context)
        .create().apply {
            // Clears the window's default background so only the inflated layout's own background
            // shows.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    private var binding = DialogAppUpdateBinding.inflate(LayoutInflater.from(context)).apply {

        updateBtn.setOnSingleClickListener {
            updateListener?.onUpdate(updates)
            dismiss()
        }
        cancelBtn.setOnSingleClickListener {
            updateListener?.onCancel(updates)
            dismiss()
        }

        // Back presses and outside touches are ignored, so the dialog closes only through the two
        // buttons.
        dialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setView(root)
        }
    }

    private fun initialize() {
        // Entries with blank notes are skipped. Each part ends in two newlines plus the separator,
        // so "1.2" with "Fix" and "1.3" with "New" give "1.2:\nFix\n\n\n1.3:\nNew\n\n".
        binding.description.text = updates
            .filter { !it.description.isNullOrBlank() }
            .joinToString(separator = "\n") {
                "${it.app_version_name}:\n${it.description}\n\n"
            }
        // A forced update relabels the cancel button as exit, but the button still only calls
        // onCancel and leaves the exit to the listener.
        if (isForce) {
            binding.cancelBtn.text = context.getString(R.string.exit_application)
        } else {
            binding.cancelBtn.text = context.getString(R.string.update_later)
        }
    }

    fun setUpdates(updates: List<AppUpdate>) {
        this.updates.clear()
        this.updates.addAll(updates)
        initialize()
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    interface UpdateListener {
        fun onUpdate(updates: List<AppUpdate>)
        fun onCancel(updates: List<AppUpdate>)
    }

    companion object {
        fun newInstance(context: Context, updateListener: UpdateListener): AppUpdateDialog {
            return AppUpdateDialog(context).apply {
                this.updateListener = updateListener
            }
        }
    }
}
