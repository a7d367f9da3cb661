/*
 * Adds a PIN lock to fragments. On each resume, when both the staff role policy and the stored
 * preference call for a PIN, the screen is marked locked and a PIN dialog is shown in the child
 * fragment manager. Unlocking clears the lock, and cancelling pops the navigation back stack.
 */
package com.dradalix.android.ui.base

import androidx.navigation.fragment.findNavController
import com.dradalix.android.ui.dialog.PinCodeDialog
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.StaffRolePolicy

open class BaseProtectedFragment : BaseFragment() {

    /**
     * True only between a lock in checkLockStatus and the dialog's onUnlock; onPause reads it.
     */
    private var isLocked = false

    private val pinCodeDialog: PinCodeDialog =
            PinCodeDialog.newInstance(object : PinCodeDialog.LockListener {
                override fun onUnlock() {
                    isLocked = false
                }

                override fun onCancel() {
                    findNavController().popBackStack()
                }
            })

    private fun checkLockStatus() {
        if (StaffRolePolicy.requiresReportPin(preferences.userData, AppHelper.type) &&
            preferences.isPinCodeRequired()) {
            isLocked = true
            // The isAdded check keeps a second resume from showing the same dialog instance twice.
            if (!pinCodeDialog.isAdded) {
                pinCodeDialog.show(childFragmentManager, "PinCodeDialog")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkLockStatus()
    }

    /**
     * Runs on every pause, including when the PIN dialog was never shown; a screen still locked
     * records no unlock time.
     */
    override fun onPause() {
        super.onPause()
        if (!isLocked) {
            preferences.setLastPinCodeUnlockTime()
        }
    }
}
