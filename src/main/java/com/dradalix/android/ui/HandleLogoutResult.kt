/*
 * Closes the loading dialog either way, then logs out on success or shows the error message in a
 * snackbar.
 */
package com.dradalix.android.ui

import com.dradalix.android.model.DataState
import com.dradalix.android.ui.dialog.LoadingDialog
import com.google.android.material.snackbar.Snackbar

/** Handles the result of the logout request */
fun MainActivity.handleLogoutResult(
    state: DataState<String>, loading: LoadingDialog,
) {
    when (state) {
        is DataState.Success -> {
            loading.dismiss()
            logout()
        }
        is DataState.Error -> {
            loading.dismiss()
            // Tapping OK does nothing beyond Snackbar's own dismissal on action click.
            Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG)
                .setAction("OK") { }
                .show()
        }
    }
}
