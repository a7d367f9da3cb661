/*
 * Event carrying three read-only flags for whether the eat-in, takeout and delivery carts are
 * started, each copied once from the constructor.
 */
package com.dradalix.android.bus

class CartStatusEvent(
    isEatinCartStarted: Boolean,
    isTakeoutCartStarted: Boolean,
    isDeliveryCartStarted: Boolean
) {
    val isEatinCartStarted: Boolean
    val isTakeoutCartStarted: Boolean
    val isDeliveryCartStarted: Boolean

    init {
        this.isEatinCartStarted = isEatinCartStarted
        this.isTakeoutCartStarted = isTakeoutCartStarted
        this.isDeliveryCartStarted = isDeliveryCartStarted
    }
}
