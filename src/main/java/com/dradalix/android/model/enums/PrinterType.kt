/*
 * Lists three printer connection kinds: Bluetooth, TCP and USB.
 */
package com.dradalix.android.model.enums

enum class PrinterType {
    Bluetooth,
    TCP,
    USB
}
