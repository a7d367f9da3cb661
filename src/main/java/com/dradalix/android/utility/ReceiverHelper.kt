/*
 * Wraps the activity's flags-taking registerReceiver so Java callers can register a broadcast
 * receiver through one static call.
 */
package com.dradalix.android.utility

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity

// Registers a receiver using the flags overload of registerReceiver.
object ReceiverHelper {
    /**
     * Returns what registerReceiver returns: the current sticky broadcast matching the filter, or
     * null when there is none.
     */
    @JvmStatic
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerReceiver(activity: FragmentActivity, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int): Intent? = activity.registerReceiver(receiver, filter, flags)
}
