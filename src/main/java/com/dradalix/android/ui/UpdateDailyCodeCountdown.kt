package com.dradalix.android.ui

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.dradalix.android.utility.DailyCodeValidity
import kotlinx.coroutines.delay

/** Hides the daily code once it is no longer valid, checking once per second. */
suspend fun TextView.updateDailyCodeCountdown(deadline: Long?) {
    // The deadline is compared with elapsedRealtime, which is unaffected by changes to the wall
    // clock.
    while (DailyCodeValidity.isValid(deadline, SystemClock.elapsedRealtime())) {
        delay(1000)
    }

    visibility = View.GONE
}
