package com.dradalix.android.bus

import com.dradalix.android.model.result.Order

/**
 * Stands in for the missing sticky event that asks the home screen to open an order for editing.
 */
class EditOrderEvent(val order: Order)
