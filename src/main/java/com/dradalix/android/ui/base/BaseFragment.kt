/*
 * Gives fragments shared UI helpers: a progress dialog, a message dialog, a confirmation dialog
 * and a snackbar, each of which hides the soft keyboard first. Each dialog is built on first use,
 * kept in a field and reused with fresh parameters on later calls. In onDestroyView each one is
 * dismissed and dropped, so the next call builds it again against the current context.
 */
package com.dradalix.android.ui.base

import androidx.fragment.app.Fragment
import com.dradalix.android.R
import com.dradalix.android.ui.dialog.ConfirmDialog
import com.dradalix.android.ui.dialog.LoadingDialog
import com.dradalix.android.ui.dialog.MessageDialog
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.KeyboardHelper
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

open class BaseFragment : Fragment() {

    /**
     * Field-injected and lateinit, so reading it before injection throws; subclasses such as the
     * PIN check depend on it.
     */
    @Inject
    lateinit var preferences: AppPreferences

    private var loading: LoadingDialog? = null
    private var message: MessageDialog? = null
    private var confirmation: ConfirmDialog? = null

    /**
     * Does nothing when the fragment has no context; otherwise the single loading dialog gets the
     * new message, empty by default, and is shown again.
     */
    fun showLoading(message: String = "") {
        context?.let {
            KeyboardHelper.hideKeyboard(activity)

            if (loading == null)
                loading = LoadingDialog.newInstance(it)

            loading?.setMessage(message)
            loading?.show()
        }
    }

    fun hideLoading() {
        loading?.dismiss()
    }

    /**
     * A blank message or a fragment without a view produces no snackbar; the OK action has an
     * empty handler, so tapping it only closes the bar.
     */
    fun showMessage(message: String) {
        view?.let {
            KeyboardHelper.hideKeyboard(activity)
            if (message.isNotBlank())
                Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.ok)) {

                    }
                    .show()
        }
    }

    fun showMessageDialog(
        title: String = "",
        text: String = "",
        okListener: (() -> Unit)? = null,
        closeListener: (() -> Unit)? = null
    ) {
        context?.let {
            KeyboardHelper.hideKeyboard(activity)

            if (message == null)
                message = MessageDialog.newInstance(it)

            message?.setParameters(title, text, okListener, closeListener)
            message?.show()
        }
    }

    fun showConfirmation(
        title: String = "",
        message: String = "",
        confirmListener: ConfirmDialog.ConfirmListener) {
        context?.let {
            KeyboardHelper.hideKeyboard(activity)

            if (confirmation == null)
                confirmation = ConfirmDialog.newInstance(it)

            confirmation?.setParameters(title, message, confirmListener)
            confirmation?.show()
        }
    }

    /**
     * Dismissing before nulling closes any dialog still on screen; nulling makes each helper
     * rebuild its dialog if the view is recreated.
     */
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
