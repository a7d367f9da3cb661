/*
 * App ID strings for the waiter, kitchen and counter apps, plus a USB permission name.
 */
package com.dradalix.android.utility

object Constants {
    const val WaiterAppID = "YOUR_WAITER_APP_ID"
    const val KitchenAppID = "YOUR_KITCHEN_APP_ID"
    const val CounterAppID = "YOUR_COUNTER_APP_ID"

    const val USBPermission = "com.dradalix.USB_PERMISSION"
}
