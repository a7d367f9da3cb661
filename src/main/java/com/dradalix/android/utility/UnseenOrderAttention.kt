package com.dradalix.android.utility

import com.dradalix.android.model.enums.OrderStatus

/**
 * The counter's order-list attention cue for an unseen, newly created, active order.
 */
object UnseenOrderAttention {
    const val PULSE_REPEAT_COUNT = 1

    /**
     * Pulses only on counter devices, for unseen orders in created status whose active value is
     * exactly 1.
     */
    fun shouldPulse(isCounter: Boolean, unseen: Boolean, status: OrderStatus, active: Int): Boolean =
        isCounter && unseen && status == OrderStatus.created && active == 1
}
