package com.dradalix.android.bus

import com.dradalix.android.model.result.Order

/**
 * The sticky event that asks the home screen to open an order for editing.
 */
class EditOrderEvent(val order: Order)
