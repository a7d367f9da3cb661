package com.dradalix.android.ui.dialog

import com.dradalix.android.ui.base.BaseDialog

/**
 * Stands in for the dialog base PinCodeDialog names (through Hilt_PinCodeDialog): it is BaseDialog,
 * whose showLoading, hideLoading and showMessage PinCodeDialog calls, under that name.
 */
open class PanterDialog : BaseDialog()
