/*
 * Event for showing the cart, whose order defaults to null.
 */
package com.dradalix.android.bus

import com.dradalix.android.model.result.Order

class DisplayCartEvent(val order: Order? = null)
