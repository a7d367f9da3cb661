package com.dradalix.android.utility

/** Whether a pending payment draft is kept and whether it conflicts with the latest value. */
data class PaymentDraftDecision(val preserve: Boolean, val conflict: Boolean)
