/*
 * DialogFragment base that sizes and dims its window and hides the soft keyboard before a cancel
 * or a helper popup. It gives subclasses snackbar, loading, message and confirmation helpers. Each
 * helper dialog is created on first use and reused afterwards, and onDestroyView dismisses and
 * drops all three so none outlives the fragment's view. The helpers do nothing while the fragment
 * has no context or view.
 */
package com.dradalix.android.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.dradalix.android.ui.dialog.ConfirmDialog
import com.dradalix.android.ui.dialog.LoadingDialog
import com.dradalix.android.ui.dialog.MessageDialog
import com.dradalix.android.utility.KeyboardHelper
import com.google.android.material.snackbar.Snackbar

open class BaseDialog : DialogFragment() {
    private var loading: LoadingDialog? = null
    private var confirmation: ConfirmDialog? = null
    private var message: MessageDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = theme

        // Inside this anonymous Dialog, view is the fragment's view and context is the dialog's
        // own. Cancel, which back presses and outside taps go through, hides the keyboard before
        // closing.
        return object : Dialog(requireContext(), theme) {
            override fun cancel() {
                view?.let { v -> KeyboardHelper.hideKeyboard(context, v) }
                super.cancel()
            }
        }
    }

    fun showLoading(message: String = "") {
        context?.let { context ->
            KeyboardHelper.hideKeyboard(activity)

            if (loading == null) {
                loading = LoadingDialog.newInstance(context)
            }

            loading?.let {
                it.setMessage(message)
                it.show()
            }
        }
    }

    fun hideLoading() {
        loading?.dismiss()
    }

    fun showMessage(message: String) {
        val view = view

        view?.let { v ->
            KeyboardHelper.hideKeyboard(activity)

            // Blank text shows nothing. The empty OK action only adds a button that dismisses the
            // snackbar.
            if (message.isNotBlank()) {
                val snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                snackbar.setAction("OK") {}
                snackbar.show()
            }
        }
    }

    fun showMessageDialog(
        title: String = "",
        text: String = "",
        okListener: (() -> Unit)? = null,
        closeListener: (() -> Unit)? = null
    ) {
        context?.let { context ->
            KeyboardHelper.hideKeyboard(activity)

            if (message == null) {
                message = MessageDialog.newInstance(context)
            }

            message?.let {
                it.setParameters(title, text, okListener, closeListener)
                it.show()
            }
        }
    }

    fun showConfirmation(
        title: String = "",
        message: String = "",
        confirmListener: ConfirmDialog.ConfirmListener
    ) {
        // Here message is the String parameter, which shadows the MessageDialog field, so only the
        // confirmation field is created or reused.
        context?.let { context ->
            KeyboardHelper.hideKeyboard(activity)

            if (confirmation == null) {
                confirmation = ConfirmDialog.newInstance(context)
            }

            confirmation?.let {
                it.setParameters(title, message, confirmListener)
                it.show()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // The width is 90% of the screen, so 1080 px wide gives 972 px, and the height wraps
            // the content. Assigning the attributes back is what applies the new dimAmount to the
            // window.
            val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            it.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val attributes = it.window?.attributes
            attributes?.dimAmount = 0.7f
            it.window?.attributes = attributes
        }
    }

    override fun onDestroyView() {
        loading?.dismiss()
        loading = null

        confirmation?.dismiss()
        confirmation = null

        message?.dismiss()
        message = null

        super.onDestroyView()
    }
}
