/*
 * Event holding the non-null UUID of one order to clear.
 */
package com.dradalix.android.bus

import java.util.UUID

class ClearOrderEvent(val orderId: UUID)
