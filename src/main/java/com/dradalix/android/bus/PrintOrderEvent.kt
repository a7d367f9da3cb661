package com.dradalix.android.bus

import com.dradalix.android.model.result.Order

/**
 * The sticky event that asks the home screen to print an order.
 */
class PrintOrderEvent(val order: Order)
