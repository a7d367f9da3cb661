package com.dradalix.android.ui.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Stands in for the bottom-sheet base of CustomizeIngredientsDialog (through
 * Hilt_CustomizeIngredientsDialog), which only uses the DialogFragment API.
 */
open class BaseBottomDialog : BottomSheetDialogFragment()
