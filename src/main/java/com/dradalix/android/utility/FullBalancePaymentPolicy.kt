package com.dradalix.android.utility

/** Remaining balance to pay, never negative. */
fun currentPaymentBalance(total: Double, alreadyPaid: Double): Double =
    (total - alreadyPaid).coerceAtLeast(0.0)

/** Change to hand back for a cash payment. */
fun cashChange(received: Double, amountDue: Double): Double = received - amountDue
