/*
 * Event pairing a required order with a pay log that may be null.
 */
package com.dradalix.android.bus

import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.PayLog

class DisplayPayEvent(val order: Order, val paylog: PayLog?)
